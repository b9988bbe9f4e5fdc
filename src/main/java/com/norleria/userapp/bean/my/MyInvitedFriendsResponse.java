/*
 * Holds the friends the user invited: a filter map keyed by level_id, a total count, and one
 * MyInvitedFriends entry per friend with that friend's upgrade history. invite_total is stored
 * separately and is not computed from the size of lists.
 */
package com.norleria.userapp.bean.my;

import java.util.List;
import java.util.Map;

/**
 * 我邀请的好友
 */
public class MyInvitedFriendsResponse {

    /**
     * The map is used as given, and its iteration order depends on its implementation. Code that
     * needs a stable order of level_id keys has to sort them itself.
     */
    private Map<String, String> invite_type;//筛选类型：key 为 level_id
    private int invite_total;
    private List<MyInvitedFriends> lists;

    public Map<String, String> getInvite_type() {
        return invite_type;
    }

    public void setInvite_type(Map<String, String> invite_type) {
        this.invite_type = invite_type;
    }

    public int getInvite_total() {
        return invite_total;
    }

    public void setInvite_total(int invite_total) {
        this.invite_total = invite_total;
    }

    public List<MyInvitedFriends> getLists() {
        return lists;
    }

    public void setLists(List<MyInvitedFriends> lists) {
        this.lists = lists;
    }

    /**
     * 邀请的好友
     */
    public static class MyInvitedFriends {

        private String avatar;
        private String nickname;
        /**
         * add_time here is a long of seconds, while UserUpgrade.add_time is a String, so the two
         * cannot be compared without converting one of them.
         */
        private long add_time;//秒
        /**
         * user_level is an int and user_level_titke is a separate String. Nothing ties the number
         * to its text, so each is read as stored.
         */
        private int user_level;
        private String user_level_titke;
        /**
         * user_upgrade keeps UserUpgrade records in the order they were set and reads null when
         * never set.
         */
        private List<UserUpgrade> user_upgrade;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public String getUser_level_titke() {
            return user_level_titke;
        }

        public void setUser_level_titke(String user_level_titke) {
            this.user_level_titke = user_level_titke;
        }

        public List<UserUpgrade> getUser_upgrade() {
            return user_upgrade;
        }

        public void setUser_upgrade(List<UserUpgrade> user_upgrade) {
            this.user_upgrade = user_upgrade;
        }
    }

    /**
     * 升级记录
     */
    public static class UserUpgrade {

        /**
         * UserUpgrade is nested in the response itself, not in MyInvitedFriends, so it is referred
         * to as MyInvitedFriendsResponse.UserUpgrade.
         */
        private String title;
        private String add_time;
        private String user_title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUser_title() {
            return user_title;
        }

        public void setUser_title(String user_title) {
            this.user_title = user_title;
        }
    }
}
