/*
 * Callbacks through which a presenter hands this view a refreshed token, the app version record
 * and the home classify list response.
 */
package com.norleria.userapp.module.common.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.common.AppVersionManage;
import com.norleria.userapp.bean.common.Token;
import com.norleria.userapp.bean.home.HomeClassifyReponse;

public interface LogoView extends BaseView {
    /**
     * token刷新后返回的
     * @param token
     */
    void tokenRefreshed(Token token);

    void loadVersionDone(AppVersionManage version);
    void loadHomeClassifyListSuccess(HomeClassifyReponse response);
}
