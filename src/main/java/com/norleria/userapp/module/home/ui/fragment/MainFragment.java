/*
 * Drives the home screen: a pull-to-refresh page with a category menu, a banner pager of store
 * pages and a limited-time offer with a live countdown. initView wires up the presenter, a
 * Handler, the refresh listener, click handling and the pager. A refresh asks MainActivity to
 * start location, and the presenter's result arrives in loadHomePagerDataDone, which fills the
 * menus, rebuilds the banner pages and starts the countdown. The countdown runs as a Timer task
 * that posts a message to the Handler each second. onStop cancels the timer, and onStart restarts
 * it while time is still positive.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.common.utils.TimeUtil;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.HandpickedStore;
import com.norleria.userapp.bean.home.HomeClassifyReponse;
import com.norleria.userapp.bean.home.HomeMenu;
import com.norleria.userapp.bean.home.HomePagerResponse;
import com.norleria.userapp.bean.home.LimitedActivities;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.home.persenter.HomeFregmentPresenter;
import com.norleria.userapp.module.home.ui.activity.LimitedGoodsActivity;
import com.norleria.userapp.module.home.ui.activity.StoreTypeListAct;
import com.norleria.userapp.module.home.ui.adapter.HandpickedStoreAdapter;
import com.norleria.userapp.module.home.view.HomeFragmentView;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.SpUtil;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;
import com.views.scan.MipcaActivityCapture;
import com.views.transformer.CustPagerTransformer;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@ActivityFragmentInject(contentViewId = R.layout.fra_main
)
public class MainFragment extends BaseFragment<HomeFregmentPresenter> implements HomeFragmentView, BannerFragment.CallDataBack {
    @Bind(R.id.pcfl_pull_to_refresh)
    PtrClassicFrameLayout pcfl_pull_to_refresh;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;
    @Bind(R.id.ll_fra_main)
    LinearLayout ll_fra_main;
    @Bind(R.id.ll_menu_more)
    LinearLayout ll_menu_more;
    @Bind(R.id.ll_more)
    LinearLayout ll_more;
    @Bind(R.id.rl_more)
    RelativeLayout rl_more;
    @Bind(R.id.ll_beauty)
    LinearLayout ll_beauty;
    @Bind(R.id.ll_hang_up)
    LinearLayout ll_hang_up;
    @Bind(R.id.ll_scan)
    LinearLayout ll_scan;
    @Bind(R.id.ll_foot)
    LinearLayout ll_foot;
    @Bind(R.id.ll_leisure)
    LinearLayout ll_leisure;
    @Bind(R.id.ll_hotel)
    LinearLayout ll_hotel;
    @Bind(R.id.ll_car)
    LinearLayout ll_car;
    @Bind(R.id.ll_other)
    LinearLayout ll_other;
    @Bind(R.id.iv_foot)
    ImageView iv_foot;
    @Bind(R.id.iv_leisure)
    ImageView iv_leisure;
    @Bind(R.id.iv_hotel)
    ImageView iv_hotel;
    @Bind(R.id.iv_more)
    ImageView iv_more;
    @Bind(R.id.iv_beauty)
    ImageView iv_beauty;
    @Bind(R.id.iv_car)
    ImageView iv_car;
    @Bind(R.id.iv_other)
    ImageView iv_other;
    @Bind(R.id.iv_hang_up)
    ImageView iv_hang_up;
    @Bind(R.id.iv_time_limit)
    ImageView iv_time_limit;
    @Bind(R.id.tv_foot)
    TextView tv_foot;
    @Bind(R.id.tv_leisure)
    TextView tv_leisure;
    @Bind(R.id.tv_hotel)
    TextView tv_hotel;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.tv_beauty)
    TextView tv_beauty;
    @Bind(R.id.tv_car)
    TextView tv_car;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.tv_hang_up)
    TextView tv_hang_up;
    @Bind(R.id.tv_dd_1)
    TextView tv_dd_1;
    @Bind(R.id.tv_dd_2)
    TextView tv_dd_2;
    @Bind(R.id.tv_hh_1)
    TextView tv_hh_1;
    @Bind(R.id.tv_hh_2)
    TextView tv_hh_2;
    @Bind(R.id.tv_mm_1)
    TextView tv_mm_1;
    @Bind(R.id.tv_mm_2)
    TextView tv_mm_2;
    @Bind(R.id.tv_ss_1)
    TextView tv_ss_1;
    @Bind(R.id.tv_ss_2)
    TextView tv_ss_2;
    @Bind(R.id.tv_time_limit_name)
    TextView tv_time_limit_name;
    @Bind(R.id.tv_time_limit_price)
    TextView tv_time_limit_price;
    @Bind(R.id.ll_time_limit_body)
    LinearLayout ll_time_limit_body;
    @Bind(R.id.ll_time_limit_tips)
    LinearLayout ll_time_limit_tips;

    private FragmentManager fm;
    private HandpickedStoreAdapter mAdapter;
    @Bind(R.id.vp_main_banner)
    ViewPager vp_main_banner;
    /**
     * Category entries from the last home response. onClick opens the entry whose index matches
     * each row, from 1 to 6, and initMenus labels the rows from the same list.
     */
    private List<HomeMenu> menus;
    /**
     * Stores from the last home response. initbanner creates one page per store, and onCallBack
     * indexes this list.
     */
    private List<HandpickedStore> storeList;
    private LimitedActivities limitedActivities;
    /**
     * Both timer fields are replaced together in startTimerTask, and cancelled together in
     * cancelTimeText and onStop.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * The message code the timer task sends and the Handler reacts to by refreshing the countdown.
     */
    private final static int TIME_LOW = 1;
    /**
     * Milliseconds left until the offer ends, measured from the last time it was computed. onStart
     * restarts the countdown only while this is above zero.
     */
    public long time;

    TransitionSet set;

    @Override
    protected void initView(View fragmentRootView) {
        // The presenter must exist before the refresh listener fires, because the refresh path
        // only rebuilds it when it is null.
        mPresenter = new HomeFregmentPresenter(this);
        // A Handler built this way uses the looper of the thread that runs initView. Timer-thread
        // messages and the delayed runnables below therefore all run their view updates on that
        // thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    // Shows the usage guide, then stores hasTips as true so that later home loads
                    // skip straight to the advertisement check.
                    case -888:
                        ((MainActivity) baseActivity).showUseGuideTips();
                        SpUtil.writeBoolean("hasTips", true);
                        break;
                    // Shows the advertisement once and clears isShowAdvertisement, so later loads
                    // do not schedule it again.
                    case -777:
                        ((MainActivity) baseActivity).showAdvertisement();
                        SpUtil.writeBoolean("isShowAdvertisement", false);
                        break;
                    // Every tick refreshes the digits while more than 1 ms remains. Otherwise it
                    // stops the countdown and leaves time at zero.
                    case TIME_LOW:
                        if (time > 1) {
                            updateTimeText(limitedActivities.getEnd_time());
                        } else {
                            cancelTimeText();
                        }
                        break;
                }
                return false;
            }
        });
        set = new TransitionSet()
                .addTransition(new Scale(0.7f))
                .addTransition(new Fade())
                .setInterpolator(new LinearOutSlowInInterpolator());
        // Both branches of the refresh listener end in initeLocationManager. The second branch
        // first recreates the presenter if it is missing.
        RefreshUtil.init(baseActivity, pcfl_pull_to_refresh, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                if (mPresenter != null) {
                    ((MainActivity) baseActivity).initeLocationManager();
                } else {
                    mPresenter = new HomeFregmentPresenter(MainFragment.this);
                    ((MainActivity) baseActivity).initeLocationManager();
                }
            }
        });

        // All of these rows report to this fragment, and onClick tells them apart by view id.
        ll_more.setOnClickListener(this);
        ll_hang_up.setOnClickListener(this);
        ll_scan.setOnClickListener(this);
        ll_foot.setOnClickListener(this);
        ll_leisure.setOnClickListener(this);
        ll_hotel.setOnClickListener(this);
        ll_beauty.setOnClickListener(this);
        ll_car.setOnClickListener(this);
        ll_other.setOnClickListener(this);
        ll_time_limit_body.setOnClickListener(this);

        // Banner pages are fragments nested inside this one, so the adapter needs the child
        // fragment manager rather than the activity's.
        fm = getChildFragmentManager();
        mAdapter = new HandpickedStoreAdapter(fm);

        vp_main_banner.setPageTransformer(false, new CustPagerTransformer(baseActivity));
        vp_main_banner.setAdapter(mAdapter);
    }

    /**
     * Setting time to 0 keeps onStart from restarting the countdown. This is only reached from a
     * TIME_LOW message, which only a scheduled task sends, so both fields are non-null here.
     */
    private void cancelTimeText() {
        time = 0;
        mTimer.cancel();
        mTask.cancel();
    }

    @Override
    public void initData() {
        refresh();
    }

    public void refresh() {
        RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
    }

    public Handler handler;

    /**
     * Does nothing until a presenter exists. A successful result comes back through
     * loadHomePagerDataDone.
     */
    public void loadMainData() {
        if (mPresenter != null) {
            mPresenter.getHomePage();
        }
    }

    /**
     * Builds one BannerFragment per store, each with its index under "position". A null or empty
     * storeList gives the adapter an empty page list.
     */
    public void initbanner() {
        List<BannerFragment> fragments = new ArrayList<>();
        if (storeList != null && storeList.size() > 0) {
            for (int i = 0; i < storeList.size(); i++) {
                BannerFragment bannerFragment = new BannerFragment();
                bannerFragment.setCallDataBack(this);
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                bannerFragment.setArguments(bundle);
                fragments.add(bannerFragment);
            }
        }
        mAdapter.setFragments(fragments);
        int num = 0;
        num = vp_main_banner.getCurrentItem();
        // With two or more pages, the current item is switched, so from page 0 it moves to 1 and
        // from any other page it moves to 0. With a single page it stays where it is.
        if (storeList != null && storeList.size() >= 2) {
            // switch pages once so the pager redraws with the new fragments
            int cur = vp_main_banner.getCurrentItem();
            if (cur == 0) {
                vp_main_banner.setCurrentItem(1);
            } else {
                vp_main_banner.setCurrentItem(0);
            }
        }
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        if (type == 1) {
            pcfl_pull_to_refresh.refreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_scan:
                Intent openCameraIntent = new Intent(baseActivity,
                        MipcaActivityCapture.class);
                // The request code 0x150 identifies the scan result when it comes back to this
                // fragment.
                startActivityForResult(openCameraIntent, 0x150);
                break;
            case R.id.ll_foot:
                if (menus != null && menus.size() > 1) {
                    intent = new Intent(baseActivity, StoreTypeListAct.class);
                    intent.putExtra("StoreType", menus.get(1).getCategory_id());
                    intent.putExtra("StoreName", menus.get(1).getCategory_name());
                    startActivity(intent);
                }
                break;
            case R.id.ll_leisure:
                if (menus != null && menus.size() > 2) {
                    intent = new Intent(baseActivity, StoreTypeListAct.class);
                    intent.putExtra("StoreType", menus.get(2).getCategory_id());
                    intent.putExtra("StoreName", menus.get(2).getCategory_name());

                    startActivity(intent);
                }
                break;
            case R.id.ll_hotel:
                if (menus != null && menus.size() > 3) {
                    intent = new Intent(baseActivity, StoreTypeListAct.class);
                    intent.putExtra("StoreType", menus.get(3).getCategory_id());
                    intent.putExtra("StoreName", menus.get(3).getCategory_name());

                    startActivity(intent);
                }
                break;
            case R.id.ll_beauty:
                if (menus != null && menus.size() > 4) {
                    intent = new Intent(baseActivity, StoreTypeListAct.class);
                    intent.putExtra("StoreType", menus.get(4).getCategory_id());
                    intent.putExtra("StoreName", menus.get(4).getCategory_name());

                    startActivity(intent);
                }
                break;
            // Expands the menu: the extra row is shown at once and the "more" button is hidden,
            // then 800 ms later ll_beauty fades in as a second transition.
            case R.id.ll_more:
                TransitionManager.beginDelayedTransition(ll_fra_main);
                ll_menu_more.setVisibility(View.VISIBLE);
                ll_more.setVisibility(View.GONE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TransitionManager.beginDelayedTransition(ll_fra_main);
                        ll_beauty.setVisibility(View.VISIBLE);
                    }
                }, 800);
                break;
            case R.id.ll_car:
                if (menus != null && menus.size() > 5) {
                    intent = new Intent(baseActivity, StoreTypeListAct.class);
                    intent.putExtra("StoreType", menus.get(5).getCategory_id());
                    intent.putExtra("StoreName", menus.get(5).getCategory_name());

                    startActivity(intent);
                }
                break;
            case R.id.ll_other:
                if (menus != null && menus.size() > 6) {
                    intent = new Intent(baseActivity, StoreTypeListAct.class);
                    intent.putExtra("StoreType", menus.get(6).getCategory_id());
                    intent.putExtra("StoreName", menus.get(6).getCategory_name());

                    startActivity(intent);
                }
                break;
            // Collapses the menu, the reverse of ll_more: it hides the extra row and ll_beauty,
            // then brings ll_more back after 800 ms.
            case R.id.ll_hang_up:
                TransitionManager.beginDelayedTransition(ll_fra_main);
                ll_menu_more.setVisibility(View.GONE);
                ll_beauty.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TransitionManager.beginDelayedTransition(ll_fra_main);
                        ll_more.setVisibility(View.VISIBLE);
                    }
                }, 800);
                break;
            case R.id.ll_time_limit_body:
                intent = new Intent(baseActivity, LimitedGoodsActivity.class);
                baseActivity.startActivity(intent);
                break;
        }
    }

    @Override
    public void loadHomePagerDataDone(HomePagerResponse homePagerResponse) {
        if (homePagerResponse != null) {
            menus = homePagerResponse.getCategoryList();
            storeList = homePagerResponse.getStoreList();
            //限时卡活动
            if (homePagerResponse.getLimitAct() == null) {
                // Both the body and the tips of the limited-time block are hidden together when
                // there is no offer.
                ll_time_limit_body.setVisibility(View.GONE);
                ll_time_limit_tips.setVisibility(View.GONE);
            } else {
                ll_time_limit_body.setVisibility(View.VISIBLE);
                ll_time_limit_tips.setVisibility(View.VISIBLE);
                limitedActivities = homePagerResponse.getLimitAct();
                tv_time_limit_name.setText(limitedActivities.getBuy_name());
                GlideUtil.loadImage(MainFragment.this, limitedActivities.getImg_url(), iv_time_limit);
                tv_time_limit_price.setText("会员价:  ¥" + limitedActivities.getPrice());
                // Each call cancels any earlier Timer and TimerTask and creates fresh ones.
                startTimerTask();
            }
            // Menus are filled before the banner, and initbanner reads the storeList assigned just
            // above.
            initMenus();
            initbanner();
            ((MainActivity) baseActivity).setBanner(homePagerResponse.getAd_list().getBanner());
            // At most one popup is scheduled per load. The guide is posted after 2000 ms until
            // hasTips is set, and only after that can the advertisement be posted after 1500 ms,
            // and only while isShowAdvertisement is true.
            if (!SpUtil.readBoolean("hasTips")) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(-888);
                    }
                }, 2000);
            } else {
                if (SpUtil.readBoolean("isShowAdvertisement")) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(-777);
                        }
                    }, 1500);
                }
            }
        }
    }

    @Override
    public void loadHomeClassifyListSuccess(HomeClassifyReponse data) {


    }


    /**
     * Index 0 always fills the hang-up slot, and the last entry always fills the "more" slot
     * before its own index is checked. With five entries, for example, index 4 goes to tv_more and
     * iv_more, and tv_beauty is not written.
     */
    public void initMenus() {
        if (menus != null && menus.size() > 0) {
            for (int i = 0; i < menus.size(); i++) {
                if (i == 0) {
                    setMenuMsg(tv_hang_up, iv_hang_up, menus.get(i));
                } else if (i == (menus.size() - 1)) {
                    setMenuMsg(tv_more, iv_more, menus.get(i));
                } else if (i == 1) {
                    setMenuMsg(tv_foot, iv_foot, menus.get(i));
                } else if (i == 2) {
                    setMenuMsg(tv_leisure, iv_leisure, menus.get(i));
                } else if (i == 3) {
                    setMenuMsg(tv_hotel, iv_hotel, menus.get(i));
                } else if (i == 4) {
                    setMenuMsg(tv_beauty, iv_beauty, menus.get(i));
                } else if (i == 5) {
                    setMenuMsg(tv_car, iv_car, menus.get(i));
                } else if (i == 6) {
                    setMenuMsg(tv_other, iv_other, menus.get(i));
                }
            }
        }
    }

    /**
     * The label gets the category name, and GlideUtil loads the icon into the image view.
     */
    public void setMenuMsg(TextView title, ImageView icon, HomeMenu data) {
        title.setText(data.getCategory_name());
        GlideUtil.loadImage(baseActivity, data.getIcon(), icon);
    }

    @Override
    public HandpickedStore onCallBack(int position) {
        return storeList.get(position);
    }

    /**
     * getEnd_time is in seconds and becomes milliseconds before subtracting the current time, so
     * an end 60,000 ms away gives a time of 60000. Any earlier timer is cancelled first. The new
     * daemon Timer fires at once and then every 1000 ms.
     */
    private void startTimerTask() {
        if (limitedActivities != null) {
            time = limitedActivities.getEnd_time() * 1000L - System.currentTimeMillis();
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTask != null) {
                mTask.cancel();
            }
            mTimer = new Timer(true);
            mTask = new CodeTimerTask();
            mTimer.schedule(mTask, 0, 1000);
        }
    }

    public void updateTimeText(long time) {
        // The argument is the end time in seconds, the same value startTimerTask uses, and the
        // remaining time is recomputed from it on each tick. 32 * 3600 * 1000 ms is subtracted
        // before formatting, and the eight substrings require the formatted string to have at
        // least eight characters.
        this.time = time * 1000 - System.currentTimeMillis();
        String strTime = TimeUtil.formatToDDHHMM(this.time - 32 * 3600 * 1000);
        String d1 = strTime.substring(0, 1);
        String d2 = strTime.substring(1, 2);
        String h1 = strTime.substring(2, 3);
        String h2 = strTime.substring(3, 4);
        String m1 = strTime.substring(4, 5);
        String m2 = strTime.substring(5, 6);
        String s1 = strTime.substring(6, 7);
        String s2 = strTime.substring(7, 8);

        // The views are null once unbound, so a tick that arrives later writes nothing. Each digit
        // is written only if every view before it is non-null.
        if (tv_dd_1 != null) {
            tv_dd_1.setText(d1);
            if (tv_dd_2 != null) {
                tv_dd_2.setText(d2);
                if (tv_hh_1 != null) {
                    tv_hh_1.setText(h1);
                    if (tv_hh_2 != null) {
                        tv_hh_2.setText(h2);
                        if (tv_mm_1 != null) {
                            tv_mm_1.setText(m1);
                            if (tv_mm_2 != null) {
                                tv_mm_2.setText(m2);
                                if (tv_ss_1 != null) {
                                    tv_ss_1.setText(s1);

                                    if (tv_ss_2 != null) {
                                        tv_ss_2.setText(s2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTask != null) {
            mTask.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (time > 0) {
            startTimerTask();
        }
    }

    /**
     * Runs on the Timer's own thread and only posts TIME_LOW. All view changes are left to the
     * Handler's thread.
     */
    private class CodeTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = TIME_LOW;
            handler.sendMessage(message);
        }
    }
}
