/*
 * Detail response bundling one Dynamic item with its list of DynamicReply entries and a list of
 * Report options. Each field is null until its setter runs, and getters return the stored
 * references unchanged.
 */
package com.norleria.userapp.bean.discovery;

import java.util.List;

public class DynamicDetailResponse{

    private Dynamic share_info;//"会所动态信息",
    private List<DynamicReply> share_reply;//"会所动态回复列表"
    private List<Report> report_option;//"举报选项",

    public List<Report> getReport_option() {
        return report_option;
    }

    public void setReport_option(List<Report> report_option) {
        this.report_option = report_option;
    }

    public Dynamic getShare_info() {
        return share_info;
    }

    public void setShare_info(Dynamic share_info) {
        this.share_info = share_info;
    }

    public List<DynamicReply> getShare_reply() {
        return share_reply;
    }

    public void setShare_reply(List<DynamicReply> share_reply) {
        this.share_reply = share_reply;
    }
}
