/*
 * Holds whether the current user follows this member: 1 means followed, and an unset value reads
 * 0.
 */
package com.norleria.userapp.bean.discovery;

/**
 * 我与该会员的关系
 */
public class VipClubUserFlow {

    private int is_follow;//1 已关注

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
