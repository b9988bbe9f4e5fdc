/*
 * Holds one reply under a post: reply id, the replier's user id, name and avatar, the send time
 * and the text, all strings passed through unchanged.
 */
package com.norleria.userapp.bean.discovery;

/**
 * 动态回复
 */
public class DynamicReply {

    private String reply_id;
    private String user_id;
    private String nickname;
    private String avatar;
    /**
     * Named send_time here but reply_time in DynamicNewReply; both are plain text.
     */
    private String send_time;
    private String content;

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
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

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
