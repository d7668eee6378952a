/*
 * Predicate that is true when its argument equals the stored string. and, or and negate build
 * composite predicates through PredicateDefaults.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {

    public final String expected;

    public StringEqualsPredicate(final String expected) {
        this.expected = expected;
    }

    @Override
    public final boolean test(final Object t) {
        // A non-String argument throws ClassCastException. A null argument gives false, unless
        // expected is itself null, in which case it throws NullPointerException.
        return expected.equals((String) t);
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }
}
