/*
 * Binds each show-order list entry to a row showing store name, formatted add time, points and
 * store logo. A tap on the row's show-order button goes back to the screen's callback with the
 * row's position. Rows come from the library adapter, which calls convert once per visible row.
 */
package com.norleria.userapp.module.discovery.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.ShowOrderList;
import com.norleria.userapp.module.discovery.ui.activity.ShowOrderSelectAct;
import com.norleria.userapp.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectShowOrderListAdt extends BaseAdapter<ShowOrderList.ListsBean> {

    /**
     * Supplied by the constructor and invoked on every button tap, so it must be non-null.
     */
    ShowOrderSelectAct.SelectShowOrderCallback mCallback;

    public SelectShowOrderListAdt(Context ctx, List data, ShowOrderSelectAct.SelectShowOrderCallback callback) {
        super(ctx, R.layout.item_select_show_order, data);
        mCallback = callback;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, ShowOrderList.ListsBean listsBean) {
        TextView tv_store_name = baseViewHolder.getView(R.id.tv_store_name);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        TextView tv_integral = baseViewHolder.getView(R.id.tv_integral);
        TextView tv_show_order = baseViewHolder.getView(R.id.tv_show_order);
        final ImageView iv_pic = baseViewHolder.getView(R.id.iv_pic);

        // A new formatter is built on each bind. The add time is handed straight to the Date
        // constructor, which treats it as milliseconds since the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date(listsBean.getAdd_time()));
        tv_store_name.setText(listsBean.getStore_info().getStore_name());
        tv_time.setText(time);
        // Points shown are the order amount times ten, so an amount of 12.5 displays as "125.0"
        // because of double-to-string conversion.
        tv_integral.setText(listsBean.getOrder_amount() * 10.0 + "");

        // The listener is replaced on every bind, so a recycled row reports the position it
        // currently shows.
        tv_show_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from getFinalPositionOnList on the holder rather than from a
                // captured index.
                mCallback.callback(getFinalPositionOnList(baseViewHolder));
            }
        });

        GlideUtil.loadImage(mContext,listsBean.getStore_info().getStore_logo(),iv_pic);
    }
}
