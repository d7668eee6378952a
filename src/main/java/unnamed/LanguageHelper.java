package unnamed;

import java.util.Locale;

/**
 * Device language tag for the policy pages, in the form language[_script][_COUNTRY], e.g.
 * "zh_Hans_CN" or "en_GB".
 */
public class LanguageHelper {

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        StringBuilder tag = new StringBuilder(locale.getLanguage());
        if (!locale.getScript().isEmpty()) {
            tag.append('_').append(locale.getScript());
        }
        if (!locale.getCountry().isEmpty()) {
            tag.append('_').append(locale.getCountry());
        }
        return tag.toString();
    }
}
