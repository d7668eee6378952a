/*
 * Singleton androidx Predicate over Uri that hands every test to IntentSanitizer.Builder.i.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate<Uri> {
    public static final UriPredicate INSTANCE = new UriPredicate();

    public final boolean test(Uri uri) {
        return IntentSanitizer.Builder.i(uri);
    }
}
