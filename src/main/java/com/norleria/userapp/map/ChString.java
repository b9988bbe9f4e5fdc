/*
 * String constants for the kilometer and meter suffixes used in distance labels.
 */
package com.norleria.userapp.map;

public class ChString {
    public static final String Kilometer = "公里";
    public static final String Meter = "米";
}
