/*
 * Holds the detail of one review, with a score, text, photos and the store logo, through getters
 * and setters only. score is a primitive int, so an unset score reads 0, which is outside the
 * noted 1-5. setScore stores any int without a range check.
 */
package com.norleria.userapp.bean.home;

import java.util.List;

/**
 * 订单评价详情
 */
public class StoreCommentDetail {

    private int score;//1-5
    private String content;
    /**
     * An unset photo reads null rather than an empty list, so code that iterates it needs a null
     * check first.
     */
    private List<PhotoBean> photo;
    private StoreInfoBean store_info;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    /**
     * 评价图片
     */
    public static class PhotoBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * 门店
     */
    public static class StoreInfoBean {

        private String store_logo;

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }
    }
}
