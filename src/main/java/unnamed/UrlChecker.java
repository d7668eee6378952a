package unnamed;

import java.util.regex.Pattern;

/**
 * The two URL rules that StringCodec.isUrlValid checks: an http or https address (primary rule),
 * or an address that starts at its www host without a scheme (secondary rule). A null url matches
 * neither.
 */
public final class UrlChecker {
    private static final Pattern PRIMARY_RULE =
            Pattern.compile("^https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]$");

    private static final Pattern SECONDARY_RULE =
            Pattern.compile("^www\\.[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]$");

    private UrlChecker() {
    }

    public static boolean matchesPrimaryRule(String url) {
        return url != null && PRIMARY_RULE.matcher(url).matches();
    }

    public static boolean matchesSecondaryRule(String url) {
        return url != null && SECONDARY_RULE.matcher(url).matches();
    }
}
