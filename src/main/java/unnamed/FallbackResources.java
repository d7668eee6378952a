/*
 * Resources subclass that serves text from a StorageBackend first and from the wrapped
 * baseResources second. Each getString and getText override maps the numeric id to its resource
 * entry name and asks stringProvider through getRemoteString. A non-empty answer is returned at
 * once. Otherwise the call goes to baseResources, or to the superclass when baseResources is null.
 * The superclass is built from the base object's assets, display metrics and configuration, so its
 * own lookups resolve against the same setup.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Fallback to application resources if there is no found the id of string resource.
 *
 */
public class FallbackResources extends Resources {
    public static final String TAG = FallbackResources.class.getSimpleName();

    public final Resources baseResources;
    public final StorageBackend stringProvider;

    public FallbackResources(Resources baseResources, StorageBackend stringProvider) {
        super(baseResources.getAssets(),
                baseResources.getDisplayMetrics(),
                baseResources.getConfiguration());
        this.baseResources = baseResources;
        this.stringProvider = stringProvider;
    }

    /**
     * Never returns null. It returns an empty string when there is no provider, when the lookup
     * yields null or empty, or when any step throws (the exception is logged). Callers therefore
     * treat empty as a miss. Format arguments are applied only when at least one is given.
     */
    public final String getRemoteString(int id, Object... formatArgs) {
        if (stringProvider == null) {
            return "";
        }
        try {
            String resourceName = baseResources.getResourceEntryName(id);
            String value = stringProvider.lookup(resourceName);
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            if (formatArgs.length != 0) {
                // A format error, such as fewer arguments than placeholders in the stored pattern,
                // lands in the catch and yields an empty string, which sends the caller on to
                // baseResources.
                return String.format(value, formatArgs);
            }
            return value;
        } catch (Exception e) {
            LogManager.LogFacade.logError(TAG, "getResourceString error");
        }
        return "";
    }

    @NonNull
    @Override
    public String getString(int id) {
        if (!hasBaseResources()) {
            return super.getString(id);
        }

        String value = getRemoteString(id);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // If this base lookup throws, value is still the empty string from getRemoteString, so
            // the method returns "" rather than null.
            value = baseResources.getString(id);
        } catch (Exception e) {
            LogManager.LogFacade.logError(TAG, "getString(int id) error");
        }
        return value;
    }

    @NonNull
    @Override
    public CharSequence getText(int id) {
        if (!hasBaseResources()) {
            return super.getText(id);
        }

        String value = getRemoteString(id);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        CharSequence charSequence = "";
        try {
            charSequence = baseResources.getText(id);
        } catch (Exception e) {
            LogManager.LogFacade.logError(TAG, "getText(int id)");
        }
        return charSequence;
    }

    @NonNull
    @Override
    public String getString(int id, Object... formatArgs) {
        if (!hasBaseResources()) {
            return super.getString(id, formatArgs);
        }

        String value = getRemoteString(id, formatArgs);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        try {
            value = baseResources.getString(id, formatArgs);
        } catch (Exception e) {
            LogManager.LogFacade.logError(TAG, "getString(int id, Object... formatArgs) error");
        }
        return value;
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        if (!hasBaseResources()) {
            return super.getText(id, def);
        }

        String value = getRemoteString(id);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        // Exceptions from the base lookup are not caught here. They propagate to the caller,
        // unlike in the other three overrides.
        return baseResources.getText(id, def);
    }

    public final boolean hasBaseResources() {
        return baseResources != null;
    }
}
