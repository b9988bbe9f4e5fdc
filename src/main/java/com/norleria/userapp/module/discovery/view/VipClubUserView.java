/*
 * Callbacks for a member's home page: profile with one page of dynamics, report options, and the
 * delete, attention and like actions.
 */
package com.norleria.userapp.module.discovery.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.discovery.Report;
import com.norleria.userapp.bean.discovery.VipClubUserResponse;

import java.util.List;

/**
 * 会员主页：用户信息、关注与粉丝、他的动态
 */
public interface VipClubUserView extends BaseView {

    //用户信息和一页动态加载完成
    void loadInfoDone(VipClubUserResponse data);

    //举报选项
    void setReportData(List<Report> reportList);

    void dynamicDeleteDone();

    void attentionDone();

    void likeDone();
}
