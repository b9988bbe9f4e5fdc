/*
 * Callback through which a presenter hands a fetched gift purchase order to the screen.
 */
package com.norleria.userapp.module.common.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.common.BuyGiftOrder;

public interface BuyGiftView extends BaseView {
    void getBuyGiftOrderDone(BuyGiftOrder buyGiftOrder);
}
