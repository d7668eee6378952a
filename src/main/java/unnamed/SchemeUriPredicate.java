/*
 * Tests objects as Uris against the stored scheme by handing both to IntentSanitizer.Builder.c.
 * and/or build combined predicates through Predicates, and negate returns
 * Predicates.nullSafe(this). A non-Uri argument makes test throw ClassCastException.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SchemeUriPredicate implements Predicate {
    public final String scheme;

    public SchemeUriPredicate(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicates.nullSafe(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicates.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.c(this.scheme, (Uri) obj);
    }
}
