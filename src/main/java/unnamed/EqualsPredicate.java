package unnamed;

import androidx.core.util.Predicate;

/**
 * Wrapper class that transforms the <code>equalsObjects()</code> methods to a <code>Predicate</code>.
 */
public final class EqualsPredicate implements Predicate {

    /**
     * Can be null; every comparison goes through Predicates.equalsObjects.
     */
    public final Object expected;

    /**
     * Create an instance.
     *
     * @param object The expected object.
     */
    public EqualsPredicate(final Object object) {
        expected = object;
    }

    /**
     * Evaluates the predicate on the specified input.
     *
     * @param o The test input
     * @return the result of the test
     */
    @Override
    public final boolean test(Object o) {
        // The expected value is the first argument and the tested input the second.
        return Predicates.equalsObjects(expected, o);
    }

    @Override
    public Predicate and(Predicate other) {
        // Combines this predicate with the other one through Predicates.
        return Predicates.and(this, other);
    }

    @Override
    public Predicate negate() {
        return Predicates.nullSafe(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicates.or(this, other);
    }

}
