/*
 * Binds each club activity record into an item_club_activitys row. Subject, address and join price
 * go straight to text views, the numeric join state becomes a Chinese status label, and the logo
 * is loaded through GlideUtil. Tapping a row opens WebViewActivity on a detail page built from the
 * activity id.
 */
package com.norleria.userapp.module.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.ClubActivitysListResponse;
import com.norleria.userapp.common.WebCostant;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.utils.GlideUtil;

import java.util.List;

public class ClubActivitysListAdapter extends BaseAdapter<ClubActivitysListResponse.ClubActivitys> {


    /**
     * The context is cast to Activity when the logo is loaded, so callers must pass an Activity
     * here or binding throws ClassCastException.
     */
    public ClubActivitysListAdapter(Context ctx, List<ClubActivitysListResponse.ClubActivitys> data) {
        super(ctx, R.layout.item_club_activitys, data);
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ClubActivitysListResponse.ClubActivitys data) {

        baseViewHolder.setText(R.id.tv_name,data.getActivity_subject());
        baseViewHolder.setText(R.id.tv_address,data.getActivity_addr());
        baseViewHolder.setText(R.id.tv_price,data.getJoin_price());

        // A code outside 0 to 4 keeps this default, so an unknown state shows as open for sign-up.
        String status = "可报名"; //0：未开始 1：可报名 2：已满员 3：已结束 4：已报名

        switch (data.getJoin_states()){
            case 0:
                status = "未开始";
                break;
            case 1:
                status = "可报名";
                break;
            case 2:
                status = "已满员";
                break;
            case 3:
                status = "已结束";
                break;
            case 4:
                status = "已报名";
                break;
        }
        baseViewHolder.setText(R.id.bts_status,status);

        GlideUtil.loadImage((Activity) mContext,data.getActivity_logo(), (ImageView) baseViewHolder.getView(R.id.iv_img));

        // The listener is set again on every bind because rows are recycled, and the captured data
        // makes each tap use the record the row currently shows.
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", WebCostant.getUrlWithId("/act/activeDetail/activity_id/"+data.getActivity_id()));
                mContext.startActivity(intent);
            }
        });

    }
}
