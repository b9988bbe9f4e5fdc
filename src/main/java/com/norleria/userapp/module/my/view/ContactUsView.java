package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;

/**
 * 联系我们的界面的接口类
 */
public interface ContactUsView extends BaseView {
    /**
     * 提交意见成功的回调
     */
    void submitAdviceDone();
}
