/*
 * List response carrying a page of Dynamic items together with a ReplyNewMsg and a list of Report
 * options. Page and count are ints that read as 0 when never set, while the lists and the reply
 * message read as null. All values are stored as given, with no check that the fields agree with
 * one another.
 */
package com.norleria.userapp.bean.discovery;

import java.util.List;

public class DynamicListResponse{
    private ReplyNewMsg reply_message;
    private List<Report> report_option;
    private int page;//"当前第几页",
    private int count;//"总条数）",
    private List<Dynamic> lists;

    public ReplyNewMsg getReply_message() {
        return reply_message;
    }

    public void setReply_message(ReplyNewMsg reply_message) {
        this.reply_message = reply_message;
    }

    public List<Report> getReport_option() {
        return report_option;
    }

    public void setReport_option(List<Report> report_option) {
        this.report_option = report_option;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Dynamic> getLists() {
        return lists;
    }

    public void setLists(List<Dynamic> lists) {
        this.lists = lists;
    }
}
