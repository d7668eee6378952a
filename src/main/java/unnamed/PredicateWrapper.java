/*
 * Wraps a Predicate and routes testing and combining to Predicates helpers. test passes the
 * wrapped predicate to Predicates.testNot, while and, or and negate pass this wrapper to
 * Predicates.and, Predicates.or and Predicates.nullSafe.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class PredicateWrapper implements Predicate {
  public final Predicate predicate;

  public PredicateWrapper(Predicate predicate) {
    this.predicate = predicate;
  }

  @Override
  public final boolean test(Object input) {
    return Predicates.testNot(predicate, input);
  }

  @Override
  public Predicate and(Predicate other) {
    return Predicates.and(this, other);
  }

  @Override
  public Predicate or(Predicate other) {
    return Predicates.or(this, other);
  }

  @Override
  public Predicate negate() {
    return Predicates.nullSafe(this);
  }
}
