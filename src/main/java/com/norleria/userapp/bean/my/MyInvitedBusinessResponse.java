/*
 * Holds the merchants the user invited: a filter map, a total count, a sign-up contact block and
 * the merchant list. total_record is its own field and is not derived from the size of lists, so
 * the two can hold different numbers. The nested beans are static and read null until set.
 */
package com.norleria.userapp.bean.my;

import java.util.List;
import java.util.Map;

/**
 * 我邀请的商户
 */
public class MyInvitedBusinessResponse {

    /**
     * The Map interface promises no iteration order, so anything built by iterating invite_type
     * follows the supplied implementation. For example, a LinkedHashMap keeps insertion order and
     * a HashMap keeps none.
     */
    private Map<String, String> invite_type;//筛选类型：key 为 level_id
    private int total_record;
    private SignStore sign_store;
    private List<InvitedBusiness> lists;

    public Map<String, String> getInvite_type() {
        return invite_type;
    }

    public void setInvite_type(Map<String, String> invite_type) {
        this.invite_type = invite_type;
    }

    public int getTotal_record() {
        return total_record;
    }

    public void setTotal_record(int total_record) {
        this.total_record = total_record;
    }

    public SignStore getSign_store() {
        return sign_store;
    }

    public void setSign_store(SignStore sign_store) {
        this.sign_store = sign_store;
    }

    public List<InvitedBusiness> getLists() {
        return lists;
    }

    public void setLists(List<InvitedBusiness> lists) {
        this.lists = lists;
    }

    /**
     * 商户签约
     */
    public static class SignStore {

        private String title;
        /**
         * hotline is a list of strings that can hold several numbers. It may also be empty or
         * null, and those two cases differ.
         */
        private List<String> hotline;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getHotline() {
            return hotline;
        }

        public void setHotline(List<String> hotline) {
            this.hotline = hotline;
        }
    }

    /**
     * 邀请的商户
     */
    public static class InvitedBusiness {

        private String store_id;
        private String store_logo;
        private String store_name;
        /**
         * add_time counts seconds, so multiply by 1000 for millisecond APIs; 3600 becomes 3600000.
         */
        private long add_time;//秒
        /**
         * earnings and income are both Strings, so any sum or comparison across merchants needs
         * parsing first.
         */
        private String earnings;//收益占比
        private String income;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public String getEarnings() {
            return earnings;
        }

        public void setEarnings(String earnings) {
            this.earnings = earnings;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }
    }
}
