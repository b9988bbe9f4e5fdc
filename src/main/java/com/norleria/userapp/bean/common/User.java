/*
 * Holds the logged-in user's profile: ids, phone, names, avatars, level, region ids, the API token
 * and a login code. It implements Serializable, and so do its two nested classes and the Token
 * type it holds. This matters because Java serialization of a User throws NotSerializableException
 * if any non-transient field's object is not serializable. No method computes or checks anything:
 * unset object fields stay null and ints stay 0.
 */
package com.norleria.userapp.bean.common;

import java.io.Serializable;

/**
 * 登录用户
 */
public class User implements Serializable {

    private String user_id;
    private String mobile;
    /**
     * A second phone field, kept apart from mobile; both are stored exactly as given.
     */
    private String mobile_encode;
    private String nickname;
    private String avatar;
    private String avatar_original;
    /**
     * Numeric code whose values are not given here; an unset value reads 0.
     */
    private int gender;
    /**
     * Text, not a date type; nothing here parses it.
     */
    private String birthday;
    /**
     * Holds only a title text, separate from the numeric user_levle below.
     */
    private LevelInfoBean level_info;
    private String last_login_time;
    private String region_name;
    /**
     * The province, city and region ids are strings, while region_name holds the shown text.
     */
    private String province_id;
    private String city_id;
    private String region_id;
    /**
     * The name is used as it stands; the class is named user_level in
     * StoreCheckoutInfoResponse.UserInfo, so the two are not interchangeable by name.
     */
    private int user_levle;
    /**
     * Token's own field is also named api_token, so the raw string is read as
     * getApi_token().getApi_token().
     */
    private Token api_token;
    /**
     * This also nests a same-named string, read as getLogin_encode().getLogin_encode().
     */
    private LoginEncodeBean login_encode;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile_encode() {
        return mobile_encode;
    }

    public void setMobile_encode(String mobile_encode) {
        this.mobile_encode = mobile_encode;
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

    public String getAvatar_original() {
        return avatar_original;
    }

    public void setAvatar_original(String avatar_original) {
        this.avatar_original = avatar_original;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public int getUser_levle() {
        return user_levle;
    }

    public void setUser_levle(int user_levle) {
        this.user_levle = user_levle;
    }

    public Token getApi_token() {
        return api_token;
    }

    public void setApi_token(Token api_token) {
        this.api_token = api_token;
    }

    public LoginEncodeBean getLogin_encode() {
        return login_encode;
    }

    public void setLogin_encode(LoginEncodeBean login_encode) {
        this.login_encode = login_encode;
    }

    /**
     * Serializable so that a User holding one can be serialized.
     */
    public static class LevelInfoBean implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Serializable for the same reason as LevelInfoBean.
     */
    public static class LoginEncodeBean implements Serializable {

        private String login_encode;

        public String getLogin_encode() {
            return login_encode;
        }

        public void setLogin_encode(String login_encode) {
            this.login_encode = login_encode;
        }
    }
}
