/*
 * Renders one store card in a banner carousel. The card's index comes from the "position"
 * argument, and the store itself is pulled from a CallDataBack that the owner registers. refresh()
 * fills the logo, name, discount, average price, distance and stars, then makes the whole card
 * open SpecialStoreInfoAct for that store. setCallDataBack must be called before initData runs
 * refresh, or the card stays empty until refresh is called again.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseFragment;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.HandpickedStore;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.norleria.userapp.utils.GlideUtil;

/**
 * banner轮播的banner
 */

@ActivityFragmentInject(contentViewId = R.layout.banner_main)
public class BannerFragment extends BaseFragment<BasePresenterImpl> implements BaseView {
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.tv_store_name)
    TextView tv_store_name;
    @Bind(R.id.tv_store_discount)
    TextView tv_store_discount;
    @Bind(R.id.tv_store_price)
    TextView tv_store_price;
    @Bind(R.id.tv_store_distance)
    TextView tv_store_distance;
    @Bind(R.id.ll_mark_stars)
    LinearLayout ll_mark_stars;
    /**
     * This index is passed to CallDataBack. It stays 0 when there are no arguments or no
     * "position" key.
     */
    private int position;
    CallDataBack callDataBack;

    public void setCallDataBack(CallDataBack callDataBack) {
        this.callDataBack = callDataBack;
    }


    @Override
    protected void initView(View fragmentRootView) {
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }
    }

    @Override
    public void initData() {
        refresh();
    }

    /**
     * Does nothing when no callback is set or the callback returns null, so it can be called again
     * later to fill the card once data exists.
     */
    public void refresh() {
        if (callDataBack != null) {
            // 此处取别人传回来的值
            final HandpickedStore store = callDataBack.onCallBack(position);
            if (store != null) {
                GlideUtil.loadImage(baseFragment, store.getStore_logo(), imageView);
                tv_store_name.setText(store.getStore_name());
                // The discount value is shown divided by 10. For example, 80 passes this check and
                // shows 专享8折 through integer division, while 85 takes the else branch and shows
                // 专享8.5折.
                if (store.getStore_discount() % 10 == 0) {
                    int discount = store.getStore_discount();
                    tv_store_discount.setText("专享" + discount / 10 + "折");
                } else {
                    tv_store_discount.setText("专享" + store.getStore_discount() / 10.0 + "折");
                }

                // The average price is truncated, not rounded, so 45.9 shows as 人均：¥45.
                tv_store_price.setText("人均：¥" + (int) store.getStore_average());
                int distance = store.getDistance();
                // Only distances strictly above 1000 switch to km. For example, 1500 shows 1.5km,
                // while 1000 still shows 1000m.
                if (distance > 1000) {
                    double dis = distance / 1000.0;
                    tv_store_distance.setText("距离: " + dis + "km");
                } else {
                    tv_store_distance.setText("距离: " + distance + "m");
                }
                // The listener captures this store, so each refresh replaces it with one bound to
                // the latest store.
                fragmentRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(baseActivity, SpecialStoreInfoAct.class);
                        intent.putExtra("StoreId", store.getStore_id());
                        baseActivity.startActivity(intent);
                    }
                });

                // The average score is rounded up, so 3.2 lights four stars.
                setStars((int) Math.ceil(store.getScore_average()), ll_mark_stars);
            }
        }
    }

    /**
     * Clears all five stars, then selects the first score of them. Any score outside 1 to 5, such
     * as 0, leaves every star unselected. layoutRoot must contain the views iv_star_1 to
     * iv_star_5.
     */
    void setStars(int score, LinearLayout layoutRoot) {
        if (layoutRoot != null) {
            ImageView iv_star_1 = (ImageView) layoutRoot.findViewById(R.id.iv_star_1);
            ImageView iv_star_2 = (ImageView) layoutRoot.findViewById(R.id.iv_star_2);
            ImageView iv_star_3 = (ImageView) layoutRoot.findViewById(R.id.iv_star_3);
            ImageView iv_star_4 = (ImageView) layoutRoot.findViewById(R.id.iv_star_4);
            ImageView iv_star_5 = (ImageView) layoutRoot.findViewById(R.id.iv_star_5);
            iv_star_1.setSelected(false);
            iv_star_2.setSelected(false);
            iv_star_3.setSelected(false);
            iv_star_4.setSelected(false);
            iv_star_5.setSelected(false);
            switch (score) {
                case 1:
                    iv_star_1.setSelected(true);
                    break;
                case 2:
                    iv_star_1.setSelected(true);
                    iv_star_2.setSelected(true);
                    break;
                case 3:
                    iv_star_1.setSelected(true);
                    iv_star_2.setSelected(true);
                    iv_star_3.setSelected(true);
                    break;
                case 4:
                    iv_star_1.setSelected(true);
                    iv_star_2.setSelected(true);
                    iv_star_3.setSelected(true);
                    iv_star_4.setSelected(true);
                    break;
                case 5:
                    iv_star_1.setSelected(true);
                    iv_star_2.setSelected(true);
                    iv_star_3.setSelected(true);
                    iv_star_4.setSelected(true);
                    iv_star_5.setSelected(true);
                    break;

            }
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * The carousel owner implements this to supply the store for a card index. Returning null
     * leaves the card unfilled.
     */
    public interface CallDataBack {
        HandpickedStore onCallBack(int position);
    }


}
