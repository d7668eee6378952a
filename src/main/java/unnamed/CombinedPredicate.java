/*
 * A predicate whose test hands both stored predicates and the argument to Predicates.testOr. Its
 * and and or calls pass this object on to the matching Predicates helpers, so combinations can be
 * chained.
 */
package unnamed;

import androidx.core.util.Predicate;

final class CombinedPredicate implements Predicate {
    private final Predicate first;
    private final Predicate second;

    CombinedPredicate(Predicate first, Predicate second) {
      this.first = first;
      this.second = second;
    }

    @Override
    public final Predicate and(Predicate predicate) {
      return Predicates.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
      return Predicates.nullSafe(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
      return Predicates.or(this, predicate);
    }

    @Override
    public final boolean test(Object argument) {
      // The first and second predicates are passed in constructor order, so that order must not be
      // swapped.
      return Predicates.testOr(first, second, argument);
    }
  }
