package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Set;

/**
 * This util class will try get query data but keep safety anyway.
 *
 */
public class UriUtils {
    /**
     * Returns "" for a null uri or an empty name, but returns null when the URI has no such
     * parameter.
     */
    public static String getQueryParamSafe(Uri uri, String queryName) {
        String param = "";
        if (uri != null && !TextUtils.isEmpty(queryName)) {
            try {
                // Android throws UnsupportedOperationException here for opaque URIs such as
                // "mailto:".
                param = uri.getQueryParameter(queryName);
            } catch (UnsupportedOperationException e) {
                ((LogUtils.LogFacade) null).logError("SafeUriWrapper", "getQueryParameter isn't a hierarchical URI");
            }
        }
        return param;
    }

    /**
     * Returns null for a null uri and for opaque URIs.
     */
    public static Set<String> getQueryParamNamesSafe(Uri uri) {
        if (uri == null) {
            return null;
        }

        Set<String> params = null;
        try {
            params = uri.getQueryParameterNames();
        } catch (UnsupportedOperationException e) {
            ((LogUtils.LogFacade) null).logError("SafeUriWrapper", "getQueryParameterNames isn't a hierarchical URI");
        }
        return params;
    }
}
