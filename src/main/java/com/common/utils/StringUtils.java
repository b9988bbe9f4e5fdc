/*
 * Null-safe emptiness checks; isBlank also treats whitespace-only text such as "  " as empty.
 */
package com.common.utils;

/**
 * 字符串判断
 */
public class StringUtils {

    //null 或长度为 0
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    //null 或只有空白字符
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
