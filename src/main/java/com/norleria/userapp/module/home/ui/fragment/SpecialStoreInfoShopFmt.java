/*
 * Shows one store's detail page: name, discount, distance, hours, rating stars, a photo pager and
 * a paged privilege list, plus pay, call, map and photo actions. initData reads the store id from
 * the arguments and asks StoreInfoPersenter for the info and the photos, which come back through
 * getStoreInfoDone and getStorePhotosDone. When the user is logged in, finished info triggers a
 * disable-pay check, and its result decides whether the two disable-pay rows show. Scroll and
 * layout callbacks keep a second pay bar pinned, and a login-reload event, received between
 * onViewCreated and onDestroyView, reruns initData.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.common.utils.DoubleTool;
import com.common.utils.image_compress.DensityUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.DisablePay;
import com.norleria.userapp.bean.home.Store;
import com.norleria.userapp.bean.home.StorePhoto;
import com.norleria.userapp.event.common.ME_LoginReload;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.home.persenter.StoreInfoPersenter;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.home.ui.activity.StorePhotosAct;
import com.norleria.userapp.module.home.view.StoreInfoView;
import com.norleria.userapp.utils.DialogHelper;
import com.views.BaseBaiduMapActivity;
import com.views.RestOnTopScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityFragmentInject(
        contentViewId = R.layout.fmt_special_store_info_shop
)
public class SpecialStoreInfoShopFmt extends BaseFragment<StoreInfoPersenter> implements StoreInfoView, RestOnTopScrollView.OnScrollListener {

    @Bind(R.id.scrollView)
    RestOnTopScrollView scrollView;
    @Bind(R.id.rl_pay)
    RelativeLayout rl_pay;
    @Bind(R.id.rl_top_pay)
    RelativeLayout rl_top_pay;
    @Bind(R.id.parent_layout)
    LinearLayout parent_layout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.walfare_viewPager)
    ViewPager walfare_viewPager;
    @Bind(R.id.tv_img_page)
    TextView tv_img_page;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.tv_store_name)
    TextView tv_store_name;
    @Bind(R.id.tv_top_name)
    TextView tv_top_name;
    @Bind(R.id.tv_discount)
    TextView tv_discount;
    @Bind(R.id.tv_store_average)
    TextView tv_store_average;
    @Bind(R.id.ll_mark_stars)
    LinearLayout ll_mark_stars;
    @Bind(R.id.tv_info_name)
    TextView tv_info_name;
    @Bind(R.id.tv_distance)
    TextView tv_distance;
    @Bind(R.id.tv_store_address)
    TextView tv_store_address;
    @Bind(R.id.tv_recommend)
    TextView tv_recommend;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_use_range)
    TextView tv_use_range;
    @Bind(R.id.tv_store_rule)
    TextView tv_store_rule;
    @Bind(R.id.ll_call)
    LinearLayout ll_call;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.tv_top_pay)
    TextView tv_top_pay;
    @Bind(R.id.ll_address)
    LinearLayout ll_address;
    @Bind(R.id.ll_disable_pay_1)
    LinearLayout ll_disable_pay_1;
    @Bind(R.id.ll_disable_pay_2)
    LinearLayout ll_disable_pay_2;

    /**
     * Read from the "StoreId" argument and sent both to the presenter and to checkout as "id".
     */
    String storeId;
    /**
     * Stays null until store info arrives and is reset by initData, so the call and map taps do
     * nothing before then.
     */
    Store mData;
    /**
     * Null until photos load; it is what the photo viewer receives.
     */
    List<StorePhoto> mPhotos;
    ImageFmtPagerAdt imgAdt;
    WalfareViewPagerAdt walfareViewPagerAdt;
    ArrayList<Store.PrivilegeFlag> Privileges;
    /**
     * Null until a disable-pay check succeeds; the disable-pay taps decide between dialog and
     * hiding from this.
     */
    DisablePay disablePayData;
    /**
     * Index of the photo page last selected in the photo pager.
     */
    int img_page = 0;

    /**
     * Seven views route their taps to this fragment's onClick, which tells them apart by view id.
     */
    @Override
    protected void initView(View fragmentRootView) {
        scrollView.setOnScrollListener(this);
        tv_pay.setOnClickListener(this);
        tv_top_pay.setOnClickListener(this);
        tv_img_page.setOnClickListener(this);
        ll_call.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_disable_pay_2.setOnClickListener(this);
        ll_disable_pay_1.setOnClickListener(this);
        // Positions set by layout() are replaced by the next layout pass, so after every pass the
        // pinned pay bar is placed again for the current scroll offset.
        parent_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver. OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener can fire after unbind has nulled the fields, hence the check.
                if (scrollView != null)
                    onScroll(scrollView.getScrollY());
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page selection only happens once the photo adapter is set, so imgAdt is non-null
                // here; page 0 of 4 shows "1 / 4".
                tv_img_page.setText((position + 1) + " / " + imgAdt.getCount());
                img_page = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The privilege adapter starts with no data and reports 0 pages until getStoreInfoDone
        // supplies privileges.
        walfareViewPagerAdt = new WalfareViewPagerAdt(getChildFragmentManager());
       walfare_viewPager.setAdapter(walfareViewPagerAdt);
    }

    /**
     * Also run on a login reload; clearing mData first keeps taps from using the previous store
     * data until the new info arrives.
     */
    @Override
    public void initData() {
        mData = null;
        storeId = getArguments().getString("StoreId");
        // A new presenter is made on every run, including reloads.
        mPresenter = new StoreInfoPersenter(this);
        mPresenter.getStoreInfo(storeId);
        mPresenter.getStorePhotos(storeId);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.ll_call:
                if(mData == null || TextUtils.isEmpty(mData.getStore_telephone()))
                    return;
                // The telephone value may hold several numbers separated by commas, each becoming
                // one dialog row.
                final String[] phones = mData.getStore_telephone().split(",");
                // A value made only of commas, such as ",", splits to an empty array, so no dialog
                // opens.
                if(phones.length == 0)
                    return;
                final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, phones, null)
                        .title("专属热线")
                        .layoutAnimation(null);
                dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int index, long id) {
                        // Dashes are stripped before the number goes into the tel: URI.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phones[index].replace("-", "")));
                        // 0 is the granted state; without the permission the tap does nothing and
                        // the dialog stays open, as none is requested here.
                        if (ActivityCompat.checkSelfPermission(SpecialStoreInfoShopFmt.this.baseActivity, android.Manifest.permission.CALL_PHONE) == 0)
                        {
                            SpecialStoreInfoShopFmt.this.baseActivity.startActivity(intent);
                            dialogCallNumber.dismiss();
                        }
                    }
                });
                dialogCallNumber.show();
                break;
            case R.id.ll_address:
                if(mData != null) {
                    // The map screen gets the store name, street address and coordinates as
                    // extras.
                    Intent latlng = new Intent(baseActivity, BaseBaiduMapActivity.class);
                    latlng.putExtra("name", mData.getStore_name());
                    latlng.putExtra("address", mData.getRegion_address());
                    latlng.putExtra("lat", mData.getLatitude());
                    latlng.putExtra("lng", mData.getLongitude());
                    baseActivity.startActivity(latlng);
                }
                break;
            case R.id.tv_img_page:
                // Opens the photo viewer with the loaded photo list, which is null if photos have
                // not arrived yet.
                Intent imgIntent = new Intent(getActivity(), StorePhotosAct.class);
                imgIntent.putExtra("Photos", (Serializable) mPhotos);
                startActivity(imgIntent);
                break;
            case R.id.tv_pay:

                // Logged-in users go to checkout; others are sent to the login screen.
                if(CustomerApplication.getInstance().isLogin())
                {
                    Intent intentPay = new Intent(baseActivity, CheckOutActivity.class);
                    // Checkout type 0 together with this store's id.
                    intentPay.putExtra("checkoutType", 0);
                    intentPay.putExtra("id", storeId);
                    startActivity(intentPay);
                }
                else
                {
                    Intent logItt = new Intent(baseActivity , LoginAct.class);
                    startActivity(logItt);
                }
                break;
            case R.id.ll_disable_pay_1:
            case R.id.ll_disable_pay_2:
                // With no disable-pay data the tap hides both rows instead of opening a dialog.
                if(disablePayData == null)
                {
                    ll_disable_pay_1.setVisibility(View.GONE);
                    ll_disable_pay_2.setVisibility(View.GONE);
                }
                else
                {
                    DialogHelper.showDisablePayDialog(baseActivity, disablePayData, null);
                }
                break;
            case R.id.tv_top_pay:

                if(CustomerApplication.getInstance().isLogin())
                {
                    Intent intentPay = new Intent(baseActivity, CheckOutActivity.class);
                    intentPay.putExtra("checkoutType", 0);
                    intentPay.putExtra("id", storeId);
                    startActivity(intentPay);
                }
                else
                {
                    Intent logItt = new Intent(baseActivity , LoginAct.class);
                    // This bar opens login with request code 0, while the lower pay button starts
                    // it without a result.
                    startActivityForResult(logItt , 0);
                }
                break;
        }
    }

    /**
     * Pins rl_top_pay at the larger of the scroll offset and rl_pay's top. With rl_pay at 600:
     * scrollY 200 gives 600, so it covers rl_pay; scrollY 900 gives 900, so it follows the scroll
     * and stays at the visible top.
     */
    @Override
    public void onScroll(int scrollY) {

        int topDistance = rl_pay.getTop();
        int mBuyLayout2ParentTop = Math.max(scrollY, topDistance);
        rl_top_pay.layout(0, mBuyLayout2ParentTop, rl_top_pay.getWidth(), mBuyLayout2ParentTop + rl_top_pay.getHeight());
    }

    /**
     * Clears all five stars, then selects the first score of them; any score outside 1 to 5, such
     * as 0 or 6, leaves all five cleared.
     */
    void setStars(int score, LinearLayout layoutRoot) {
        if (layoutRoot != null)
        {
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
            switch (score)
            {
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

    /**
     * Fills every text field from the store, builds the privilege page dots, and then either
     * starts the disable-pay check or ends the progress display.
     */
    @Override
    public void getStoreInfoDone(Store data) {
        mData = data;
        tv_store_name.setText(data.getStore_name());
        tv_info_name.setText(data.getStore_name());
        tv_top_name.setText(data.getStore_name());
        // Discount arrives as a whole number in tenths: 80 divides evenly and shows "8"; 85 goes
        // through DoubleTool.div(85.0, 10.0).
        if (data.getStore_discount() % 10 == 0) {
            int discount = data.getStore_discount();
            tv_discount.setText("" + discount / 10);
            tv_pay.setText(discount / 10 + "折买单");
            tv_top_pay.setText(discount / 10 + "折买单");
        }
        else
        {
            tv_discount.setText("" + DoubleTool.div(Double.parseDouble("" + data.getStore_discount()), Double.parseDouble("10")));
            tv_pay.setText(DoubleTool.div(Double.parseDouble("" + data.getStore_discount()), Double.parseDouble("10")) + "折买单");
            tv_top_pay.setText(DoubleTool.div(Double.parseDouble("" + data.getStore_discount()), Double.parseDouble("10")) + "折买单");

        }
        int distance = data.getDistance();
        // Over 1000 metres is shown in km without rounding: 1500 gives "1.5km" and 2345 gives
        // "2.345km"; exactly 1000 stays "1000m".
        if (distance > 1000) {
            double dis = distance / 1000.0;
            tv_distance.setText(dis + "km");
        } else {
            tv_distance.setText(distance + "m");
        }
        // Region name and address are joined with no separator.
        tv_store_address.setText(data.getRegion_name() + data.getRegion_address());
        tv_recommend.setText(data.getRecommend());
        tv_time.setText(data.getShophours_begin() + " ~ " + data.getShophours_end());
        tv_use_range.setText(data.getUse_range());
        tv_store_rule.setText(data.getStore_rule());
        tv_store_average.setText("¥" + data.getStore_average());
        // Rounds the average up before drawing stars, so 3.2 shows four stars.
        setStars((int) Math.ceil(data.getScore_average()), ll_mark_stars);
        walfareViewPagerAdt.setData(data.getPrivilege());
        // Dots appear only for two or more privilege pages; one or zero pages hides the dot row.
        if (walfareViewPagerAdt.getCount() > 1)
        {
            // Removing old dots and listeners first keeps a reload from stacking a second set.
            ll_container.removeAllViews();
            walfare_viewPager.clearOnPageChangeListeners();
            for (int i = 0; i < walfareViewPagerAdt.getCount(); i++) {
                ImageView ivPoint = new ImageView(getContext());
                ivPoint.setImageResource(R.drawable.point_selecter);
                if (i != 0)
                    ivPoint.setSelected(false);
                else
                    ivPoint.setSelected(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every dot but the first gets a left gap of 10 converted by DensityUtils.px2dp.
                if (i != 0)
                    params.setMargins((int) DensityUtils.px2dp(getContext(), 10), 0, 0, 0);
                ivPoint.setLayoutParams(params);
                ll_container.addView(ivPoint);
                ll_container.requestLayout();
            }
            walfare_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Exactly one dot is selected: the one whose index matches the shown page.
                    for (int i = 0; i < ll_container.getChildCount(); i++) {
                        ImageView ivPoint = (ImageView) ll_container.getChildAt(i);
                        ivPoint.setSelected(i == position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            ll_container.setVisibility(View.VISIBLE);
        } else
            ll_container.setVisibility(View.GONE);

        // Logged-out users skip the disable-pay check, so progress is hidden here instead.
        if(CustomerApplication.getInstance().isLogin())
            mPresenter.checkDisablePay("store_order");
        else
            hideProgress(0);
    }

    /**
     * Builds a new photo adapter each time; the counter starts at "1 / n", so an empty list shows
     * "1 / 0".
     */
    @Override
    public void getStorePhotosDone(List<StorePhoto> data) {
        mPhotos = data;
        imgAdt = new ImageFmtPagerAdt(getChildFragmentManager(), (data));
        viewPager.setAdapter(imgAdt);
        tv_img_page.setText("1 / " + data.size());
    }

    @Override
    public void checkDisablePaySuccessed(DisablePay data) {
        disablePayData = data;
        // The rows show only when the data and its prompt are both non-null.
        if(disablePayData == null || disablePayData.getPrompt() == null)
        {
            ll_disable_pay_1.setVisibility(View.GONE);
            ll_disable_pay_2.setVisibility(View.GONE);
        }
        else
        {
            ll_disable_pay_1.setVisibility(View.VISIBLE);
            ll_disable_pay_2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each page is an OnlyImageFmt given its photo, the full list and its own index.
     */
    class ImageFmtPagerAdt extends FragmentPagerAdapter {

        List<StorePhoto> mPhotos;

        public ImageFmtPagerAdt(FragmentManager fm, List<StorePhoto> data) {
            super(fm);
            mPhotos = data;
        }


        @Override
        public Fragment getItem(int position) {
            OnlyImageFmt imageFmt = new OnlyImageFmt();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Photo", mPhotos.get(position));
            bundle.putSerializable("PhotoList", (Serializable) mPhotos);
            bundle.putInt("Page", position);
            imageFmt.setArguments(bundle);
            return imageFmt;
        }

        @Override
        public int getCount() {
            // A null or empty list gives 0 pages.
            return (mPhotos == null || mPhotos.size() == 0) ? 0 : mPhotos.size();
        }
    }

    /**
     * Splits the store's privileges into pages of five, each shown by a StorePrivilegeFmt.
     */
    public class WalfareViewPagerAdt extends FragmentPagerAdapter {


        private List<Store.PrivilegeFlag> privilegeFlags;

        public WalfareViewPagerAdt(FragmentManager fm) {
            super(fm);
        }


        /**
         * notifyDataSetChanged makes the pager ask getCount again for the new list.
         */
        public void setData(List<Store.PrivilegeFlag> Strings) {
            privilegeFlags = Strings;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {

            // five privileges per page; the last page takes the remainder
            List<Store.PrivilegeFlag> datas = new ArrayList<>();
            // True only for a last page that is partly filled. With 12 privileges, page 2 has 12
            // below 15 and takes 12 % 5 = 2 items (10 and 11); page 1 has 12 above 10 and takes
            // items 5 to 9.
            if(privilegeFlags.size() <= (position+1)*5 && privilegeFlags.size() != (position + 1) * 5)
            {
                int itemSize = privilegeFlags.size() % 5;
                for(int i = (position * 5) ; i < (position * 5 + itemSize); i++)
                {
                    datas.add(privilegeFlags.get(i));
                }
            }
            else
            {
                for(int i = (position * 5) ; i < ((position + 1) * 5); i++)
                {
                    datas.add(privilegeFlags.get(i));
                }
            }


            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) datas);
            // The privilege fragment is told the list belongs to a store.
            bundle.putString("Type", "store");

            StorePrivilegeFmt storePrivilegeFmt = new StorePrivilegeFmt();

            storePrivilegeFmt.setArguments(bundle);

            return storePrivilegeFmt;
        }

        @Override
        public int getCount() {
            // Rounds size divided by five up: 10 gives 2 pages, 12 gives 3, and null or empty
            // gives 0.
            return (privilegeFlags == null || privilegeFlags.size() == 0) ? 0 : (privilegeFlags.size() % 5 == 0) ? (privilegeFlags.size() / 5) : (privilegeFlags.size() / 5 + 1);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with registering in onViewCreated, so reload events stop once
        // the views are gone.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; a login reload fetches the store info and photos again through
     * initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_LoginReload event) {
        initData();
    }
}
