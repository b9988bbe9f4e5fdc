/*
 * Computes the haversine distance in kilometres between two points given in degrees, on a sphere
 * of radius 6371 km.
 */
package com.norleria.userapp.tools;

public class LocalTools {

    /**
     * Great-circle distance in kilometres (haversine formula).
     */
    public static double getDistatce(double lat1, double lat2, double lng1, double lng2) {
        int earthRadius = 6371;
        // Degrees to radians; one degree of latitude gives 6371 × π/180 ≈ 111.19 km.
        double dLat = 3.141592653589793D * (lat2 - lat1) / 180.0D;
        double dLng = 3.141592653589793D * (lng2 - lng1) / 180.0D;
        double a = Math.sin(dLat / 2.0D) * Math.sin(dLat / 2.0D) + Math.cos(3.141592653589793D * lat1 / 180.0D) * Math.cos(3.141592653589793D * lat2 / 180.0D) * Math.sin(dLng / 2.0D) * Math.sin(dLng / 2.0D);
        // c is the central angle between the points in radians.
        double c = 2.0D * Math.atan2(Math.sqrt(a), Math.sqrt(1.0D - a));
        return (double) earthRadius * c;
    }
}
