/*
 * Holds the app's custom permission name strings as compile-time constants in a nested permission
 * class.
 */
package com.norleria.userapp;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.norleria.userapp.permission.MIPUSH_RECEIVE";

        public static final String userapp = "getui.permission.GetuiService.com.norleria.userapp";
    }
}
