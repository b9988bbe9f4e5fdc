/*
 * Binds each mall goods item to a row that shows its sales progress, picture, name, minimum group
 * size and sold count. It also sets up a buy button whose text and color follow the item's status.
 * Tapping the button or anywhere on the row opens the goods detail page in WebViewActivity for
 * that item's act_id.
 */
package com.norleria.userapp.module.mall.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseAdapter;
import com.lai.library.ButtonStyle;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.mall.MallListResponse;
import com.norleria.userapp.common.WebCostant;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.utils.GlideUtil;

import java.util.List;

public class MallListAdatper extends BaseAdapter<MallListResponse.Goods> {
    public MallListAdatper(Context mContext, List<MallListResponse.Goods> mData) {
        super(mContext, R.layout.item_mall_goods, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MallListResponse.Goods goods) {
        RoundCornerProgressBar rvpb_bar = helper.getView(R.id.rvpb_bar);
        ButtonStyle bts_buy_now = helper.getView(R.id.bts_buy_now);

        // The fraction is scaled to a percentage and clamped to the range 2 to 100, so part of the
        // bar always shows. For example, 0.015 gives 1.5 and displays 2, 0.5 shows 50, and 1.3
        // shows 100.
        float percent = goods.getPercent() * 100;
        if(percent > 100){
            rvpb_bar.setProgress(100);
        }else if(percent <= 2){
            rvpb_bar.setProgress(2);
        }else{
            rvpb_bar.setProgress(percent);
        }

        // mContext must be a BaseActivity, because it is cast to one here for image loading.
        GlideUtil.loadImage((BaseActivity) mContext,goods.getImg_url(),
                (ImageView)helper.getView(R.id.iv_goods_picture));

        bts_buy_now.setTextColor(mContext.getResources().
                getColor(goods.getStatus() == 1 ? R.color.golden : R.color.line_color));
        helper.setText(R.id.tv_name,goods.getBuy_name());
        helper.setText(R.id.tv_min_limit,"售出"+goods.getMin_limit()+"件即开团");
        helper.setText(R.id.tv_sold,"已售："+goods.getBuy_count());

        // Status 2 and status 3 replace the price with fixed labels, and every other status shows
        // the price. Only status 1 gets the golden text color.
        if(goods.getStatus() == 2){
            helper.setText(R.id.bts_buy_now,"已结束");
        }else if(goods.getStatus() == 3){
            helper.setText(R.id.bts_buy_now,"被抢空了");
        }else {
            // Whole prices drop the decimal part, so 25.0 reads "25元抢购" while 25.5 reads
            // "25.5元抢购".
            helper.setText(R.id.bts_buy_now, goods.getPrice() % 1.0 == 0.0 ? (int)goods.getPrice() + "元抢购" : goods.getPrice() + "元抢购");
        }

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", WebCostant.getUrlWithId("/goods/goodsDetail/act_id/"+goods.getAct_id()));
                mContext.startActivity(intent);
            }
        };
        bts_buy_now.setOnClickListener(click);
        helper.getConvertView().setOnClickListener(click);
    }
}
