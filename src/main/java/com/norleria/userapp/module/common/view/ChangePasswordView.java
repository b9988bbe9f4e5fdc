/*
 * Screen callbacks for a completed password change or a failed SMS send.
 */
package com.norleria.userapp.module.common.view;

import com.common.base.ui.BaseView;

public interface ChangePasswordView extends BaseView {
    void changed();
    void sent_SMS_error();
}
