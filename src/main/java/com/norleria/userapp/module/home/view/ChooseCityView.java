/*
 * Extends BaseView with one callback that receives the loaded list of OpenCity entries.
 */
package com.norleria.userapp.module.home.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.home.OpenCity;

import java.util.List;

public interface ChooseCityView extends BaseView {
    void loadCitysDone(List<OpenCity> list);
}
