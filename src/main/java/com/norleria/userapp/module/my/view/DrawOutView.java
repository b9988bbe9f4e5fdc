/*
 * Extends BaseView with three callbacks for drawing out: one with a WithdrawResponse, one without
 * data on completion, and one with DrawOutActData.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.asset.WithdrawResponse;
import com.norleria.userapp.bean.my.DrawOutActData;

public interface DrawOutView extends BaseView {
    void getWithdrawInfoSuccess(WithdrawResponse response);

    void drawOutDone();
    void getDrawOutActDataDone(DrawOutActData data);

}
