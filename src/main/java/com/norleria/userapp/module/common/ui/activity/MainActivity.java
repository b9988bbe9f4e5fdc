/*
 * Runs the app's main screen: a non-swipeable pager of five fragments switched by a radio group,
 * plus device location, current-city handling, push client registration and results returned by
 * other screens. initData creates the presenter, starts a single location request and loads the
 * saved city, falling back to a fixed pair. The pages are then built by initHome, either at once
 * or, for a logged-in user, from loginDone or loginError. onReceiveLocation keeps the last
 * address, which getOpenCityDone and isMyCity later match against city names. onActivityResult
 * switches on result codes to refresh fragments, take a picked city, or send a scanned QR string
 * through the presenter to richScanDone.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.common.ShiHuiActivityManager;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseFragment;
import com.flyco.dialog.widget.NormalDialog;
import com.igexin.sdk.PushManager;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.QRdata;
import com.norleria.userapp.bean.home.AdvertisementBanner;
import com.norleria.userapp.bean.home.HomeClassifyReponse;
import com.norleria.userapp.bean.home.OpenCity;
import com.norleria.userapp.bean.my.MyMainInfo;
import com.norleria.userapp.common.WebCostant;
import com.norleria.userapp.module.asset.ui.fragment.AssetFragment;
import com.norleria.userapp.module.common.persenter.MainPersenter;
import com.norleria.userapp.module.common.ui.adapter.MainFragmentAdapter;
import com.norleria.userapp.module.common.view.MainActivityView;
import com.norleria.userapp.module.discovery.ui.adapter.DynamicFragmentAdapter;
import com.norleria.userapp.module.discovery.ui.fragment.DiscoveryFragment;
import com.norleria.userapp.module.discovery.ui.fragment.DynamicFragment;
import com.norleria.userapp.module.home.ui.activity.AdvertisementActivity;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.norleria.userapp.module.home.ui.fragment.HomeFragment;
import com.norleria.userapp.module.mall.ui.fragment.MallFragment;
import com.norleria.userapp.module.my.ui.fragment.MyFragment;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.SpUtil;
import com.norleria.userapp.utils.UIHelper;
import com.socks.library.KLog;
import com.views.NonSwipeableViewPager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：主界面
 */
@ActivityFragmentInject(contentViewId = R.layout.act_main,
        toolbarTitle = R.string.app_name)
public class MainActivity extends BaseActivity<MainPersenter> implements MainActivityView, BDLocationListener {

    /**
     * MainActivity$$ViewBinder assigns these six fields directly, so they cannot be private.
     */
    @Bind(R.id.vp_main)
    NonSwipeableViewPager vp_main;
    @Bind(R.id.rg_main)
    RadioGroup rg_main;
    @Bind(R.id.rb_home)
    RadioButton rb_home;
    @Bind(R.id.rb_find)
    RadioButton rb_find;
    @Bind(R.id.rb_mall)
    RadioButton rb_mall;
    @Bind(R.id.rb_person)
    RadioButton rb_person;

    private LocationClient locationClient;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press is always far more than 2000 ms later.
     */
    private long exitTime = 0;

    /**
     * The fragments are null until initHome runs, which is why every method that reaches them
     * checks for null first.
     */
    private HomeFragment mainFragment;
    private DiscoveryFragment discoveryFragment;
    private MallFragment mallFragment;
    private AssetFragment assetFragment;
    private MyFragment myFragment;

    private MainFragmentAdapter fragmentAdapter;
    /**
     * The list order is the pager index order: home 0, mall 1, discovery 2, asset 3, my 4.
     */
    List<BaseFragment> fragments;
    /**
     * Set only through setBanner; showAdvertisement reads it.
     */
    List<AdvertisementBanner> banner;

    private HomeClassifyReponse mData;
    private boolean isToAdversement;

    /**
     * Address of the last valid location fix. It stays null before any fix and is reset to null
     * when the fix has no usable coordinates.
     */
    private Address addressMapDate;//地址相关数据
    /**
     * The current city, saved in SpUtil under "adderss_name" and "addressId". initData makes sure
     * both hold a value.
     */
    private String cityName;
    private String cityID;
    private boolean isChangeCity = false;

    private NormalDialog noLcDialog;

    private DynamicFragmentAdapter dynamicFragmentAdapter;//动态适配器
    private DynamicFragment dynamicFragment;//动态fragment

    @Override
    protected void initView() {
        // Both extras are optional: mData is null when "homeData" is absent, and the flag defaults
        // to false. launchAdvertisement reads them later.
        mData = (HomeClassifyReponse)getIntent().getSerializableExtra("homeData");
        isToAdversement = getIntent().getBooleanExtra("isToAdversement",false);
    }

    @Override
    protected void onClickBackFinishBefore() {
    }

    /**
     * Creates a fresh set of five fragments each time it is called, so the fields above always
     * point at the set the pager is showing.
     */
    public void initHome(){
        fragments = new ArrayList<>();
        mainFragment = new HomeFragment();
        // The home fragment receives all of this activity's intent extras, including "homeData".
        mainFragment.setArguments(getIntent().getExtras());
        discoveryFragment = new DiscoveryFragment();
        mallFragment = new MallFragment();
        assetFragment = new AssetFragment();
        myFragment = new MyFragment();
        fragments.add(mainFragment);
        fragments.add(mallFragment);
        fragments.add(discoveryFragment);
        fragments.add(assetFragment);
        fragments.add(myFragment);

        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(),fragments);
        vp_main.setAdapter(fragmentAdapter);
        //保留所有页面,不销毁
        vp_main.setOffscreenPageLimit(fragmentAdapter.getCount());

        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each checked id maps to the pager index of its fragment in the list. For
                // example, checking rb_mall selects item 1, which is mallFragment, the second
                // entry added.
                switch (checkedId){
                    case R.id.rb_home://首页
                        vp_main.setCurrentItem(0);
                        break;
                    case R.id.rb_mall://商城
                        vp_main.setCurrentItem(1);
                        break;
                    case R.id.rb_find://发现
                        vp_main.setCurrentItem(2);
                        break;
                    case R.id.rb_money://资产
                        vp_main.setCurrentItem(3);
                        break;
                    case R.id.rb_person://我
                        vp_main.setCurrentItem(4);
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {
        // The presenter must exist before quickLogin below, and before any view callback that
        // calls back into it.
        mPresenter = new MainPersenter(this);
        //初始化
        initeLocationManager();

        // Both values are read and checked together. If either is empty, the fallback pair is
        // saved, so later reads of these keys find values.
        cityID = SpUtil.readString("addressId");
        cityName = SpUtil.readString("adderss_name");
        if(TextUtils.isEmpty(cityID) || TextUtils.isEmpty(cityName)){
            cityID="440100";//默认广州
            cityName = "广州";
            SpUtil.writeString("addressId",cityID);
            SpUtil.writeString("adderss_name",cityName);
        }

        // For a logged-in user, the pages are built only after the login result arrives through
        // loginDone or loginError.
        if(CustomerApplication.getInstance().isLogin()){
            mPresenter.quickLogin();
        }else{
            initHome();
        }
    }

    @Override
    public void loginDone() {
        // The start-page advertisement is opened before the pages are built.
        launchAdvertisement();
        initHome();

        //上传推送的客户端id
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            // The id is sent with flag "1" when the manufacturer string equals "Xiaomi". Otherwise
            // the PushManager client id is sent with flag "0", and nothing is sent when that id is
            // null.
            mPresenter.setPushCId(MiPushClient.getRegId(baseActivity), "1");
        }else if (PushManager.getInstance().getClientid(baseActivity) != null) {
            mPresenter.setPushCId(PushManager.getInstance().getClientid(baseActivity), "0");
        }
    }

    @Override
    public void loginError() {
        initHome();
    }

    @Override
    public void onClick(View v) {
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is also stopped after the first fix in onReceiveLocation. This covers the
        // case where no fix ever arrived.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works as a press-twice exit. A press at t=10000 with exitTime 0 shows the toast and
        // stores 10000. A press at 11500 differs by 1500, which is not over 2000, so all
        // activities are cleared. A press at 12500 instead would differ by 2500, so the toast
        // shows again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                // 弹出提示
                showShortToast("再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                // 程序退出
                ShiHuiActivityManager.getInstance().cleanActivity();
            }
            // Returning true consumes the back key, so the default handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 初始化定位管理
     */
    public void initeLocationManager() {
        // The client is built on the application context and reports to this activity through
        // onReceiveLocation.
        this.locationClient = new LocationClient(CustomerApplication.getInstance());
        this.locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02"); //设置坐标类型
        // A scan span of 0 requests a single fix.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        this.locationClient.setLocOption(option);
        this.locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if(bdLocation!=null){
            addressMapDate = bdLocation.getAddress();
            // Double.MIN_VALUE in either coordinate is treated as no fix. In that case nothing is
            // saved and the address is dropped, so later city matching sees no location.
            if(bdLocation.getLongitude()!=Double.MIN_VALUE && bdLocation.getLatitude() !=Double.MIN_VALUE){
                SpUtil.writeString("lng",bdLocation.getLongitude()+"");
                SpUtil.writeString("lat",bdLocation.getLatitude()+"");
                if(addressMapDate!=null){
                    // The saved text is district, street and street number joined with no
                    // separator.
                    SpUtil.writeString("location_address",addressMapDate.district+addressMapDate.street+addressMapDate.streetNumber);
                }
            }else{
                addressMapDate = null;
            }
            // The client stops after the first non-null callback, whether or not that fix was
            // valid.
            if (locationClient != null) {
                locationClient.stop();
            }
        }

    }

    public boolean isMyCity(){
        if(addressMapDate !=null && addressMapDate.city!=null){
            // Matching uses a substring test, so a located city name that contains cityName counts
            // as the user's city.
            if(addressMapDate.city.contains(cityName))
                return true;
        }
        return false;
    }

    @Override
    public void getOpenCityDone(List<OpenCity> data) {
        if(addressMapDate!=null){

            String locationCity = addressMapDate.city;
            if(locationCity != null && data !=null && data.size()>0){
                for (int i = 0; i < data.size(); i++) {
                    // The first open city whose name appears inside the located city name wins.
                    // Its id and name are saved and the loop stops. With no match, the city values
                    // from before are kept.
                    if(locationCity.contains(data.get(i).getCity_name())){
                        cityID = data.get(i).getCity_id()+"";
                        cityName = data.get(i).getCity_name();
                        SpUtil.writeString("addressId",cityID);
                        SpUtil.writeString("adderss_name",cityName);

                        KLog.e("获取后在");
                        break;
                    }
                }
            }
        }
        // Runs only when either value is empty at this point. It restores the fallback pair, saves
        // it and tells the user in a dialog.
        if(TextUtils.isEmpty(cityID) || TextUtils.isEmpty(cityName)){
            cityID="440100";//默认广州
            cityName = "广州";
            SpUtil.writeString("addressId",cityID);
            SpUtil.writeString("adderss_name",cityName);

            DialogHelper.showTipsDialog(baseActivity, "当前城市尚未开通，稍等片刻，马上开通，前往默认城市先看看~", "前往默认城市", null);
            KLog.e("获取后不存在");
        }
        // The home page reloads on every call, whether or not the city changed.
        loadHomePageData();//加载首页数据
    }

    @Override
    public void richScanDone(QRdata data) {
        if(data !=null){
            // v_type picks the target. A store opens the store screen for a result, and activities
            // and goods open the web view on a path ending in v_data. Any other type does nothing.
            if("store_info".equals(data.getV_type())){//v_type(店铺：store_info,活动：activity_info，商品：goods_info)
                Intent intent = new Intent(baseActivity, SpecialStoreInfoAct.class);
                intent.putExtra("StoreId",data.getV_data());
                startActivityForResult(intent, 0);
            }else if("activity_info".equals(data.getV_type())){
                Intent intent = new Intent(baseActivity,WebViewActivity.class);
                intent.putExtra("url",WebCostant.getUrlWithId("/act/activeDetail/activity_id/"+data.getV_data()));
                baseActivity.startActivity(intent);

            }else if("goods_info".equals(data.getV_type())){
                Intent intent = new Intent(baseActivity,WebViewActivity.class);
                intent.putExtra("url",WebCostant.getUrlWithId("/goods/goodsDetail/act_id/"+data.getV_data()));
                baseActivity.startActivity(intent);
            }
        }else{
            showShortToast("返回结果不存在哦");
        }
    }

    /**弹出更多更多活动*/
    public void showAdvertisement(){
        if( banner !=null && banner.size()>0){
            Intent intent = new Intent(this, AdvertisementActivity.class);
            // The cast lets the list go into the intent as a serializable extra, so the list given
            // to setBanner must itself be Serializable.
            intent.putExtra("banner",(Serializable)banner);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
        }else{
            DialogHelper.showTipsDialog(baseActivity, "更多活动资讯马上推出, 敬请期待!", "好的", null);
        }

    }

    /**弹出"使用指南"*/
    public void showUseGuideTips(){
        Intent intent = new Intent(this, PopUseGuideTipsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    //处理任何返回的内容
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result code is tested on its own; a single call carries one code, so at most one
        // branch runs.
        if(resultCode == 11){//返回资产刷新数据
            reloadAssetFragmentData();
        }
        // -1 is the value of Activity.RESULT_OK. Either code refreshes the dynamic list held at
        // index 1 of the discovery fragment's adapter.
        if(resultCode == 64
                || resultCode == -1){//刷新我的动态列表
            if(discoveryFragment!=null){
                dynamicFragmentAdapter = discoveryFragment.getDynamicFragmentAdapter();
                if(dynamicFragmentAdapter!=null){
                    dynamicFragment = (DynamicFragment) dynamicFragmentAdapter.getDynamicFragments().get(1);
                    if(dynamicFragment!=null){
                        dynamicFragment.refreshData();
                    }
                }
            }
        }

        if(resultCode == 32){//接收选择地址 城市
            if(data !=null && data.hasExtra("city_id")){
                // The picked city only updates the fields here. Nothing is saved to SpUtil and no
                // reload runs.
                cityID = data.getStringExtra("city_id");
                cityName = data.getStringExtra("city");

                KLog.e("返回选择后");
            }
        }
        if(resultCode == 333){//扫二维码 结果
            if(data != null && data.hasExtra("resultString")){
                String  resultString = data.getStringExtra("resultString");
                if(TextUtils.isEmpty(resultString)){
                    showShortToast("二维码识别失败，请扫描V态的二维码");
                    return;
                }
                KLog.i(resultString);
                Uri uri = Uri.parse(resultString);
                // Query parameters are read only from hierarchical URIs; other strings give null.
                // For example, a string whose query has v_type=store_info and v_data=12 leads to
                // richScan("store_info", "12").
                String v_type = uri.isHierarchical() ? uri.getQueryParameter("v_type") : null;//v_type(店铺：store_info,活动：activity_info，商品：goods_info)
                String v_data = uri.isHierarchical() ? uri.getQueryParameter("v_data") : null;
                if(v_type!=null && v_data!=null && !TextUtils.isEmpty(v_type) && !TextUtils.isEmpty(v_data)){
                    mPresenter.richScan(v_type, v_data);
                }else{
                    //如果v_type不存在,那么跳转到一个网页,将链接传递过去
                    Intent intent = new Intent(baseActivity, WebViewActivity.class);
                    intent.putExtra("url", resultString);
                    startActivity(intent);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**重新加载资产页面数据*/
    public void reloadAssetFragmentData(){
        // Does nothing when called before initHome has created the fragment.
        if(assetFragment!=null){
            assetFragment.reloadData();
        }
    }


    public void refreshHomeFragment() {
        if (mainFragment != null) {
            // Reloads the home fragment by calling its initData again. loadHomePageData below does
            // the same.
            mainFragment.initData();
        }
    }


    public void loadHomePageData() {
        if (mainFragment != null) {
            mainFragment.initData();
        }
    }

    /**重新加载资产页面资产info数据*/
    public void assetFragmentLoad(boolean isLoad){
        if(assetFragment!=null){
            // The flag is passed through to the asset fragment unchanged.
            assetFragment.reloadChildFragmentData(isLoad);
        }
    }

    public void assetFragmentLoadHistory(){

    }


    public MyMainInfo.SystemDataBean getSystemData() {
        // Returns null before initHome runs, and otherwise whatever the my fragment currently
        // holds.
        return myFragment != null ? myFragment.getSystemData() : null;
    }

    public MyMainInfo getMainInfo() {
        return myFragment != null ? myFragment.getMainData() : null;
    }


    public List<AdvertisementBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<AdvertisementBanner> banner) {
        this.banner = banner;
    }


    void launchAdvertisement() {
        // Runs only when the flag is set and the start-page list is non-empty. Only the first
        // entry is opened.
        if (isToAdversement && mData != null && mData.getAd_list() != null
                && mData.getAd_list().getStart_page() != null && mData.getAd_list().getStart_page().size() > 0) {
            AdvertisementBanner ad = (AdvertisementBanner) mData.getAd_list().getStart_page().get(0);
            if (ad != null)
                UIHelper.jumpToAdvertisement(baseActivity, ad);
        }
    }

    public RadioButton getMallBtn(){
        return rb_mall;
    }

}
