/*
 * Holds one new reply to a post: reply id, post id, the replier's name and avatar, the reply text,
 * the time and one image of the post. All seven values are strings passed through getters and
 * setters unchanged.
 */
package com.norleria.userapp.bean.discovery;

/**
 * 动态的新回复
 */
public class DynamicNewReply {

    private String reply_id;
    /**
     * The post this reply belongs to.
     */
    private String share_id;
    private String nickname;
    private String avatar;
    private String reply_content;
    /**
     * Time as text; nothing here parses it.
     */
    private String reply_time;
    /**
     * Holds only the post's first image as one string, unlike Dynamic.share_photo, which is a list
     * of ImageEntity.
     */
    private String share_photo;//动态的第一张图片

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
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

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getShare_photo() {
        return share_photo;
    }

    public void setShare_photo(String share_photo) {
        this.share_photo = share_photo;
    }
}
