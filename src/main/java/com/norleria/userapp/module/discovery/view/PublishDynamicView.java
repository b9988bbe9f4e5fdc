package com.norleria.userapp.module.discovery.view;

import com.common.base.ui.BaseView;

/**
 * 发布动态
 */
public interface PublishDynamicView extends BaseView {

    //发布成功
    void publishDone();
}
