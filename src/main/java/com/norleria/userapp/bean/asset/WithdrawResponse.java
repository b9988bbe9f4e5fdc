/*
 * Holds the withdraw page data in four parts: the withdrawable wallet balance, the bank cards, the
 * balance items that may or may not be withdrawn, and the page text. Each part is a nested static
 * class that the outer object reaches through plain getters and setters. Nothing is computed or
 * checked, so any field never set stays null for objects and lists and 0 for numbers.
 */
package com.norleria.userapp.bean.asset;

import java.util.List;

/**
 * 提现页数据
 */
public class WithdrawResponse {

    /**
     * A single wallet object whose money is the withdrawable balance as a double.
     */
    private WalletInfoBean wallet_info;
    /**
     * Cards the user can withdraw to; the setter stores the caller's list reference itself, not a
     * copy.
     */
    private List<BankcardListsBean> bankcard_lists;
    /**
     * Balance items, each with its own withdraw flag and its own list of reasons.
     */
    private List<WithdrawBalance> withdraw_balance;
    /**
     * Page texts: one marquee line and a list of tip lines.
     */
    private CopywriterBean copywriter;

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

    public List<WithdrawBalance> getWithdraw_balance() {
        return withdraw_balance;
    }

    public void setWithdraw_balance(List<WithdrawBalance> withdraw_balance) {
        this.withdraw_balance = withdraw_balance;
    }

    public CopywriterBean getCopywriter() {
        return copywriter;
    }

    public void setCopywriter(CopywriterBean copywriter) {
        this.copywriter = copywriter;
    }

    /**
     * 钱包
     */
    public static class WalletInfoBean {

        /**
         * Kept as a double, unlike WithdrawBalance.money, which is text; a value never set reads
         * 0.0.
         */
        private double money;//可提现余额

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }

    /**
     * 银行卡
     */
    public static class BankcardListsBean {

        private String bankcard_id;
        private String card_no;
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

        public String getBanktype_name() {
            return banktype_name;
        }

        public void setBanktype_name(String banktype_name) {
            this.banktype_name = banktype_name;
        }
    }

    /**
     * 可提现的余额项
     */
    public static class WithdrawBalance {

        private String title;
        /**
         * The amount is text here, not a number, so sums or comparisons must parse it first.
         */
        private String money;
        private String explain;
        /**
         * An unset flag reads 0, which the note marks as not withdrawable.
         */
        private int flag_withdraw;//1 可提现，0 不可提现
        /**
         * Per the note, this only has meaning when flag_withdraw is 0; it is null until set.
         */
        private List<String> remark;//不可提现的原因

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public int getFlag_withdraw() {
            return flag_withdraw;
        }

        public void setFlag_withdraw(int flag_withdraw) {
            this.flag_withdraw = flag_withdraw;
        }

        public List<String> getRemark() {
            return remark;
        }

        public void setRemark(List<String> remark) {
            this.remark = remark;
        }
    }

    /**
     * 提现页文案
     */
    public static class CopywriterBean {

        private String marquee;//跑马灯
        /**
         * One string per tip line; null until set.
         */
        private List<String> withdraw_tips;

        public String getMarquee() {
            return marquee;
        }

        public void setMarquee(String marquee) {
            this.marquee = marquee;
        }

        public List<String> getWithdraw_tips() {
            return withdraw_tips;
        }

        public void setWithdraw_tips(List<String> withdraw_tips) {
            this.withdraw_tips = withdraw_tips;
        }
    }
}
