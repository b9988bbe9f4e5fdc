/*
 * Hashes text with MD5 after encoding it in the named charset and returns 32 lowercase hex
 * characters.
 */
package com.common.utils;

import java.security.MessageDigest;

/**
 * MD5 加密
 */
public class MD5Util {

    /**
     * 文字按 charsetname 编码后的 MD5，32 位小写十六进制
     */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(origin.getBytes(charsetname));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte gives two digits, high nibble first. & 0xf drops the sign bits, so
                // byte -1 gives "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            // An unknown charset name or a missing algorithm is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
