/*
 * Holds one privilege icon as three plain strings: a title, an image address and a target address.
 * It implements Serializable so instances can be written with Java serialization.
 */
package com.norleria.userapp.bean.my;

import java.io.Serializable;

/**
 * 特权图标
 */
public class PrivilegeIcon implements Serializable {

    private String title;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
