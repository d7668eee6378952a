/*
 * Static helpers for androidx Predicate. and, or and nullSafe wrap predicates in combining
 * classes, and isEqualTo picks a predicate for a given value. The test methods evaluate predicates
 * with Java's short-circuit operators.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.core.util.Predicate;

import java.util.Objects;

public final class Predicates<T> {
    @SuppressLint("MissingNullability")
    public static Predicate and(Predicate p1,
                                @SuppressLint("MissingNullability") Predicate p2) {
        // requireNonNull makes a null p2 fail at once with NullPointerException, not later at test
        // time.
        Objects.requireNonNull(p2);
        return new AndPredicate(p1, p2);
    }

    @SuppressLint("MissingNullability")
    public static Predicate or(Predicate p1,
                               @SuppressLint("MissingNullability") Predicate p2) {
        Objects.requireNonNull(p2);
        return new CombinedPredicate(p1, p2);
    }

    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> isEqualTo(@SuppressLint("MissingNullability") Object object) {
        // A null value gets the shared NullPredicate.INSTANCE, and any other value gets a new
        // EqualsPredicate.
        return (object == null) ? NullPredicate.INSTANCE : new EqualsPredicate(object);
    }

    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> negate(@SuppressLint("MissingNullability") Predicate<? super T> p1) {
        Objects.requireNonNull(p1);
        // Uses Predicate's default negate(), cast to the caller's element type.
        return (Predicate<T>) p1.negate();
    }

    @SuppressLint("MissingNullability")
    public static Predicate nullSafe(Predicate p1) {
        return new PredicateWrapper(p1);
    }

    /**
     * p2 runs only when p1 returns true.
     */
    public static boolean testAnd(Predicate p1, Predicate p2, Object object) {
        return p1.test(object) && p2.test(object);
    }

    /**
     * p2 runs only when p1 returns false.
     */
    public static boolean testOr(Predicate p1, Predicate p2, Object object) {
        return p1.test(object) || p2.test(object);
    }

    public static boolean testNot(Predicate p1, Object object) {
        return !p1.test(object);
    }

    public static boolean isNull(Object object) {
        return Objects.isNull(object);
    }

    public static boolean equalsObjects(Object p1, Object p2) {
        // Throws NullPointerException when p1 is null, unlike Objects.equals.
        return p1.equals(p2);
    }
}
