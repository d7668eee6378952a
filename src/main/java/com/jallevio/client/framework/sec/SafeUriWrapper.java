package com.jallevio.client.framework.sec;

import android.net.Uri;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;

import java.util.Set;

/**
 * Wraps Uri query accessors that throw UnsupportedOperationException on opaque (non-hierarchical)
 * uris.
 */
public class SafeUriWrapper {

    /**
     * queryParameter Safe wrapper form Uri.queryParameter
     * uri isn't hierarchical: uri.getQueryParameter() return ""
     *
     * @param uri uri
     * @param queryParameter queryParameter key
     * @return queryParameter value
     */
    public static String getQueryParameterSafe(Uri uri, String queryParameter){
        // Returns "" for a null uri, an empty key or an opaque uri, but null when the key is
        // absent from a hierarchical uri.
        String queryParameterValue = "";
        if (uri != null && !TextUtils.isEmpty(queryParameter)){
            try {
                queryParameterValue = uri.getQueryParameter(queryParameter);
            } catch (UnsupportedOperationException e){
                LogMaker.Companion.error("SafeUriWrapper", "getQueryParameter isn't a hierarchical URI");
            }
        }

        return queryParameterValue;
    }

    /**
     * queryParameterNames Safe wrapper form Uri.getQueryParameterNames
     * uri isn't hierarchical: uri.getQueryParameterNames() return null
     *
     * @param uri uri
     * @return queryParameterKey set
     */
    public static Set<String> getQueryParameterNamesSafe(Uri uri){
        Set<String> queryParameterName;
        // Returns null for a null or opaque uri, so callers must check for null before iterating.
        if (uri == null){
            return null;
        }

        try {
            queryParameterName = uri.getQueryParameterNames();
        } catch (UnsupportedOperationException e){
            queryParameterName = null;
            LogMaker.Companion.error("SafeUriWrapper", "getQueryParameterNames isn't a hierarchical URI");
        }

        return queryParameterName;
    }
}
