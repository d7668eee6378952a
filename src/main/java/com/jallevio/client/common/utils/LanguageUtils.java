/*
 * Builds a language_country tag for the device's preferred locale. getLocaleTag takes the first
 * user locale on Android N and later, or the default Locale before that. It cuts the language to
 * two letters with truncateLanguageCode and special-cases Traditional Chinese for China. An empty
 * string comes back only when no locale is found.
 */
package com.jallevio.client.common.utils;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtils {
    /**
     * 获取系统语言
     *
     * @return zh_CN
     */
    public static String getLocaleTag() {
        Locale locale = null;
        // On N and later, an empty LocaleList leaves locale null, so the method returns "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            if (localeList != null && !localeList.isEmpty()) {
                locale = localeList.get(0);
            }
        } else {
            locale = Locale.getDefault();
        }
        if (locale != null) {
            // The country is used as reported, so a locale without a region gives a tag with
            // nothing after the underscore, such as "en_".
            String language = truncateLanguageCode(locale.getLanguage());
            String script = locale.getScript();
            String country = locale.getCountry();

            // 如果script不为空，且是繁体中文（zh-hant-cn），则将国家code设置为“tw”
            if (!TextUtils.isEmpty(script) && (language + "_" + script + "_" + country).toLowerCase(Locale.ROOT).equals("zh_hant_cn")) {
                country = "tw";
            }

            return language + "_" + country;
        }

        return "";
    }

    public static String truncateLanguageCode(String languageCode) {
        // Null and codes of two characters or fewer come back unchanged; longer ones keep their
        // first two characters, so "fil" becomes "fi".
        if (languageCode != null && languageCode.length() > 2) {
            return languageCode.substring(0, 2);
        }
        return languageCode;
    }
}
