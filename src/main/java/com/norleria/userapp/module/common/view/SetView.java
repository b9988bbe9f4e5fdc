/*
 * Settings screen callbacks for logging out and for submitted advice.
 */
package com.norleria.userapp.module.common.view;

import com.common.base.ui.BaseView;

public interface SetView extends BaseView {
    void logout();
    void submitAdviceDone();
}
