/*
 * Turns a distance in meters into a label with a unit suffix, rounding more coarsely as the
 * distance grows.
 */
package com.norleria.userapp.map;

import java.text.DecimalFormat;

public class MapUtil {
    public static String getFriendlyLength(int lenMeter) {
        // 12345 gives 12 km; exactly 10000 falls to the next branch.
        if (lenMeter > 10000) { //10 km
            int dis = lenMeter / 1000;
            return dis + ChString.Kilometer;
        }

        if (lenMeter > 1000) {
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            return dstr + ChString.Kilometer;
        }

        if (lenMeter > 100) {
            // Rounds down to a multiple of 50: 237 gives 200.
            int dis = lenMeter / 50 * 50;
            return dis + ChString.Meter;
        }

        int dis = lenMeter / 10 * 10;
        // Values from 0 to 9 would read 0, so they show as 10.
        if (dis == 0) {
            dis = 10;
        }

        return dis + ChString.Meter;
    }
}
