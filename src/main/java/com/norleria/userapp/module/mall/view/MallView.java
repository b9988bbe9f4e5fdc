/*
 * Declares the one callback a view implements to receive a loaded mall list response.
 */
package com.norleria.userapp.module.mall.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.mall.MallListResponse;

public interface MallView extends BaseView {
    void getMallSuccess(MallListResponse data);
}
