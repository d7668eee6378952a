/*
 * Declares string encryption and decryption, each keyed by a string.
 */
package unnamed;

public interface StringCipher {
    String encrypt(String plainText, String key);
    String decrypt(String cipherText, String key);
}
