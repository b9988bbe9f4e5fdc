package com.norleria.userapp.module.discovery.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.discovery.DynamicNewReply;

import java.util.List;

/**
 * 回复我的消息（回复历史）
 */
public interface DynamicNewReplyView extends BaseView {

    //一页消息加载完成
    void getDynamicNewReplyListDone(List<DynamicNewReply> datas);

    //删除一条或清空完成
    void delectDynamicNewReplyDone();
}
