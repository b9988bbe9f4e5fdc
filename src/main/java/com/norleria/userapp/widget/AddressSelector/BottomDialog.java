/*
 * A dialog that shows an AddressSelector pinned to the bottom at full width and backs it with a
 * NetAddressProvider, which is given the selector's progress wheel. Building the dialog already
 * starts loading provinces, because setAddressProvider requests the first level.
 */
package com.norleria.userapp.widget.AddressSelector;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.common.base.ui.BaseActivity;

/**
 * 从底部弹出的省市区选择框：AddressSelector 视图，数据由 NetAddressProvider 从服务器取
 */
public class BottomDialog extends Dialog {

    private AddressSelector selector;

    public BottomDialog(BaseActivity baseActivity) {
        super(baseActivity);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new AddressSelector(baseActivity);
        setContentView(selector.getView());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The provider is set last, after the view and window are configured, because this call
        // starts the province request.
        selector.setAddressProvider(new NetAddressProvider(baseActivity, selector.getProgressWheel()));
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        // Only forwards to the selector; the dialog itself never dismisses when a choice finishes.
        selector.setOnAddressSelectedListener(listener);
    }
}
