/*
 * Thin fastjson wrappers: one turns an object into JSON text, the other parses JSON text into the
 * given class.
 */
package com.common.utils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson 序列化工具
 */
public class FastJsonUtil {

    public static String t2Json2(Object t) {
        return JSON.toJSONString(t);
    }

    public static <T> T json2T(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}
