/*
 * Stateless singleton predicate that casts each tested object to String and passes it to
 * IntentSanitizer.Builder.h. The and/or combinators hand off to the Predicates helpers.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringFilterPredicate implements Predicate {
    public static final StringFilterPredicate INSTANCE = new StringFilterPredicate();

    @Override
    public Predicate and(Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A non-String argument fails the cast with ClassCastException, while null passes the cast
        // unchanged.
        return IntentSanitizer.Builder.h((String) obj);
    }

    @Override
    public Predicate negate() {
        return Predicates.nullSafe(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicates.or(this, predicate);
    }
}
