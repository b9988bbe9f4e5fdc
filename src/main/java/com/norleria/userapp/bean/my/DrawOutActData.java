/*
 * Groups a wallet summary with a list of bank cards, both plain data holders filled through
 * setters and read through getters with no checks or conversion. Every value in both nested
 * classes is kept as a String, numbers and times included, so parsing and formatting fall to the
 * caller. Neither class implements Serializable, unlike the Bankcard type in BankCardResponse,
 * which carries a smaller set of the same card fields.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

public class DrawOutActData {

    /**
     * Null until setWallet_info is called; callers must check it before reading balances from it.
     */
    private WalletInfoBean wallet_info;
    /**
     * The getter returns this same list reference, so edits a caller makes to it change this
     * object's state; it stays null if never set.
     */
    private List<BankcardListsBean> bankcard_lists;

    public WalletInfoBean getWallet_info() {
        return wallet_info;
    }

    public void setWallet_info(WalletInfoBean wallet_info) {
        this.wallet_info = wallet_info;
    }

    public List<BankcardListsBean> getBankcard_lists() {
        return bankcard_lists;
    }

    public void setBankcard_lists(List<BankcardListsBean> bankcard_lists) {
        this.bankcard_lists = bankcard_lists;
    }

    /**
     * Same field names as MyAssets.WalletInfoBean, but here integral_exchange_ration and
     * exchange_integral are Strings rather than ints, so the two classes cannot share values
     * without conversion.
     */
    public static class WalletInfoBean {

        /**
         * Strings hold the amounts exactly as set; an unset field reads null, not zero, so
         * arithmetic needs a null check and a parse such as new BigDecimal("10.50").
         */
        private String money;
        private String integral;
        private String integral_exchange_ration;
        private String exchange_integral;
        /**
         * lock_state is a String, so any comparison must be done as text, for example
         * "1".equals(lock_state), which stays false when it is null.
         */
        private String lock_state;
        private String frozen_money;
        private String frozen_integral;
        private String total_money;
        private String total_integral;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getIntegral_exchange_ration() {
            return integral_exchange_ration;
        }

        public void setIntegral_exchange_ration(String integral_exchange_ration) {
            this.integral_exchange_ration = integral_exchange_ration;
        }

        public String getExchange_integral() {
            return exchange_integral;
        }

        public void setExchange_integral(String exchange_integral) {
            this.exchange_integral = exchange_integral;
        }

        public String getLock_state() {
            return lock_state;
        }

        public void setLock_state(String lock_state) {
            this.lock_state = lock_state;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public void setFrozen_money(String frozen_money) {
            this.frozen_money = frozen_money;
        }

        public String getFrozen_integral() {
            return frozen_integral;
        }

        public void setFrozen_integral(String frozen_integral) {
            this.frozen_integral = frozen_integral;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getTotal_integral() {
            return total_integral;
        }

        public void setTotal_integral(String total_integral) {
            this.total_integral = total_integral;
        }
    }

    /**
     * Carries the same card fields as BankCardResponse.Bankcard plus add_time, update_time,
     * flag_delete and user_id.
     */
    public static class BankcardListsBean {

        private String bankcard_id;
        private String card_no;
        /**
         * banktype_id is a String here as in Bankcard, while BankCardResponse.Banktype holds it as
         * an int.
         */
        private String banktype_id;
        private String card_name;
        private String bank_region;
        /**
         * Times are kept as Strings with no parsing, so ordering cards by these fields as stored
         * compares text, not instants.
         */
        private String add_time;
        private String update_time;
        /**
         * flag_delete is plain text; nothing in this class filters cards by it, so the list may
         * hold entries with any value here.
         */
        private String flag_delete;
        private String mobile;
        private String user_id;
        private String banktype_icon;
        private String banktype_color;
        private String banktype_name;

        public String getBankcard_id() {
            return bankcard_id;
        }

        public void setBankcard_id(String bankcard_id) {
            this.bankcard_id = bankcard_id;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getBanktype_id() {
            return banktype_id;
        }

        public void setBanktype_id(String banktype_id) {
            this.banktype_id = banktype_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getBank_region() {
            return bank_region;
        }

        public void setBank_region(String bank_region) {
            this.bank_region = bank_region;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getFlag_delete() {
            return flag_delete;
        }

        public void setFlag_delete(String flag_delete) {
            this.flag_delete = flag_delete;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getBanktype_icon() {
            return banktype_icon;
        }

        public void setBanktype_icon(String banktype_icon) {
            this.banktype_icon = banktype_icon;
        }

        public String getBanktype_color() {
            return banktype_color;
        }

        public void setBanktype_color(String banktype_color) {
            this.banktype_color = banktype_color;
        }

        public String getBanktype_name() {
            return banktype_name;
        }

        public void setBanktype_name(String banktype_name) {
            this.banktype_name = banktype_name;
        }
    }
}
