/*
 * Extends BaseView with three store-screen callbacks, which receive the Store bean, its list of
 * StorePhoto entries and a DisablePay check result.
 */
package com.norleria.userapp.module.home.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.common.DisablePay;
import com.norleria.userapp.bean.home.Store;
import com.norleria.userapp.bean.home.StorePhoto;

import java.util.List;

public interface StoreInfoView extends BaseView {
    void getStoreInfoDone(Store bean);
    void getStorePhotosDone(List<StorePhoto> list);
    void  checkDisablePaySuccessed( DisablePay bean);
}
