/*
 * Adapts a UriMatcher into a Predicate over Uri values by passing the held matcher and the tested
 * Uri to a UriMatcherCompat helper.
 */
package unnamed;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class UriMatcherPredicate implements Predicate<Uri> {
    public final UriMatcher uriMatcher;

    public UriMatcherPredicate(UriMatcher uriMatcher) {
        this.uriMatcher = uriMatcher;
    }

    @Override
    public final boolean test(Uri uri) {
        return UriMatcherCompat.a(uriMatcher, uri);
    }
}
