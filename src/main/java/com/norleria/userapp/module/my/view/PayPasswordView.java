/*
 * Extends BaseView with two callbacks that take no data: one when the change is made, one on an
 * SMS send error.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;

/**
 * 设置支付密码的界面
 */
public interface PayPasswordView extends BaseView {
    void changed();
    void sent_SMS_error();
}
