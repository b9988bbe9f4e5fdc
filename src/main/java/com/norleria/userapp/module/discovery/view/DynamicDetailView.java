/*
 * Callbacks that a dynamic detail page implements: the detail with its first replies, more
 * replies, report options, and the completion of the delete, attention and like actions.
 */
package com.norleria.userapp.module.discovery.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.discovery.DynamicDetailResponse;
import com.norleria.userapp.bean.discovery.DynamicReply;
import com.norleria.userapp.bean.discovery.Report;

import java.util.List;

/**
 * 动态详情：动态本身、回复列表、回复和点赞等操作
 */
public interface DynamicDetailView extends BaseView {

    //详情（含第一页回复、举报选项）
    void getDynamicDetailDone(DynamicDetailResponse data);

    //加载更多回复，网络失败时为 null
    void loadReplyDone(List<DynamicReply> data);

    void dynamicDeleteDone();

    void attentionDone();

    void likeDone();

    //举报选项
    void setReportData(List<Report> reportList);
}
