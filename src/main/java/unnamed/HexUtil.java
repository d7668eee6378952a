/*
 * Converts between byte arrays and hexadecimal text. bytesToHex writes two lowercase digits per
 * byte. hexToBytes reads digit pairs back into bytes, and for null or empty input it returns an
 * empty array.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtil {
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        String tmp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte to 0–255. For example, -1 becomes 255 and
            // prints as "ff", while 10 prints as "a" and is padded to "0a".
            tmp = Integer.toHexString(bytes[i] & 0xFF);
            if (tmp.length() == 1) {
                sb.append('0');
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        if (!TextUtils.isEmpty(hex)) {
            String hexStr = hex.toUpperCase(Locale.ENGLISH);
            // A trailing odd digit is dropped: "abc" gives one byte, decoded from "AB".
            int strLen = hexStr.length() / 2;
            byte[] byteArray = new byte[strLen];

            try {
                byte[] charArray = hexStr.getBytes("UTF-8");
                for (int i = 0; i < byteArray.length; i++) {
                    byte lowBit = Byte.decode("0x" + new String(new byte[]{charArray[i * 2]}, "UTF-8"));
                    byte highBit = Byte.decode("0x" + new String(new byte[]{charArray[i * 2 + 1]}, "UTF-8"));
                    byte shiftedNum = byteArray[i];

                    // The first digit of the pair becomes the high nibble: "1F" gives (1<<4)|15 =
                    // 31. The slot is still 0, so the XOR leaves that value as is.
                    byteArray[i] = (byte) (shiftedNum ^ (highBit | (byte) (lowBit << 4)));
                }
                return byteArray;
            } catch (UnsupportedEncodingException | NumberFormatException e) {
                Log.e(HexUtil.class.getSimpleName(), "hex string 2 byte UnsupportedEncodingException or NumberFormatException : " + e.getMessage());
            } catch (Exception e) {
                Log.e(HexUtil.class.getSimpleName(), "byte array 2 hex string exception : " + e.getMessage());
            }

            // After a non-hex digit, the bytes decoded before it are returned and the remaining
            // slots stay 0.
            return byteArray;
        }
        return new byte[0];

    }
}
