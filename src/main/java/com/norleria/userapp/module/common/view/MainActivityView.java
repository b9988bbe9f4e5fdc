/*
 * Callbacks for the main screen: login success or failure, the list of opened cities and the
 * result of a scanned QR code.
 */
package com.norleria.userapp.module.common.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.common.QRdata;
import com.norleria.userapp.bean.home.OpenCity;

import java.util.List;

public interface MainActivityView extends BaseView {
    void loginDone();
    void loginError();
    /**
     * 获取开通城市成功的返回数据
     * @param opencitys
     */
    void getOpenCityDone(List<OpenCity> opencitys);

    /**
     * 扫码跳转返回结果
     * @param qrdata
     */
    void richScanDone(QRdata qrdata);
}
