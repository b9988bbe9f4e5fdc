/*
 * Data holder for one points record's detail: title, points amount as text, income or expense
 * mode, and explain rows of name and value.
 */
package com.norleria.userapp.bean.asset;

import java.util.List;

/**
 * 积分明细详情
 */
public class IntegralDetail {

    private String title;
    /**
     * An unset int stays 0, which counts as expense.
     */
    private int pay_mode;//1 收入，其他 支出
    private String integral;
    /**
     * The outer list holds the rows; each inner list holds one row's entries.
     */
    private List<List<String>> explain;//明细行：[名称, 内容]

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public List<List<String>> getExplain() {
        return explain;
    }

    public void setExplain(List<List<String>> explain) {
        this.explain = explain;
    }
}
