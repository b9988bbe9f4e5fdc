/*
 * Holds one city area entry, carrying only its display name.
 */
package com.norleria.userapp.bean.common;

/**
 * 城市区域
 */
public class Address {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
