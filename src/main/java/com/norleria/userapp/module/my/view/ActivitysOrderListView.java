package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.ActivitysOrderListResponse;

/**
 * 活动订单列表界面的接口类
 */
public interface ActivitysOrderListView extends BaseView {
    /**
     * 加载活动订单列表数据成功后的回调
     *
     * @param response 活动定的列表数据
     */
    void loadListSuccess(ActivitysOrderListResponse response);
}
