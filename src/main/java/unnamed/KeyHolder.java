/*
 * Holds key bytes with KeyParams, passing them through ByteArrays.copy when stored and on each
 * getEncoded call.
 */
package unnamed;

public class KeyHolder extends ConfigState {

  public final byte[] mKey;

  public KeyHolder(KeyParams localSocketAddress, byte[] key) {
    super(false, localSocketAddress);
    mKey = ByteArrays.copy(key);
  }

  public byte[] getEncoded() {
    return ByteArrays.copy(mKey);
  }
}
