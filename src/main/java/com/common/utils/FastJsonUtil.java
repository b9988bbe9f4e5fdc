package com.common.utils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson 序列化工具
 */
public class FastJsonUtil {

    public static String t2Json2(Object t) {
        return JSON.toJSONString(t);
    }
}
