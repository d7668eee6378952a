/*
 * Contract that checks two byte arrays under a flag, returning an int, and clears data.
 */
package unnamed;

public interface ByteVerifier {
    int verifyWithFlag(byte[] first, byte[] second, boolean flag);

    void clear(byte[] data);
}
