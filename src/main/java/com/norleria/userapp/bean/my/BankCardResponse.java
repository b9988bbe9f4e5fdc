/*
 * Holds two lists side by side: the user's bank cards as Bankcard entries and the available bank
 * types as Banktype entries, each reached through a plain getter and setter with no checks. Only
 * the two nested classes implement Serializable; the outer response does not, so it cannot itself
 * be written with Java serialization.
 */
package com.norleria.userapp.bean.my;

import java.io.Serializable;
import java.util.List;

public class BankCardResponse {

    /**
     * Null until setBankcard_lists is called; the getter hands back this same list, so changes a
     * caller makes to it show up here.
     */
    private List<Bankcard> bankcard_lists;
    private List<Banktype> banktype_lists;

    public List<Bankcard> getBankcard_lists() {
        return bankcard_lists;
    }

    public void setBankcard_lists(List<Bankcard> bankcard_lists) {
        this.bankcard_lists = bankcard_lists;
    }

    public List<Banktype> getBanktype_lists() {
        return banktype_lists;
    }

    public void setBanktype_lists(List<Banktype> banktype_lists) {
        this.banktype_lists = banktype_lists;
    }

    /**
     * Card fields are all Strings, including banktype_id, while Banktype stores banktype_id as an
     * int, so matching a card to its type needs a conversion such as Integer.parseInt("3") giving
     * 3.
     */
    public static class Bankcard implements Serializable{
        private String bankcard_id;
        private String card_no;
        private String banktype_id;
        private String card_name;
        private String bank_region;
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBanktype_color() {
            return banktype_color;
        }

        public void setBanktype_color(String banktype_color) {
            this.banktype_color = banktype_color;
        }

        public String getBanktype_icon() {
            return banktype_icon;
        }

        public void setBanktype_icon(String banktype_icon) {
            this.banktype_icon = banktype_icon;
        }

        /**
         * These three fields sit after the accessors above that read them; Java field order does
         * not matter, so they still back getBanktype_color, getBanktype_icon and getBanktype_name.
         */
        private String banktype_color;
        private String banktype_icon;
        private String banktype_name;

        public String getBankcard_id() {
            return bankcard_id;
        }

        public void setBankcard_id(String bankcard_id) {
            this.bankcard_id = bankcard_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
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


        public String getBank_region() {
            return bank_region;
        }

        public void setBank_region(String bank_region) {
            this.bank_region = bank_region;
        }

        public String getBanktype_name() {
            return banktype_name;
        }

        public void setBanktype_name(String banktype_name) {
            this.banktype_name = banktype_name;
        }
    }



    public static class Banktype implements Serializable {

        /**
         * Primitive int, so an unset Banktype reads 0 rather than null.
         */
        private int banktype_id;
        private String banktype_name;

        public int getBanktype_id() {
            return banktype_id;
        }

        public void setBanktype_id(int banktype_id) {
            this.banktype_id = banktype_id;
        }

        public String getBanktype_name() {
            return banktype_name;
        }

        public void setBanktype_name(String banktype_name) {
            this.banktype_name = banktype_name;
        }
    }
}
