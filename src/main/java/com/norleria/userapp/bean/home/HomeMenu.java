/*
 * Holds one home menu entry, a category id, a name and an icon, as plain strings in a Serializable
 * class.
 */
package com.norleria.userapp.bean.home;

import java.io.Serializable;

/**
 * 首页菜单
 */
public class HomeMenu implements Serializable {

    private String category_id;
    private String category_name;
    /**
     * The icon is stored as a string; loading it is left to callers.
     */
    private String icon;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
