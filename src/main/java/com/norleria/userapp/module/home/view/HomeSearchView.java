/*
 * Extends BaseView with one callback that receives a home store-search response.
 */
package com.norleria.userapp.module.home.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.home.HomeSearchStoreResponse;

public interface HomeSearchView extends BaseView {
    void getStoreListDone(HomeSearchStoreResponse homeSearchStoreReponse);
}
