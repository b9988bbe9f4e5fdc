/*
 * Extends BaseView with five user callbacks: a User object, a list of Area, a list of
 * ProvinceAnd_City, and completions without data for setting user info and quick login.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.bean.my.Area;
import com.norleria.userapp.bean.my.ProvinceAnd_City;

import java.util.List;

public interface UserInfoView extends BaseView {
    void setUserInfoDone();
    void getUserInfoDone(User user);

    /**
     * Area and ProvinceAnd_City lists arrive through separate callbacks, so each can be handled on
     * its own.
     */
    void getAreaDone(List<Area> areaList);

    void getProDone(List<ProvinceAnd_City> proAndCity);

    void quickLoginDone();
}
