/*
 * Wraps the static string check IntentSanitizer.Builder.e as a shared Predicate instance that can
 * be passed as a filter.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerFilter implements Predicate<String> {

    public static final SanitizerFilter INSTANCE = new SanitizerFilter();

    @Override
    public final boolean test(String s) {
        return IntentSanitizer.Builder.e(s);
    }
}
