/*
 * Event carrying an int code that marks a login-state change.
 */
package com.norleria.userapp.event.common;

public class ME_LoginReload {
    //登录状态变化
    public int event = 0;

    public ME_LoginReload(int event) {
        this.event = event ;
    }
}
