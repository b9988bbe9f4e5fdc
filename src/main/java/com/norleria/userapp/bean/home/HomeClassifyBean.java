/*
 * Holds one home page category with an id, a name and a remark text; it is Serializable, so an
 * instance can go where Java serialization is required.
 */
package com.norleria.userapp.bean.home;

import java.io.Serializable;

/**
 * 首页分类
 */
public class HomeClassifyBean implements Serializable {

    /**
     * The field names match HomeMenu's id and name, but the two classes are not related by type.
     */
    private String category_id;
    private String category_name;
    private String category_remark;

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

    public String getCategory_remark() {
        return category_remark;
    }

    public void setCategory_remark(String category_remark) {
        this.category_remark = category_remark;
    }
}
