/*
 * Copies a byte array, returning a new empty array for null.
 */
package unnamed;

public final class ByteArrays2 {
   public static byte[] copy(byte[] bytes) {
      return bytes == null ? new byte[0] : bytes.clone();
   }
}
