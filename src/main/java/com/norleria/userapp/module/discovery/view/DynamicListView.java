/*
 * Callbacks for a list of dynamics: each loaded page, new reply messages, report options, and the
 * delete, attention and like actions taken from the list.
 */
package com.norleria.userapp.module.discovery.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.discovery.Dynamic;
import com.norleria.userapp.bean.discovery.ReplyNewMsg;
import com.norleria.userapp.bean.discovery.Report;

import java.util.List;

/**
 * 动态列表
 */
public interface DynamicListView extends BaseView {

    //一页动态加载完成
    void dynamicLoadCompleted(List<Dynamic> list);

    //回复我的新消息
    void newMsg(ReplyNewMsg replyNewMsg);

    //举报选项
    void setReportData(List<Report> reportList);

    void dynamicDeleteDone();

    void attentionDone();

    void likeDone();
}
