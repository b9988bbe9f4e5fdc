/*
 * Holds the pay-at-store page data: the store's discount, plus the paying user's points,
 * pay-password flag and level. UserInfo is also the type of CheckoutOrder's user_info, so both
 * responses share one user shape.
 */
package com.norleria.userapp.bean.home;

/**
 * 买单页数据
 */
public class StoreCheckoutInfoResponse {

    private StoreInfoBean store_info;
    private UserInfo user_info;

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    /**
     * 门店
     */
    public static class StoreInfoBean {

        /**
         * Same encoding as Store.store_discount: 85 means paying 85%, e.g. a bill of 100 becomes
         * 85.
         */
        private int discount;//折扣，85 即 8.5 折

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }
    }

    /**
     * 买单用户
     */
    public static class UserInfo {

        /**
         * Current points as an int; set against CheckoutOrder.pay_integral, e.g. 500 points minus
         * 300 leaves 200.
         */
        private int integral;//当前积分
        /**
         * 1 means a pay password is set; an unset value reads 0, which the note leaves as not set.
         */
        private int is_set_pay_password;//1 已设置支付密码
        /**
         * Named user_level here but user_levle in User.
         */
        private int user_level;

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getIs_set_pay_password() {
            return is_set_pay_password;
        }

        public void setIs_set_pay_password(int is_set_pay_password) {
            this.is_set_pay_password = is_set_pay_password;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }
    }
}
