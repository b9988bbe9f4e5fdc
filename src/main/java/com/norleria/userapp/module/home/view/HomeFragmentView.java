/*
 * Extends BaseView with two home-screen callbacks: one receives the classify list response, the
 * other the home pager response.
 */
package com.norleria.userapp.module.home.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.home.HomeClassifyReponse;
import com.norleria.userapp.bean.home.HomePagerResponse;

public interface HomeFragmentView extends BaseView {
    void loadHomeClassifyListSuccess(HomeClassifyReponse Response);

    void loadHomePagerDataDone(HomePagerResponse homePagerReponse);
}
