package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps a page's resources in the app's locale: a registered page gets the current default
 * locale applied to its resources, so its texts follow the language the app runs in.
 */
public final class LocaleContextWrapper {
    private LocaleContextWrapper() {
    }

    public static void register(Activity activity) {
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (!Locale.getDefault().equals(configuration.getLocales().get(0))) {
            configuration.setLocale(Locale.getDefault());
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * A page's base context with the same locale applied (for attachBaseContext).
     */
    public static Context wrap(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        return base.createConfigurationContext(configuration);
    }

    public static void unregister(Activity activity) {
        // Registration keeps no reference to the page, so there is nothing to drop.
    }
}
