/*
 * Holds one store review with its reviewer name and avatar, text, a time string, attached images
 * and store replies, and has no logic beyond getters and setters. Each setter keeps the reference
 * it receives and does not copy it. A list passed to setImg_list or setReply_list is therefore
 * shared with the caller, and later changes to that list show through the getter. Fields never set
 * read back as null.
 */
package com.norleria.userapp.bean.home;

import java.util.List;

/**
 * 门店评价
 */
public class StoreComment {

    private String nickname;
    private String avatar;
    private String content;
    /**
     * add_time is kept as a String here, unlike the long second counts in several other beans. It
     * cannot be compared or sorted as a time without parsing first.
     */
    private String add_time;
    private List<ImgList> img_list;
    private List<ReplyListBean> reply_list;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public List<ImgList> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgList> img_list) {
        this.img_list = img_list;
    }

    public List<ReplyListBean> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<ReplyListBean> reply_list) {
        this.reply_list = reply_list;
    }

    /**
     * 评价图片
     */
    public static class ImgList {

        /**
         * ImgList is a static nested class, so an instance holds no link to an enclosing
         * StoreComment and can be built on its own.
         */
        private String image_original;
        private String image_thumb;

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

    /**
     * 商家回复
     */
    public static class ReplyListBean {

        private String store_name;
        private String content;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
