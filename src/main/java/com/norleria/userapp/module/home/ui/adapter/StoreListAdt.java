/*
 * Binds store records into list rows showing name, average spend, distance, exclusive discount,
 * logo and a five-star rating, and makes each row open SpecialStoreInfoAct for its store id.
 * Distance and discount are formatted from integer fields. The star count comes from rounding the
 * average score up, so 3.2 lights four stars, before setStars marks that many stars as selected.
 */
package com.norleria.userapp.module.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.common.utils.DoubleTool;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.Store;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.norleria.userapp.utils.GlideUtil;

import java.util.List;

/**
 *  商户列表适配器
 *
 */
public class StoreListAdt extends BaseAdapter<Store> {
	
	View.OnClickListener mListener;

	
	/**
	 * The caller chooses the row layout, and it must contain every view id looked up in convert
	 * and the star ids used by setStars.
	 */
	public StoreListAdt(Context context, int resLayout, List<Store> list) {
		super(context, resLayout, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, final Store data) {
		final int i = helper.getLayoutPosition() - getHeaderLayoutCount();

		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, SpecialStoreInfoAct.class);
				intent.putExtra("StoreId", data.getStore_id());
				mContext.startActivity(intent);
			}
		});


		TextView tv_store_name = helper.getView(R.id.tv_store_name);
		TextView tv_store_price = helper.getView(R.id.tv_store_price);
		TextView tv_store_distance = helper.getView(R.id.tv_store_distance);
		TextView tv_store_discount = helper.getView(R.id.tv_store_discount);
		ImageView iv_img = helper.getView(R.id.iv_img);

		LinearLayout ll_mark_stars = helper.getView(R.id.ll_mark_stars);

		tv_store_name.setText(data.getStore_name());
        //人均
		tv_store_price.setText("人均:¥ " + data.getStore_average());
		// Distance is treated as metres: 1500 shows as 1.5km, while 1000 and below stay in metres,
		// so 1000 shows as 1000m.
		int distance = data.getDistance();

		if(distance>1000){
			double dis = (double) distance/1000;
			tv_store_distance.setText("距离: "+dis+"km");
		}else{
			tv_store_distance.setText("距离: "+distance+"m");
		}

		// The discount is stored as ten times the shown figure. 80 passes this test and shows 专享8折
		// by integer division, while 85 fails it and is passed with 10 to DoubleTool.div to get a
		// fractional figure.
		if (data.getStore_discount() % 10 == 0) {
			int discount=data.getStore_discount();
			tv_store_discount.setText("专享"+discount/10+"折");
		} else {
			tv_store_discount.setText("专享"+DoubleTool.div(Double.parseDouble(""+data.getStore_discount()), Double.parseDouble("10"))+"折");
		}

		GlideUtil.loadImage(mContext, data.getStore_logo(), iv_img);

        //评级
		setStars((int)Math.ceil(data.getScore_average()),ll_mark_stars);
	}


	/**
	 * A null root is ignored; otherwise all five star ids must exist under it, or the setSelected
	 * calls fail.
	 */
	void setStars(int score, LinearLayout layoutRoot) {
		if (layoutRoot != null) {

			ImageView iv_star_1 = (ImageView) layoutRoot.findViewById(R.id.iv_star_1);
			ImageView iv_star_2 = (ImageView) layoutRoot.findViewById(R.id.iv_star_2);
			ImageView iv_star_3 = (ImageView) layoutRoot.findViewById(R.id.iv_star_3);
			ImageView iv_star_4 = (ImageView) layoutRoot.findViewById(R.id.iv_star_4);
			ImageView iv_star_5 = (ImageView) layoutRoot.findViewById(R.id.iv_star_5);

			// All stars are cleared first so a recycled row never keeps stars from a previous
			// store.
			iv_star_1.setSelected(false);
			iv_star_2.setSelected(false);
			iv_star_3.setSelected(false);
			iv_star_4.setSelected(false);
			iv_star_5.setSelected(false);

			// Each case selects the first score stars; a score outside 1 to 5, such as 0, leaves
			// every star unselected.
			switch (score) {
			case 5:
				iv_star_1.setSelected(true);
				iv_star_2.setSelected(true);
				iv_star_3.setSelected(true);
				iv_star_4.setSelected(true);
				iv_star_5.setSelected(true);
				break;
			case 4:
				iv_star_1.setSelected(true);
				iv_star_2.setSelected(true);
				iv_star_3.setSelected(true);
				iv_star_4.setSelected(true);
				break;
			case 3:
				iv_star_1.setSelected(true);
				iv_star_2.setSelected(true);
				iv_star_3.setSelected(true);
				break;
			case 2:
				iv_star_1.setSelected(true);
				iv_star_2.setSelected(true);
				break;
			case 1:
				iv_star_1.setSelected(true);
				break;
			}

		}
	}
}
