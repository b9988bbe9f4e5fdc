/*
 * Aggregate response for one member, holding a User, a VipClubUserFlow, two lists of
 * VipClubUserFlowInfo, a nested DynamicListResponse and Report options. Because share_list is a
 * full DynamicListResponse, it brings its own paging counters, reply message and report options,
 * separate from this class's report_option list. All fields default to null and are set and read
 * as plain references without checks.
 */
package com.norleria.userapp.bean.discovery;

import com.norleria.userapp.bean.common.User;

import java.util.List;

/**
 * Description：会员概括
 */
public class VipClubUserResponse {
    private User user_info;//"会员信息",
    private VipClubUserFlow me_info;//"会员足迹",
    private List<VipClubUserFlowInfo> passive_follow;//"被会员足迹",
    private List<VipClubUserFlowInfo> active_follow;//"主动会员足迹",
    /**
     * Read the nested page and count through getShare_list, which returns null when this field was
     * never set.
     */
    private DynamicListResponse share_list;//"动态列表"
    private List<Report> report_option;//举报选项

    public List<Report> getReport_option() {
        return report_option;
    }

    public void setReport_option(List<Report> report_option) {
        this.report_option = report_option;
    }

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public VipClubUserFlow getMe_info() {
        return me_info;
    }

    public void setMe_info(VipClubUserFlow me_info) {
        this.me_info = me_info;
    }

    public List<VipClubUserFlowInfo> getPassive_follow() {
        return passive_follow;
    }

    public void setPassive_follow(List<VipClubUserFlowInfo> passive_follow) {
        this.passive_follow = passive_follow;
    }

    public List<VipClubUserFlowInfo> getActive_follow() {
        return active_follow;
    }

    public void setActive_follow(List<VipClubUserFlowInfo> active_follow) {
        this.active_follow = active_follow;
    }

    public DynamicListResponse getShare_list() {
        return share_list;
    }

    public void setShare_list(DynamicListResponse share_list) {
        this.share_list = share_list;
    }
}
