/*
 * Plain holder of two strings, v_data and v_type, with getters and setters and no validation or
 * parsing.
 */
package com.norleria.userapp.bean.common;

public class QRdata {
    private String v_data;
    private String v_type;

    public String getV_data() {
        return v_data;
    }

    public void setV_data(String v_data) {
        this.v_data = v_data;
    }

    public String getV_type() {
        return v_type;
    }

    public void setV_type(String v_type) {
        this.v_type = v_type;
    }
}
