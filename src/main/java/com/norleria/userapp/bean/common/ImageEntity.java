/*
 * Plain data holder for one image: a description plus original and thumb strings, exposed through
 * getters and setters with no checks.
 */
package com.norleria.userapp.bean.common;

public class ImageEntity {
    private String image_desc;
    private String image_original;
    private String image_thumb;

    public String getImage_desc() {
        return image_desc;
    }

    public void setImage_desc(String image_desc) {
        this.image_desc = image_desc;
    }

    public String getImage_original() {
        return image_original;
    }

    public void setImage_original(String image_original) {
        this.image_original = image_original;
    }

    public String getImage_thumb() {
        return image_thumb;
    }

    public void setImage_thumb(String image_thumb) {
        this.image_thumb = image_thumb;
    }
}
