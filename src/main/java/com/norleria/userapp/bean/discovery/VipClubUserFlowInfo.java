/*
 * Holds one followed or follower entry as the other user's id and avatar, both plain strings.
 */
package com.norleria.userapp.bean.discovery;

/**
 * 关注/粉丝
 */
public class VipClubUserFlowInfo {

    /**
     * The id of the other user in the relation, as a string.
     */
    private String others_id;
    private String avatar;

    public String getOthers_id() {
        return others_id;
    }

    public void setOthers_id(String others_id) {
        this.others_id = others_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
