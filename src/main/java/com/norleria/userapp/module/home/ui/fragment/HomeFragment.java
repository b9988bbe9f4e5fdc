/*
 * Runs the home screen: a pull-to-refresh frame around a RetailMeNotLayout list of categories,
 * with location, scan and search entries in the header. Data arrives either as the "homeData"
 * argument or from HomeFregmentPresenter through loadHomeClassifyListSuccess, and both paths end
 * in setUpData. setUpData fills the adapter, passes popup ads to the host, and then shows either
 * the blocked-account dialog or a one-time spotlight guide. initData starts an automatic refresh,
 * whose listener picks between showing an advertisement, reusing cached data and asking the
 * presenter to load. baseActivity is cast to MainActivity in several places, so the fragment must
 * be hosted by MainActivity.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.HomeClassifyReponse;
import com.norleria.userapp.bean.home.HomePagerResponse;
import com.norleria.userapp.module.common.ui.activity.HomeSearchAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.TestActivity;
import com.norleria.userapp.module.home.persenter.HomeFregmentPresenter;
import com.norleria.userapp.module.home.ui.activity.ChooseCityActivity;
import com.norleria.userapp.module.home.ui.adapter.HomeClassifyAdapter;
import com.norleria.userapp.module.home.view.HomeFragmentView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.SpUtil;
import com.norleria.userapp.widget.RetailMeNotLayout.RetailMeNotLayout;
import com.views.scan.MipcaActivityCapture;
import com.views.util.RefreshUtil;
import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.prefs.PreferencesManager;
import com.wooplr.spotlight.utils.SpotlightListener;
import com.wooplr.spotlight.utils.SpotlightSequence;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

@ActivityFragmentInject(contentViewId = R.layout.fra_home)
public class HomeFragment extends BaseFragment<HomeFregmentPresenter> implements HomeFragmentView {
    @Bind(R.id.iv_scan)
    ImageView iv_scan;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.ll_location)
    LinearLayout ll_location;
    @Bind(R.id.iv_pull_tips)
    ImageView iv_pull_tips;
    @Bind(R.id.pcfl_pull_to_refresh)
    PtrClassicFrameLayout pcfl_pull_to_refresh;

    @Bind(R.id.l_retail_me_not)
    RetailMeNotLayout l_retail_me_not;


    HomeClassifyAdapter mAdapter;//列表适配器


    private HomeClassifyReponse mData;//列表数据

    private SpotlightConfig spotlightConfig;

    private boolean isToAdversement = false;

    @Override
    protected void initView(View fragmentRootView) {
        // The optional "homeData" argument seeds mData, so the first refresh can render without a
        // request.
        if (getArguments() != null) {
            if (getArguments().getSerializable("homeData") != null) {
                mData = (HomeClassifyReponse) getArguments().getSerializable("homeData");
            }
        }

        // The presenter is created here, and the refresh listener recreates it if it is found
        // null.
        mPresenter = new HomeFregmentPresenter(this);


        // Inflating with the list as parent but attachToRoot false gives the footer proper layout
        // params, while addBottomContent places it.
        View footer = LayoutInflater.from(baseActivity).inflate(R.layout.bottom_home_list, l_retail_me_not, false);
        l_retail_me_not.addBottomContent(footer);

        if (mAdapter == null) {
            mAdapter = new HomeClassifyAdapter(baseActivity);
        }
        l_retail_me_not.setAdapter(mAdapter);

        RefreshUtil.init(baseActivity, pcfl_pull_to_refresh, new RefreshUtil.CheckCanDoRefreshListener() {
            @Override
            public boolean checkCanDoRefresh() {
                // Pulling is allowed only when the list is at its top. With no adapter, the check
                // passes and pulling is allowed.
                return mAdapter == null || l_retail_me_not.isTop();
            }
        }, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                // 疑似被GC 将其进行防空处理
                if (mPresenter == null) {
                    mPresenter = new HomeFregmentPresenter(HomeFragment.this);
                }

                // A pull has three outcomes. If the adapter already holds categories, it only asks
                // MainActivity to show its advertisement and ends. If cached mData exists, that
                // data is rendered without a request. Otherwise the presenter loads, and the
                // refresh is ended later by hideProgress.
                if ((mAdapter != null) && (mAdapter.getData()) != null
                        && (mAdapter.getData().size() > 0)) {

                    ((MainActivity) baseActivity).showAdvertisement();
                    pcfl_pull_to_refresh.refreshComplete();
                } else if (mData != null) {
                    // 如果本地已经存在数据 直接加载
                    setUpData();
                    pcfl_pull_to_refresh.refreshComplete();
                } else {
                    mPresenter.loadHomeClassifyList();
                }
            }
        });
        // Scrolls the list back up when the frame reports scroll-to-top. The adapter check mirrors
        // the refresh guard.
        pcfl_pull_to_refresh.setScrollToTopListener(new PtrFrameLayout.ScrollToTopListener() {
            @Override
            public void ScrollToTopCallback() {
                if (mAdapter != null) {
                    l_retail_me_not.tryScrollBackToTop();
                }
            }
        });

        // All three header views share this fragment's onClick, which dispatches by view id.
        iv_scan.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        ll_location.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Starts the refresh flow at once, so the first screen goes through the same three-way
        // choice as a manual pull.
        RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored address name on every resume, so a value saved while another screen
        // was open shows on return. The key "adderss_name" must match the key used when saving.
        tv_address.setText(SpUtil.readString("adderss_name"));
    }


    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);

        // Only type 1 ends the pull-to-refresh animation. Other types get just the base handling.
        if (type == 1) {
            pcfl_pull_to_refresh.refreshComplete();
        }
    }

    @Override
    public void loadHomePagerDataDone(HomePagerResponse homePagerResponse) {

    }

    @Override
    public void loadHomeClassifyListSuccess(HomeClassifyReponse data) {
        // The response is stored in mData before rendering because setUpData reads only that
        // field.
        mData = data;
        setUpData();


    }

    /**
     * Renders mData. It replaces the adapter's categories and sends the index popup ads to
     * MainActivity when present. It then shows the blocked-account dialog when a forbidden prompt
     * exists, and the first-launch guide otherwise. A null mData leaves the screen unchanged.
     */
    void setUpData() {
        if (mData != null) {
            if (mAdapter == null) {
                mAdapter = new HomeClassifyAdapter(baseActivity);
            }
            l_retail_me_not.setAdapter(mAdapter);
            // 更新数据
            mAdapter.setData(mData.getCategoryList());
            if (mData.getAd_list() != null) {  //更新弹窗数据
                ((MainActivity) baseActivity).setBanner(mData.getAd_list().getIndex_popup());
            }
            //查看被封状态
            if (mData.getForbidden_list() != null && mData.getForbidden_list().getPrompt() != null) {
                DialogHelper.showDisablePayDialog(baseActivity, mData.getForbidden_list(), null);
            } else {
/**
 * 添加第一次启动时候的引导效果
 */
                pcfl_pull_to_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 800 ms after rendering. The "home_pull_tips" key checked here is
                        // the same id given as usageId to the spotlight below.
                        PreferencesManager preferencesManager = new PreferencesManager(baseActivity);
                        boolean isDisplayed = preferencesManager.isDisplayed("home_pull_tips");

                        if (!isDisplayed) {
                            iv_pull_tips.setVisibility(View.VISIBLE);
                            // 此部分显示动画
                            spotlightConfig = new SpotlightConfig();
                            spotlightConfig.setMaskColor(Color.parseColor("#C8000000"));
                            spotlightConfig.setLineAndArcColor(getResources().getColor(
                                    R.color.golden));
                            spotlightConfig.setHeadingTvColor(getResources().getColor(
                                    R.color.golden));
                            spotlightConfig.setDismissOnTouch(true);
                            spotlightConfig.setDismissOnBackpress(false);
                            spotlightConfig.setHeadingTvSize(28);
                            spotlightConfig.setSubHeadingTvSize(16);
                            spotlightConfig.setRevealAnimationEnabled(true);
                            spotlightConfig.setPerformClick(true);
                            spotlightConfig.setIntroAnimationDuration(400);
                            spotlightConfig.setLineAnimationDuration(400);
                            spotlightConfig.setFadingTextDuration(400);

                            new SpotlightView.Builder(baseActivity)
                                    .setConfiguration(spotlightConfig)
                                    .headingTvText("向下滑动")
                                    .subHeadingTvText("查看今日推荐").usageId("home_pull_tips")
                                    .target(iv_pull_tips).setListener(new SpotlightListener() {
                                @Override
                                public void onUserClicked(String s) {
                                    // Tapping the first tip hides the hint image and starts a
                                    // two-step sequence on the first category title and the host's
                                    // mall button. Because this reads mAdapter.views[0], at least
                                    // one category view must exist by then.
                                    iv_pull_tips.setVisibility(View.GONE);

                                    //此处设置下一提示

                                    View itemView = mAdapter.views[0].findViewById(R.id.t_title);
                                    View mallView = ((MainActivity) baseActivity).getMallBtn();

                                    SpotlightSequence.getInstance(baseActivity, spotlightConfig)
                                            .addSpotlight(itemView, "点击", "离您最近的商家全部在这里~", "nearly_by_store_tips")
                                            .addSpotlight(mallView, "点击", "进入商城抢购优质商品", "mall_tips")
                                            .startSequence();
                                }
                            }).show();
                        }
                    }
                }, 800);
            }
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Activities started through baseActivity.startActivityForResult return their results
            // to the host activity's onActivityResult, not to this fragment.
            case R.id.tv_title:
                startActivity(new Intent(baseActivity, TestActivity.class));
                break;
            case R.id.ll_location:
                // Request code 1 marks this launch in the result that the host activity receives.
                // Code 336 below does the same for a scan.
                baseActivity.startActivityForResult(new Intent(baseActivity, ChooseCityActivity.class), 1);
                break;
            case R.id.iv_scan:
                Intent scanIntent = new Intent(baseActivity, MipcaActivityCapture.class);
                baseActivity.startActivityForResult(scanIntent, 336);
                break;
            case R.id.iv_search:
                startActivity(new Intent(baseActivity, HomeSearchAct.class));
                break;

        }

    }


}
