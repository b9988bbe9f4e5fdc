/*
 * Declares three callbacks through which a view receives loaded detail data, one each for
 * integral, balance and receive details, on top of what BaseView already requires.
 */
package com.norleria.userapp.module.asset.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.asset.AssetBalanceDetailResponse;
import com.norleria.userapp.bean.asset.IntegralDetail;
import com.norleria.userapp.bean.asset.ReceiveDetail;

/**
 * 资产页面的view层
 */
public interface AssetDetailDefaultView extends BaseView {
    void  integralDetail(IntegralDetail list) ;

    void loadbalanceDetailDone(AssetBalanceDetailResponse list);

    void loadReceiveDetailDone(ReceiveDetail list);
}
