/*
 * Exposes a numeric value both as a BigInteger and as an int.
 */
package unnamed;

import java.math.BigInteger;

public interface NumberValue {
  BigInteger bigIntegerValue();

  int intValue();
}
