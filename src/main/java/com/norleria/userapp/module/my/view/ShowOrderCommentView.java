/*
 * Extends BaseView with one callback that receives a StoreCommentDetail holding an order's
 * evaluation details.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.home.StoreCommentDetail;

public interface ShowOrderCommentView extends BaseView {
    void getEvaluateDetailDone(StoreCommentDetail commentDetail);
}
