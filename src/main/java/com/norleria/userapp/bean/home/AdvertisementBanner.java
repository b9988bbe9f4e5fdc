/*
 * Holds one ad: its image, a target type, a link and the linked object's id. The line_type field
 * picks the target: 1 goods, 2 activity, 3 link, 4 store.
 */
package com.norleria.userapp.bean.home;

import java.io.Serializable;

/**
 * 广告
 */
public class AdvertisementBanner implements Serializable {

    private String show_img;
    /**
     * An unset value reads 0, which matches none of the four noted types.
     */
    private int line_type;//1 商品，2 活动，3 链接，4 门店
    private String line_url;
    /**
     * Serializable like the outer class, so a banner can be serialized together with its relation
     * data.
     */
    private RelationDataBean relation_data;

    public String getShow_img() {
        return show_img;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }

    public int getLine_type() {
        return line_type;
    }

    public void setLine_type(int line_type) {
        this.line_type = line_type;
    }

    public String getLine_url() {
        return line_url;
    }

    public void setLine_url(String line_url) {
        this.line_url = line_url;
    }

    public RelationDataBean getRelation_data() {
        return relation_data;
    }

    public void setRelation_data(RelationDataBean relation_data) {
        this.relation_data = relation_data;
    }

    /**
     * 广告关联的对象
     */
    public static class RelationDataBean implements Serializable {

        /**
         * The id is a string for every target type.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
