/*
 * Extends BaseView with one callback that receives a loaded StoreTypeList.
 */
package com.norleria.userapp.module.home.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.home.StoreTypeList;

public interface StoreTypeListView extends BaseView {
    void getListDone(StoreTypeList storeTypeList);
}
