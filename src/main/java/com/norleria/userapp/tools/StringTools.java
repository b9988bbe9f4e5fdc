package com.norleria.userapp.tools;

/**
 * 文字工具：截短、隐藏手机号中间四位
 */
public class StringTools {

    /**
     * 超过 maxLen 个字时截成 maxLen 个字加 "..."，如 getShortStr("广州市天河区天河路100号", 10) = "广州市天河区天河路1..."
     */
    public static String getShortStr(String str, int maxLen) {
        // A string at or under maxLen characters is returned unchanged. Null stays null.
        if (str == null || str.length() <= maxLen) {
            return str;
        }
        // The result is maxLen characters plus "...", so it is maxLen + 3 long.
        return str.substring(0, maxLen) + "...";
    }

    /**
     * 隐藏手机号中间四位，如 "13812345678" 变成 "138****5678"；不足 7 位的原样返回
     */
    public static String getHindePhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Keeps the first 3 and last 4 characters. For 11 digits, 4 are masked.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
