/*
 * Describes one feed post: its author, time, text, photos, place and coordinates, its reply and
 * like counts, and status codes for the viewer. The share_type field decides whether store_info
 * applies: 0 is a plain post and any other value links a store. Values are set and read as they
 * are, and nothing here keeps the counts and the status codes in step.
 */
package com.norleria.userapp.bean.discovery;

import com.norleria.userapp.bean.common.ImageEntity;

import java.util.List;

/**
 * 动态
 */
public class Dynamic {

    private String share_id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String share_time;
    private String content;
    /**
     * An unset value reads 0, a plain post; per the note, store_info only has meaning when this is
     * not 0.
     */
    private int share_type;//0 普通动态，其他 关联门店
    /**
     * Holds the store's id and name; null for a post that never received one.
     */
    private StoreInfoBean store_info;
    /**
     * The photos are ImageEntity elements from the common package, not plain strings.
     */
    private List<ImageEntity> share_photo;
    private String region;
    /**
     * 0.0 is a real coordinate, so an unset latitude or longitude cannot be told apart from one
     * that was set.
     */
    private double latitude;
    private double longitude;
    /**
     * The counts are ints, and nothing here updates like_num when like_status changes, so callers
     * must change both together.
     */
    private int reply_num;
    private int like_num;
    /**
     * Only 1 has a noted meaning; the unset 0 is not marked as liked.
     */
    private int like_status;//1 已点赞
    /**
     * Four codes: 1 followed, 0 and 2 both not followed, 3 do not show; a "not followed" check
     * must accept both 0 and 2.
     */
    private int follow_status;//1 已关注，0/2 未关注，3 不显示
    /**
     * 1 allows deletion; by the note, the unset 0 does not.
     */
    private int delete_status;//1 可删除

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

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

    public String getShare_time() {
        return share_time;
    }

    public void setShare_time(String share_time) {
        this.share_time = share_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public List<ImageEntity> getShare_photo() {
        return share_photo;
    }

    public void setShare_photo(List<ImageEntity> share_photo) {
        this.share_photo = share_photo;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public int getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(int delete_status) {
        this.delete_status = delete_status;
    }

    /**
     * 关联的门店
     */
    public static class StoreInfoBean {

        /**
         * The id and the name are both strings, and either is null when not set.
         */
        private String store_id;
        private String store_name;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
