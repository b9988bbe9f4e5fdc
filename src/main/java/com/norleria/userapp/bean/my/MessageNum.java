/*
 * Pairs a point_code string with an int count point_num, which reads 0 until set; both are stored
 * as given with no checks.
 */
package com.norleria.userapp.bean.my;

public class MessageNum {

    private String point_code;
    private int point_num;

    public String getPoint_code() {
        return point_code;
    }

    public void setPoint_code(String point_code) {
        this.point_code = point_code;
    }

    public int getPoint_num() {
        return point_num;
    }

    public void setPoint_num(int point_num) {
        this.point_num = point_num;
    }
}
