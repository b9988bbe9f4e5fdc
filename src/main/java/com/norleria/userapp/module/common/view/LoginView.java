/*
 * Single screen callback a presenter calls once login has finished.
 */
package com.norleria.userapp.module.common.view;

import com.common.base.ui.BaseView;

public interface LoginView extends BaseView {
    void loginDone();
}
