/*
 * A Digest that also reports a byte length through getByteLength.
 */
package unnamed;

public interface SizedDigest extends Digest {
  int getByteLength();
}
