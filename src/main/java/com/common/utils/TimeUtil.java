/*
 * Formats times as text. secToTime uses plain arithmetic; the other methods share one
 * SimpleDateFormat helper, with GMT+8 for countdowns and the device time zone for dates.
 */
package com.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化
 */
public class TimeUtil {

    /**
     * 倒计时用的时区（东八区）：调用方传入 剩余毫秒 - (1天 + 8小时)，
     * 按东八区日期格式化后 dd 即剩余天数、HH 即剩余小时
     */
    private static final TimeZone COUNTDOWN_ZONE = TimeZone.getTimeZone("GMT+08:00");

    /**
     * 秒数转为 时:分:秒，如 3725 -> 01:02:05
     */
    public static String secToTime(int time) {
        // Zero or negative input gives all zeros. Hours are not capped, so 360000 seconds gives
        // "100:00:00".
        if (time <= 0) {
            return "00:00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
    }

    //两位数字
    private static String unitFormat(int i) {
        return i < 10 ? "0" + i : "" + i;
    }

    /**
     * 毫秒转为 分:秒，如 899000 -> 14:59
     */
    public static String formatTommss(long time) {
        // Only the minutes and seconds within the hour appear, so 3600000 ms prints "00:00".
        return format(time, "mm:ss", COUNTDOWN_ZONE);
    }

    /**
     * 倒计时 xx天xx时xx分xx秒（传入 剩余毫秒 - (1天 + 8小时)）
     */
    public static String fomatToDDHHMMSS(long time) {
        // With under one day left, the shifted time falls before midnight of 1 Jan 1970 in GMT+8,
        // where dd would read 31, so the day is printed as a literal 00. Example: 2 hours left
        // gives -30 h, clock time 02:00, shown as "00天02时00分00秒". 27 hours left gives -5 h, shown
        // as "01天03时00分00秒".
        String pattern = time < -8 * 3600 * 1000L ? "'00'天HH时mm分ss秒" : "dd天HH时mm分ss秒";
        return format(time, pattern, COUNTDOWN_ZONE);
    }

    /**
     * 倒计时 8 位数字：天、时、分、秒各两位（传入 剩余毫秒 - (1天 + 8小时)）
     */
    public static String formatToDDHHMM(long time) {
        String pattern = time < -8 * 3600 * 1000L ? "'00'HHmmss" : "ddHHmmss";
        return format(time, pattern, COUNTDOWN_ZONE);
    }

    /**
     * 毫秒时间转为日期文字：type 5 为 年-月-日，其它为 年-月-日 时:分:秒
     */
    public static String longToTime(long time, int type) {
        String pattern = type == 5 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
        return format(time, pattern, TimeZone.getDefault());
    }

    /**
     * 毫秒时间所在的日期 年-月-日
     */
    public static String getDay2(long time) {
        return format(time, "yyyy-MM-dd", TimeZone.getDefault());
    }

    private static String format(long time, String pattern, TimeZone zone) {
        // A new formatter is made per call because SimpleDateFormat keeps mutable state.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(zone);
        return format.format(new Date(time));
    }
}
