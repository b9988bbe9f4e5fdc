/*
 * Bundles four parts of an assets view: a wallet summary, a paged list of rebate entries, a list
 * of task rewards and a shared-income summary, each stored and returned through plain accessors
 * with no checks. Any part left unset reads null, so callers must check each before use.
 * SharedIncome is an inner class while the others are static nested classes, which changes how
 * instances are created.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

public class MyAssets {

    private WalletInfoBean wallet_info;
    private RewardPageBean reward_page;
    /**
     * Returned as the same list reference the setter stored, so changes a caller makes are visible
     * through this object.
     */
    private List<AssetsGetTaskReward> task_invite;

    public RewardPageBean getReward_page() {
        return reward_page;
    }

    public void setReward_page(RewardPageBean reward_page) {
        this.reward_page = reward_page;
    }

    public WalletInfoBean getWallet_info() {
        return wallet_info;
    }

    public void setWallet_info(WalletInfoBean wallet_info) {
        this.wallet_info = wallet_info;
    }

    public List<AssetsGetTaskReward> getTask_invite() {
        return task_invite;
    }

    public void setTask_invite(List<AssetsGetTaskReward> task_invite) {
        this.task_invite = task_invite;
    }

    /**
     * Declared after the other accessors; Java field order has no effect on behaviour.
     */
    private SharedIncome share_income;

    public SharedIncome getShare_income() {
        return share_income;
    }

    public void setShare_income(SharedIncome share_income) {
        this.share_income = share_income;
    }

    /**
     * Not static, so each instance needs an enclosing MyAssets and keeps a reference to it; code
     * outside must write assets.new SharedIncome() rather than new SharedIncome().
     */
    public class SharedIncome {

        /**
         * Counts and incomes are all Strings here, so summing them needs parsing, for example
         * Integer.parseInt("3") plus Integer.parseInt("5") gives 8.
         */
        private String total_num;
        private String vip10_num;
        private String vip2_num;
        private String vip1_num;
        private String rebate_income;
        private String total_income;
        /**
         * This String shares its name with MyAssets.share_income; inside SharedIncome the name
         * refers to this field, so getShare_income here returns the String, not the outer object.
         */
        private String share_income;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getVip10_num() {
            return vip10_num;
        }

        public void setVip10_num(String vip10_num) {
            this.vip10_num = vip10_num;
        }

        public String getVip2_num() {
            return vip2_num;
        }

        public void setVip2_num(String vip2_num) {
            this.vip2_num = vip2_num;
        }

        public String getVip1_num() {
            return vip1_num;
        }

        public void setVip1_num(String vip1_num) {
            this.vip1_num = vip1_num;
        }

        public String getRebate_income() {
            return rebate_income;
        }

        public void setRebate_income(String rebate_income) {
            this.rebate_income = rebate_income;
        }

        public String getTotal_income() {
            return total_income;
        }

        public void setTotal_income(String total_income) {
            this.total_income = total_income;
        }

        public String getShare_income() {
            return share_income;
        }

        public void setShare_income(String share_income) {
            this.share_income = share_income;
        }
    }

    /**
     * Unlike DrawOutActData.WalletInfoBean, integral_exchange_ration and exchange_integral are
     * ints here, so an unset value reads 0, while the amount fields stay Strings that read null.
     */
    public static class WalletInfoBean {

        private String integral;
        private String lock_state;
        private String frozen_integral;
        private String total_integral;
        private String money;
        private String frozen_money;
        private String total_money;
        /**
         * Primitive ints, so getIntegral_exchange_ration and getExchange_integral never return
         * null.
         */
        private int integral_exchange_ration;
        private int exchange_integral;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getLock_state() {
            return lock_state;
        }

        public void setLock_state(String lock_state) {
            this.lock_state = lock_state;
        }

        public String getFrozen_integral() {
            return frozen_integral;
        }

        public void setFrozen_integral(String frozen_integral) {
            this.frozen_integral = frozen_integral;
        }

        public String getTotal_integral() {
            return total_integral;
        }

        public void setTotal_integral(String total_integral) {
            this.total_integral = total_integral;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public void setFrozen_money(String frozen_money) {
            this.frozen_money = frozen_money;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public int getIntegral_exchange_ration() {
            return integral_exchange_ration;
        }

        public void setIntegral_exchange_ration(int integral_exchange_ration) {
            this.integral_exchange_ration = integral_exchange_ration;
        }

        public int getExchange_integral() {
            return exchange_integral;
        }

        public void setExchange_integral(int exchange_integral) {
            this.exchange_integral = exchange_integral;
        }
    }

    /**
     * Holds one page of AssetsGetStoreRebate entries with count and page numbers as set; nothing
     * here ties count to lists.size() or checks that page is positive.
     */
    public static class RewardPageBean {

        /**
         * Both default to 0 when unset, the same value a set zero would give, so the two cases
         * cannot be told apart.
         */
        private int count;
        private int page;
        private List<AssetsGetStoreRebate> lists;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<AssetsGetStoreRebate> getLists() {
            return lists;
        }

        public void setLists(List<AssetsGetStoreRebate> lists) {
            this.lists = lists;
        }
    }
}
