/*
 * Holds one saved location address, carrying only its name.
 */
package com.norleria.userapp.bean.home;

/**
 * 保存的定位地址
 */
public class AddressDetil {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
