/*
 * Registration callbacks: one for success, one for a phone number that already exists.
 */
package com.norleria.userapp.module.common.view;

import com.common.base.ui.BaseView;

public interface RegistView extends BaseView {
    void registDone();
    void phoneExists();
}
