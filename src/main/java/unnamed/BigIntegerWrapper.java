/*
 * Holds a BigInteger taken from the given group parameters' validate call on the raw value, and
 * passes those parameters to the superclass.
 */
package unnamed;

import java.math.BigInteger;

public class BigIntegerWrapper extends ParametersHolder {
   public final BigInteger value;

   public BigIntegerWrapper(BigInteger rawValue, GroupParameters parameters) {
      super(true, parameters);
      this.value = parameters.validate(rawValue);
   }

   public BigInteger getValue() {
      return this.value;
   }
}
