/*
 * Shows consignee addresses in item_address rows and gives each row one of two tap modes. In
 * select mode a tap reports the address id and row position to the callback set by
 * setSelectAddCallback. Otherwise it opens AddressEditAct for a result, in "edit" or "show" state
 * depending on mEditable. Call setSelectAddCallback before rows can be tapped in select mode,
 * since the callback is invoked without a null check.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ConsigneeAddress;
import com.norleria.userapp.module.my.ui.activity.AddressEditAct;
import com.norleria.userapp.module.my.ui.activity.AddressManageAct;

import java.util.List;

public class AddressManageAdt extends BaseAdapter<ConsigneeAddress> {
    boolean mEditable = false;
    boolean mIsSelect = false;
    AddressManageAct.selectAddressCallback mCallback;

    public AddressManageAdt(Context ctx, List data) {
        super(ctx, R.layout.item_address, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ConsigneeAddress data) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_phone = baseViewHolder.getView(R.id.tv_phone);
        TextView tv_address = baseViewHolder.getView(R.id.tv_address);
        tv_name.setText(data.getNickname());
        tv_phone.setText(data.getTelephone());
        tv_address.setText("地址：" + data.getAddress());
        baseViewHolder.setText(R.id.tv_mail, "邮编：" + data.getZip_code());
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read at tap time, not at bind time, so calling isSelectAddress
                // changes behaviour even for rows already on screen.
                if (mIsSelect) {
                    mCallback.onCallback(data.getAddress_id(), getFinalPositionOnList(baseViewHolder));
                } else {
                    // The edit screen is launched for a result with request code 0 through
                    // mContext cast to AppCompatActivity, so the adapter must be built with such
                    // an activity or the tap throws ClassCastException.
                    Intent editIntt = new Intent(mContext, AddressEditAct.class);
                    editIntt.putExtra("AddInfo", data);
                    if (mEditable) {
                        editIntt.putExtra("State", "edit");
                    } else {
                        editIntt.putExtra("State", "show");
                    }
                    editIntt.putExtra("Info", data);
                    ((AppCompatActivity)mContext).startActivityForResult(editIntt, 0);
                }
            }
        });
    }

    public void isSelectAddress(boolean isSelect) {
        mIsSelect = isSelect;
    }

    public void setSelectAddCallback(AddressManageAct.selectAddressCallback callback) {
        mCallback = callback;
    }
}
