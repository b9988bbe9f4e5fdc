/*
 * Store rebate record for the assets list, carrying store, amount, claim status and reward box
 * rows. Both type methods return the constant 2, placing every instance in the same multi-item
 * slot, while the task reward bean uses 1, so the two kinds can share one list and still be told
 * apart. The class is Serializable, so every field value must be serializable at runtime,
 * including the concrete lists stored in box_explain and box_reward.
 */
package com.norleria.userapp.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * removing fields makes earlier serialized forms unreadable.
 */
public class AssetsGetStoreRebate implements AssetsItemType,Serializable{


    private String store_name;
    private long add_time;
    /**
     * money is a double here but a String in AssetsGetTaskReward, so code handling both kinds
     * cannot read the amount the same way.
     */
    private double money;
    private String pay_classify;
    private String pay_classify_name;
    private  String change_id;
    private String reward_id;
    /**
     * Numeric claim state, with receive_status_title holding its text; receive_time is a separate
     * raw long.
     */
    private int receive_status;
    private String receive_status_title;
    private long receive_time;
    private String remark;
    private String reward_source;

    /**
     * Each inner list is a row of strings; the same pair of fields sits inside
     * AssetsGetTaskReward.RewardBoxBean, but here they are directly on the rebate.
     */
    private List<List<String>> box_explain;
    private List<List<String>> box_reward;

    /**
     * Must differ from ASSETS_ITEM_TYPE_TASK (1); if both were equal, an adapter keyed on
     * getItemType could not tell rebate rows from task rows.
     */
    public static final int ASSETS_ITEM_TYPE_REWARD = 2;
    public String getChange_id() {
        return change_id;
    }

    public void setChange_id(String change_id) {
        this.change_id = change_id;
    }

    public String getReward_source() {
        return reward_source;
    }

    public void setReward_source(String reward_source) {
        this.reward_source = reward_source;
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

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPay_classify() {
        return pay_classify;
    }

    public void setPay_classify(String pay_classify) {
        this.pay_classify = pay_classify;
    }

    public String getPay_classify_name() {
        return pay_classify_name;
    }

    public void setPay_classify_name(String pay_classify_name) {
        this.pay_classify_name = pay_classify_name;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }

    public String getReceive_status_title() {
        return receive_status_title;
    }

    public void setReceive_status_title(String receive_status_title) {
        this.receive_status_title = receive_status_title;
    }

    public long getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(long receive_time) {
        this.receive_time = receive_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReward_id() {
        return reward_id;
    }

    public void setReward_id(String reward_id) {
        this.reward_id = reward_id;
    }

    public List<List<String>> getBox_explain() {
        return box_explain;
    }

    public void setBox_explain(List<List<String>> box_explain) {
        this.box_explain = box_explain;
    }

    public List<List<String>> getBox_reward() {
        return box_reward;
    }

    public void setBox_reward(List<List<String>> box_reward) {
        this.box_reward = box_reward;
    }

    @Override
    public int getType() {
        // getType and getItemType share the constant, so either one identifies the row kind.
        return ASSETS_ITEM_TYPE_REWARD;
    }

    @Override
    public int getItemType() {
        return ASSETS_ITEM_TYPE_REWARD;
    }
}
