/*
 * Extends BaseView with one callback that receives a loaded page of store comments.
 */
package com.norleria.userapp.module.home.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.home.StoreCommentListResponse;

public interface StoreCommentView extends BaseView {
    void loadListCompleted(StoreCommentListResponse storeCommentListReponse);
}
