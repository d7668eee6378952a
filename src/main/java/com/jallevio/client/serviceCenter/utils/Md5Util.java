/*
 * Computes the MD5 digest of a UTF-8 string as 32 lowercase hex characters, or an empty string
 * when MD5 is unavailable.
 */
package com.jallevio.client.serviceCenter.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要工具类：请求报文随附其摘要
 */
public final class Md5Util {

    private Md5Util() {
    }

    /**
     * 计算字符串(UTF-8)的MD5摘要
     *
     * @param text 报文
     * @return 32位小写十六进制摘要
     * @throws UnsupportedEncodingException 不支持UTF-8时抛出
     */
    public static String md5(String text) throws UnsupportedEncodingException {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte value : hash) {
            // Masking after the shift drops the sign bits, e.g. byte 0xA3 (-93) gives the digits
            // 'a' and '3'.
            hex.append(Character.forDigit((value >> 4) & 0x0F, 16)).append(Character.forDigit(value & 0x0F, 16));
        }
        return hex.toString();
    }
}
