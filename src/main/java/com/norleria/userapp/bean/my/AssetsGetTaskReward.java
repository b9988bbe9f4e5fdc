/*
 * Task reward record for the assets list: progress counters, amounts, a title and an optional
 * reward box. getType and getItemType both return 1, which separates these rows from store rebates
 * returning 2, and a static getter exposes the same constant without an instance. The nested
 * RewardBoxBean groups the box_explain and box_reward rows and implements Serializable because the
 * outer class does and holds it in a field.
 */
package com.norleria.userapp.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the derived one changes whenever the fields change, breaking
 * reads of earlier serialized forms.
 */
public class AssetsGetTaskReward implements AssetsItemType,Serializable {


    /**
     * Fixed at 1; changing it to 2 would collide with
     * AssetsGetStoreRebate.ASSETS_ITEM_TYPE_REWARD.
     */
    public static final int ASSETS_ITEM_TYPE_TASK = 1;
    /**
     * money is a String, whereas reward_money and task_money are doubles; no conversion between
     * them happens in this class.
     */
    private String money;
    private long receive_time;
    private String remark;
    /**
     * complete_num, complete_percent and max_num are stored independently; for 3 of 5, nothing
     * here sets the percent to 60.
     */
    private int complete_num;
    private int complete_percent;
    private int max_num;
    private RewardBoxBean reward_box;
    private double reward_money;
    private String task_added_money;
    private double task_money;
    private String task_title;
    private int user_level;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    @Override
    public int getType() {
        return ASSETS_ITEM_TYPE_TASK;
    }

    public int getComplete_num() {
        return complete_num;
    }

    public void setComplete_num(int complete_num) {
        this.complete_num = complete_num;
    }

    public int getComplete_percent() {
        return complete_percent;
    }

    public void setComplete_percent(int complete_percent) {
        this.complete_percent = complete_percent;
    }

    /**
     * Static access to the type constant, the same value getType returns.
     */
    public static int getAssetsItemTypeTask() {
        return ASSETS_ITEM_TYPE_TASK;
    }

    public int getMax_num() {
        return max_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public RewardBoxBean getReward_box() {
        return reward_box;
    }

    public void setReward_box(RewardBoxBean reward_box) {
        this.reward_box = reward_box;
    }

    public double getReward_money() {
        return reward_money;
    }

    public void setReward_money(double reward_money) {
        this.reward_money = reward_money;
    }

    public String getTask_added_money() {
        return task_added_money;
    }

    public void setTask_added_money(String task_added_money) {
        this.task_added_money = task_added_money;
    }

    public double getTask_money() {
        return task_money;
    }

    public void setTask_money(double task_money) {
        this.task_money = task_money;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    @Override
    public int getItemType() {
        return ASSETS_ITEM_TYPE_TASK;
    }

    /**
     * Without Serializable here, serializing a reward whose reward_box is non-null would throw
     * NotSerializableException; with reward_box null it would still succeed.
     */
    public static class RewardBoxBean implements Serializable {

        private List<List<String>> box_explain;
        private List<List<String>> box_reward;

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
    }
}
