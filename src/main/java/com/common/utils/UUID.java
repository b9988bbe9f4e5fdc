/*
 * Delegates to java.util.UUID, written out in full because this class takes the short name.
 */
package com.common.utils;

/**
 * 随机 UUID
 */
public class UUID {

    public static java.util.UUID randomUUID() {
        return java.util.UUID.randomUUID();
    }
}
