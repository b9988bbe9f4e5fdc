/*
 * Carries the new-reply alert: how many new messages there are and one avatar to show with it.
 */
package com.norleria.userapp.bean.discovery;

/**
 * 新回复提醒
 */
public class ReplyNewMsg {

    /**
     * An unset value reads 0.
     */
    private int message_count;
    private String avatar;

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
