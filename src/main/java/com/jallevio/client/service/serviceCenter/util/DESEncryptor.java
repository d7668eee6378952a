/*
 * Encrypts strings with Triple-DES in CBC mode into uppercase hex that carries the IV first, and
 * turns such hex back into text. desEncrypt and desEncrypt2 each build a throwaway instance to get
 * a fresh random IV, then swap in the key of the shared instance from get3DesEncryptor. encrypt
 * zero-pads its input to whole 8-byte blocks. parseEncrypt reverses desEncrypt2's layout: it
 * splits the first 8 decoded bytes off as the IV and decrypts the rest through decryptByCBC, whose
 * key text must match the shared key. Checked crypto exceptions are logged and produce empty
 * results instead of being thrown.
 */
package com.jallevio.client.service.serviceCenter.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES (CBC, zero padding) encryption helper.
 *
 */
public final class DESEncryptor {

    /**
     * 构造函数
     */
    private DESEncryptor() {
        // With no key or IV given, both are filled with SecureRandom bytes; desEncrypt and
        // desEncrypt2 rely on this to get a new IV on every call.
        this(null, null);
    }

    /**
     * 构造函数
     * 
     * @param keyString String
     */
    private DESEncryptor(String keyString) {
        // The key text's UTF-8 bytes become the key, while the IV is still random.
        this(keyString.getBytes(Charset.forName("UTF-8")), null);
    }

    /**
     * Constructor
     * 
     * @param keyBytes byte[]
     * @param ivBytes byte[]
     */
    private DESEncryptor(byte[] keyBytes, byte[] ivBytes) {
        // Cleared first so that a failed setup below leaves both null instead of half set.
        key = null;
        ivParamSpec = null;

        // Triple-DES needs 24 key bytes: a missing key is made random, a shorter one is
        // zero-filled and a longer one is truncated. For example, a 10-byte key keeps bytes 0–9
        // and gets 14 zero bytes.
        if (keyBytes == null) {
            SecureRandom keyHash = new SecureRandom();
            keyBytes = new byte[24];
            keyHash.nextBytes(keyBytes);
        } else if (keyBytes.length != 24) {
            byte[] newKeyBytes = new byte[24];
            for (int i = 0; i < keyBytes.length && i < 24; i++) {
                newKeyBytes[i] = keyBytes[i];
            }
            keyBytes = newKeyBytes;
        }

        // The IV is brought to 8 bytes, one block, in the same way.
        if (ivBytes == null) {
            SecureRandom ivHash = new SecureRandom();
            ivBytes = new byte[8];
            ivHash.nextBytes(ivBytes);
        } else if (ivBytes.length != 8) {
            byte[] newIvBytes = new byte[8];
            for (int i = 0; i < ivBytes.length && i < 8; i++) {
                newIvBytes[i] = ivBytes[i];
            }
            ivBytes = newIvBytes;
        }

        try {
            // DESedeKeySpec reads the first 24 bytes, which the step above guarantees exist.
            DESedeKeySpec desKey = new DESedeKeySpec(keyBytes);
            key = SecretKeyFactory.getInstance("DESede").generateSecret(desKey);
            ivParamSpec = new IvParameterSpec(ivBytes);

        } catch (InvalidKeyException e) {
            CommonUtils.logException(e, "DESEncryptor");
        } catch (NoSuchAlgorithmException e) {
            CommonUtils.logException(e, "DESEncryptor");
        } catch (InvalidKeySpecException e) {
            CommonUtils.logException(e, "DESEncryptor");
        }
    }

    /**
     * 将字节缓冲转换为16进制字符串
     * 
     * @param inputBuffer byte[]
     * @param offset int
     * @param len int
     * @return hexString
     */
    public static String bufferToHex(byte[] inputBuffer, int offset, int len) {
        // Writes two uppercase hex digits per byte from offset up to offset + len; the range must
        // lie inside the array.
        final char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
                'D', 'E', 'F' };
        StringBuilder out = new StringBuilder();

        int end = offset + len;
        for (int i = offset; i < end; i++) {
            // The byte widens to int with sign extension, so the mask is needed: 0xA5 (-91) gives
            // high nibble 10 and low nibble 5, written as "A5".
            int high_nibble = (inputBuffer[i] >>> 4) & 0x0F;
            int low_nibble = inputBuffer[i] & 0x0F;
            out.append(hexChars[high_nibble]);
            out.append(hexChars[low_nibble]);
        }

        return out.toString();
    }

    /**
     * 将16进制字符串转换为字节数组
     * 
     * @param hexString 16进制字符串
     * @return byte[]
     */
    private static byte[] decode(String hexString) {
        // Reverses bufferToHex and expects an even-length string of uppercase hex digits. An odd
        // length throws at charAt(i + 1), and any other character gives indexOf -1 and a wrong
        // byte.
        ByteArrayOutputStream bs = new ByteArrayOutputStream(hexString.length() / 2);
        for (int i = 0; i < hexString.length(); i += 2) {
            // write(int) keeps the low 8 bits, so "A5" becomes (10 << 4) | 5 = 165, stored as byte
            // -91.
            bs.write(("0123456789ABCDEF".indexOf(hexString.charAt(i)) << 4)
                    | ("0123456789ABCDEF".indexOf(hexString.charAt(i + 1))));
        }
        return bs.toByteArray();
    }

    /**
     * decryptByCBC
     * 
     * @param plainTxt byte[]
     * @param key String
     * @param ivBytes byte[]
     * @return byte[]
     */
    private static byte[] decryptByCBC(byte[] plainTxt, String key, byte[] ivBytes) {
        byte[] data = null;
        try {
            // The key text's UTF-8 bytes fill the start of a zeroed 24-byte array, the same
            // padding the constructor applies to the shared key. The text must be at most 24
            // bytes, or arraycopy throws an unchecked exception.
            byte[] dataSource = key.getBytes(Charset.forName("UTF-8"));
            byte[] data16 = new byte[24];
            System.arraycopy(dataSource, 0, data16, 0, dataSource.length);

            SecretKeySpec secretKeySpec = new SecretKeySpec(data16, "DESede");

            IvParameterSpec ivParam = new IvParameterSpec(ivBytes);
            Cipher cipher;

            // NoPadding accepts only whole 8-byte blocks, which parseEncrypt checks before
            // calling; the zero padding added by encrypt stays in the output.
            cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParam);
            data = cipher.doFinal(plainTxt, 0, plainTxt.length);
        } catch (NoSuchAlgorithmException e) {
            CommonUtils.logException(e, "DESEncryptor");
        } catch (NoSuchPaddingException e) {
            CommonUtils.logException(e, "DESEncryptor");
        } catch (InvalidAlgorithmParameterException e) {
            CommonUtils.logException(e, "DESEncryptor");
        } catch (InvalidKeyException e) {
            CommonUtils.logException(e, "DESEncryptor");
        } catch (BadPaddingException e) {
            CommonUtils.logException(e, "DESEncryptor");
        } catch (IllegalBlockSizeException e) {
            CommonUtils.logException(e, "DESEncryptor");
        }
        // Never returns null: any caught failure gives an empty array.
        if (data == null) {
            data = new byte[0];
        }
        return data;
    }

    /**
     * desEncrypt
     * 
     * @param plainText String
     * @return String
     */
    public static String desEncrypt(String plainText) {
        // The fresh instance keeps its random IV and only takes the shared key, so each call
        // encrypts the same key under a new IV.
        DESEncryptor encryptor = new DESEncryptor();
        encryptor.setKey(get3DesEncryptor().getKey());

        String encryptedText = null;

        if (plainText == null) {
            encryptedText = null;
        } else {
            byte[] ivBytes = encryptor.getIvParamSpec().getIV();

            String ivHexStr = bufferToHex(ivBytes, 0, ivBytes.length);
            // The layout is "HEX:", then 16 hex digits of IV, then the ciphertext in hex. For
            // example, a 5-byte plaintext pads to 8 bytes, giving "HEX:" plus 32 hex digits.
            String encryptedHexStr = "HEX:" + ivHexStr;

            byte[] inBytes8 = plainText.getBytes(Charset.forName("UTF-8"));
            byte[] outBytes = encryptor.encrypt(inBytes8);

            String outstr = bufferToHex(outBytes, 0, outBytes.length);
            encryptedHexStr += outstr;
            encryptedText = encryptedHexStr;
        }

        return encryptedText;
    }

    /**
     * Encrypts the text and returns the IV and cipher text as hex.
     * 
     * @param plainText String
     * @return String
     */
    public static String desEncrypt2(String plainText) {
        DESEncryptor encryptor = new DESEncryptor();
        encryptor.setKey(get3DesEncryptor().getKey());
        String encryptedText;
        if (plainText == null) {
            encryptedText = null;
        } else {
            // This is the same as desEncrypt without the prefix, and it is the layout parseEncrypt
            // accepts. For example, 13 plaintext bytes pad to 16 and give 16 + 32 = 48 hex digits.
            byte[] ivBytes = encryptor.getIvParamSpec().getIV();
            String ivHexStr = bufferToHex(ivBytes, 0, ivBytes.length);

            byte[] inBytes8 = plainText.getBytes(Charset.forName("UTF-8"));
            byte[] outBytes = encryptor.encrypt(inBytes8);
            String outstr = bufferToHex(outBytes, 0, outBytes.length);
            ivHexStr += outstr;
            encryptedText = ivHexStr;
        }
        return encryptedText;
    }

    /**
     * Returns the shared instance.
     * 
     * @return DESEncryptor
     */
    public static synchronized DESEncryptor get3DesEncryptor() {
        // Built once under the class lock, and later calls return the same instance. Its key comes
        // from the assembled text, which must stay equal to the key text parseEncrypt passes to
        // decryptByCBC. Its own IV is never used by desEncrypt or desEncrypt2.
        if (m3DesEncryptor == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("PLACEHOLDER_");
            sb.append("DES_KEY");
            m3DesEncryptor = new DESEncryptor(sb.toString());
        }
        return m3DesEncryptor;
    }

    /**
     * parseEncrypt
     * 
     * @param encryptText String
     * @return String
     */
    public static String parseEncrypt(String encryptText) {
        String decryptedText = "";

        // The input must be uppercase hex with no prefix, as decode requires.
        byte[] encryptedBytes = decode(encryptText);

        // the first 8 bytes hold the IV
        if (encryptedBytes != null && encryptedBytes.length >= 8 && encryptedBytes.length % 8 == 0) {
            // The input must hold at least the 8-byte IV plus whole blocks. For example, 48 hex
            // digits give 24 bytes, split into an 8-byte IV and 16 bytes of ciphertext, while 40
            // digits give 20 bytes, fail the check and return "".
            byte[] ivhex = new byte[8];
            byte[] cipherText = new byte[encryptedBytes.length-8];
            System.arraycopy(encryptedBytes, 0, ivhex, 0, 8);
            System.arraycopy(encryptedBytes, 8, cipherText, 0, encryptedBytes.length - 8);

            // This must be the same key text the shared encryptor is built from, or the bytes come
            // out wrong.
            byte[] plainTxt = decryptByCBC(cipherText, "PLACEHOLDER_DES_KEY", ivhex);

            // Input of exactly 8 bytes leaves an empty ciphertext, which decrypts to an empty
            // array, so "" is returned.
            if (plainTxt != null && plainTxt.length != 0) {
                try {
                    // trim removes every char up to U+0020, so it drops the zero bytes added by
                    // encrypt, but it also strips any leading or trailing whitespace of the
                    // original text.
                    decryptedText = new String(plainTxt, "utf-8").trim();
                } catch (UnsupportedEncodingException e) {
                    CommonUtils.logException(e, "DESEncryptor");
                }
            }
        }
        return decryptedText;
    }

    /**
     * decrypt
     * 
     * @param inBytes byte[]
     * @return byte[]
     */
    public final byte[] decrypt(byte[] inBytes) {
        // Uses this instance's key and IV; the input must be whole 8-byte blocks, and any zero
        // padding from encrypt is left in the output.
        byte[] outBytes;
        // A null input and every caught failure both give an empty array.
        if (inBytes == null) {
            outBytes = new byte[0];
        } else
            try {
                Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");

                cipher.init(Cipher.DECRYPT_MODE, key, ivParamSpec);

                outBytes = cipher.doFinal(inBytes);
            } catch (NoSuchAlgorithmException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            } catch (NoSuchPaddingException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            } catch (InvalidKeyException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            } catch (InvalidAlgorithmParameterException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            } catch (IllegalBlockSizeException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            } catch (BadPaddingException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            }
        return outBytes;
    }

    /**
     * encrypt
     * 
     * @param inBytes byte[]
     * @return byte[]
     */
    public final byte[] encrypt(byte[] inBytes) {
        byte[] inBuf = null;
        byte[] outBytes = null;
        if (inBytes == null) {
            outBytes = new byte[0];
        } else {
            inBuf = inBytes;

            // Zero-pads to the next multiple of 8 because NoPadding accepts only whole blocks. For
            // example, 13 bytes give appendLen 8 - 5 = 3 and a 16-byte buffer, while 16 bytes pass
            // unchanged with no extra block.
            if (inBytes.length % 8 != 0) {
                int appendLen = 8 - inBytes.length % 8;
                byte[] buf2 = new byte[inBytes.length + appendLen];
                for (int j = 0; j < inBytes.length; j++) {
                    buf2[j] = inBytes[j];
                }
                inBuf = buf2;
            }

            try {
                Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");

                // Encrypts under this instance's IV, so that IV must travel with the ciphertext
                // for decryption.
                cipher.init(Cipher.ENCRYPT_MODE, key, ivParamSpec);

                outBytes = cipher.doFinal(inBuf);
            } catch (NoSuchAlgorithmException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            } catch (NoSuchPaddingException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            } catch (InvalidKeyException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            } catch (InvalidAlgorithmParameterException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            } catch (IllegalBlockSizeException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            } catch (BadPaddingException e) {
                CommonUtils.logException(e, "DESEncryptor");
                outBytes = new byte[0];
            }
        }
        return outBytes;
    }

    /**
     * getIvParamSpec
     * 
     * @return IvParameterSpec
     */
    public final IvParameterSpec getIvParamSpec() {
        // Null if the constructor's setup failed.
        return ivParamSpec;
    }

    /**
     * getKey
     * 
     * @return SecretKey
     */
    public final SecretKey getKey() {
        // Null if the constructor's setup failed; desEncrypt reads it from the shared instance.
        return key;
    }

    /**
     * setIvParamSpec
     * 
     * @param ivParamSpec IvParameterSpec
     */
    public final void setIvParamSpec(IvParameterSpec ivParamSpec) {
        // Replaces the IV used by later encrypt and decrypt calls on this instance.
        this.ivParamSpec = ivParamSpec;
    }

    /**
     * setKey
     * 
     * @param key SecretKey
     */
    public final void setKey(SecretKey key) {
        // desEncrypt and desEncrypt2 call this to give a fresh instance the shared key while it
        // keeps its own random IV.
        this.key = key;
    }

    /**
     * m3DesEncryptor
     */
    private static DESEncryptor m3DesEncryptor = null;

    /**
     * key
     */
    private SecretKey key;

    /**
     * ivParamSpec
     */
    private IvParameterSpec ivParamSpec;

    /**
     * TAG
     */
    private static final String TAG = "DESEncryptor";

}
