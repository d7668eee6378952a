package com.jallevio.client.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.android.logmaker.LogMaker;

import java.util.Locale;

/**
 * LanguageUtil
 *
 */
public class LanguageUtil {
    public static final String TAG = "LanguageUtil";
    /**
     * ERROR_STRING_LABEL
     */
    public static final String ERROR_STRING_LABEL = "";
    /**
     * ERROR_STRINGARRAY_LABEL
     */
    public static final String[] ERROR_STRINGARRAY_LABEL = new String[]{};

    private static final String DEFAULT_COUNTRY = "CN";
    private static final String DEFAULT_LANGUAGE = "zh";
    private static final String APPNAME = "com.jallevio.client";


    /**
     * get String by Locale
     *
     * @param context    context
     * @param id         id
     * @param language   language
     * @param appName    package name of the application
     * @param nationCode nationCode
     * @return String
     */
    private static String getStringByLocale(Context context, int id, String language, String appName, String nationCode) {
        // Returns ERROR_STRING_LABEL when the package's resources cannot be loaded. Any exception
        // from the id lookup is logged, and the initial value is returned.
        String targetString = "";
        // Loads resources of the named package through a separate configuration that carries
        // the given locale. The device locale is not consulted.
        Resources resources = getLocalizedResource(context.getApplicationContext(), appName, new Locale(language, nationCode));
        if (resources == null) {
            targetString = ERROR_STRING_LABEL;
        } else {
            try {
                targetString = resources.getString(id);
            } catch (Exception e) {
                LogMaker.info(TAG, e.getMessage());
            }
        }
        return targetString;
    }

    /**
     * Gets StringArray by locale
     *
     * @param context     activity
     * @param id          id
     * @param language    language
     * @param appName     package name of the application
     * @param countryCode nationCode
     * @return String[]
     */
    private static String[] getStrArrayByLocale(Context context, int id, String language, String appName, String countryCode) {
        // Falls back to ERROR_STRINGARRAY_LABEL, an empty array, both when resources are missing
        // and when the lookup throws.
        String[] targetString;
        Resources resources = getLocalizedResource(context.getApplicationContext(), appName, new Locale(language, countryCode));
        if (resources == null) {
            targetString = ERROR_STRINGARRAY_LABEL;
        } else {
            try {
                targetString = resources.getStringArray(id);
            } catch (Exception e) {
                LogMaker.info(TAG, e.getMessage());
                targetString = ERROR_STRINGARRAY_LABEL;
            }
        }

        return targetString;
    }

    /**
     * get StringArray String
     *
     * @param context context
     * @param id      id
     * @return String[]
     */
    public static String[] getStrArrayToChinese(Context context, int id) {
        // Always uses zh-CN for this package, whatever the device locale is.
        return getStrArrayByLocale(context, id, DEFAULT_LANGUAGE, APPNAME, DEFAULT_COUNTRY);
    }

    /**
     * get String localeStringArray
     *
     * @param context context
     * @param id      id
     * @return String
     */
    public static String getStringToChinese(Context context, int id) {
        return getStringByLocale(context, id, DEFAULT_LANGUAGE, APPNAME, DEFAULT_COUNTRY);
    }


    /**
     * Returns null only when the package is not installed. The shared configuration is left as is.
     */
    private static Resources getLocalizedResource(Context context, String pkgName, Locale locale) {
        try {
            Context pkgContext = context.createPackageContext(pkgName, 0);
            Configuration cfg = new Configuration(pkgContext.getResources().getConfiguration());
            cfg.setLocale(locale);
            return pkgContext.createConfigurationContext(cfg).getResources();
        } catch (PackageManager.NameNotFoundException e) {
            LogMaker.info(TAG, e.getMessage());
            return null;
        }
    }
}
