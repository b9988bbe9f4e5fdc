/*
 * Lists stores the user invited in item_my_invited_store rows, with logo, name, add time, earnings
 * share and income. Tapping a row opens SpecialStoreInfoAct with the store id.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.common.utils.TimeUtil;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.MyInvitedBusinessResponse;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.norleria.userapp.utils.GlideUtil;

import java.util.List;

public class MyBusinessInvitedAdapter extends BaseAdapter<MyInvitedBusinessResponse.InvitedBusiness> {
    public MyBusinessInvitedAdapter(Context ctx, List<MyInvitedBusinessResponse.InvitedBusiness> data) {
        super(ctx, R.layout.item_my_invited_store, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MyInvitedBusinessResponse.InvitedBusiness invitedBusiness) {
        ImageView civ_user_portrait = baseViewHolder.getView(R.id.iv_img);
        // The image load casts mContext to AppCompatActivity, so the adapter must be created with
        // one.
        GlideUtil.loadImage((AppCompatActivity)mContext, invitedBusiness.getStore_logo(), civ_user_portrait);
        baseViewHolder.setText(R.id.tv_store_name, invitedBusiness.getStore_name());
        // Add time is in seconds and is scaled to milliseconds with 1000L so the multiply is done
        // in long; the tv_store_price view is reused to show this time.
        baseViewHolder.setText(R.id.tv_store_price, TimeUtil.longToTime(invitedBusiness.getAdd_time() * 1000L, 5));
        // Share and income are shown behind fixed labels; for example, earnings 20 reads "收益占比:
        // 20%".
        baseViewHolder.setText(R.id.tv_store_distance,"收益占比: " + invitedBusiness.getEarnings() + "%");
        baseViewHolder.setText(R.id.tv_income, "历史收益: " + invitedBusiness.getIncome() + "元");
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SpecialStoreInfoAct.class);
                intent.putExtra("StoreId", invitedBusiness.getStore_id());
                mContext.startActivity(intent);
            }
        });
    }
}
