/*
 * Each operation turns its doubles into BigDecimal with valueOf, which reads their shortest
 * decimal text. It does the math in decimal and converts back, so 0.1 + 0.2 gives 0.3 rather than
 * 0.30000000000000004.
 */
package com.common.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算（按十进制计算，避免 double 的误差）
 */
public class DoubleTool {

    //除法保留的小数位数
    private static final int DIV_SCALE = 10;

    /**
     * 加法，如 add(0.1, 0.2) = 0.3
     */
    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 减法，如 sub(1.1, 0.2) = 0.9
     */
    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除法，如 div(85, 10) = 8.5
     */
    public static double div(double v1, double v2) {
        // The quotient is rounded half up to 10 places; a zero divisor makes BigDecimal throw
        // ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 乘法，如 mul(28.33, 10) = 283.3
     */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double v, int scale) {
        // Example: round(2.345, 2) reads "2.345", rounds half up and returns 2.35.
        return BigDecimal.valueOf(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
