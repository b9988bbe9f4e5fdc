/*
 * Marker view that adds nothing to BaseView.
 */
package com.norleria.userapp.module.common.view;

import com.common.base.ui.BaseView;

public interface TestView extends BaseView{
}
