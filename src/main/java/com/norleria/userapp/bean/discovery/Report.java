/*
 * Holds one report option as a numeric id and a title.
 */
package com.norleria.userapp.bean.discovery;

/**
 * 举报选项
 */
public class Report {

    /**
     * An int id, unlike the string ids used by the feed classes, so it is passed as a number.
     */
    private int report_id;
    private String report_title;

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public String getReport_title() {
        return report_title;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }
}
