/*
 * Extends BaseView with one callback that receives the store detail response.
 */
package com.norleria.userapp.module.home.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.home.StoreDetailReponse;

public interface StoreInfoDetailView extends BaseView {
    void getDetailDivDone(StoreDetailReponse  bean);
}
