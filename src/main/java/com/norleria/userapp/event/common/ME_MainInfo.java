/*
 * Event carrying a MyMainInfo object, stored by reference without a null check.
 */
package com.norleria.userapp.event.common;

import com.norleria.userapp.bean.my.MyMainInfo;

public class ME_MainInfo {

    public MyMainInfo mainInfo;

    public ME_MainInfo(MyMainInfo mainInfo) {
        this.mainInfo = mainInfo;
    }
}
