/*
 * Holds one store image URL and is Serializable, with the runtime deriving its serialVersionUID.
 */
package com.norleria.userapp.bean.home;

import java.io.Serializable;

/**
 * 门店图片
 */
public class StorePhoto implements Serializable {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
