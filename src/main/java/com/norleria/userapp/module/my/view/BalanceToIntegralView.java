/*
 * Extends BaseView with two callbacks: one without data for the balance-to-integral step, and one
 * that delivers DrawOutActData.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.DrawOutActData;

public interface BalanceToIntegralView extends BaseView{
    void balanceToIntegralDone();

    void loadMainDataDone(DrawOutActData drawOutActData);
}
