/*
 * Lets the user pick a service city. It starts a one-shot location request, shows the located
 * street address, then loads the open cities into a grid and preselects the one matching the
 * located city. Picking a grid item, tapping the address row, or pressing back while a city is
 * flagged stores the city name and id in shared preferences under "adderss_name" and "addressId"
 * and returns them with result code 32. Cities are requested only from the location callback, so
 * addressMapDate is already set, or left null, when loadCitysDone runs.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.common.Address;
import com.norleria.userapp.bean.home.AddressDetil;
import com.norleria.userapp.bean.home.OpenCity;
import com.norleria.userapp.module.home.persenter.ChooseCityPresenter;
import com.norleria.userapp.module.home.ui.adapter.AddressGrideAdpter;
import com.norleria.userapp.module.home.view.ChooseCityView;
import com.norleria.userapp.utils.SpUtil;
import com.norleria.userapp.widget.WrapContentGridView;
import com.socks.library.KLog;
import com.views.util.ToastUtil;

import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.act_choose_address, toolbarTitle = R.string.choose_address)
public class ChooseCityActivity extends BaseActivity<ChooseCityPresenter> implements ChooseCityView, BDLocationListener {

    List<Address> address;
    @Bind(R.id.gv_address)
    WrapContentGridView gv_address;
    String adderss_detail_name;
    String adderss_name;
    String address1;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.rl_address)
    RelativeLayout rl_address;
    LocationClient locationClient;
    AddressGrideAdpter addressGrideAdpter;

    /**
     * Address from the location SDK. It stays null until a fix arrives, or if the fix has none,
     * and in that case no city is preselected.
     */
    com.baidu.location.Address addressMapDate;

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView() {


        // Back is intercepted. If any city in the adapter is flagged selected, that city is
        // returned; otherwise only a toast is shown and no result is set here.
        onClickBack = new OnClickBack() {
            @Override
            public void onClick() {

                boolean isSelete = false;
                if(addressGrideAdpter!=null&&addressGrideAdpter.getCityList()!=null){
                    for(int i =0;i<addressGrideAdpter.getCityList().size();i++){
                        if(addressGrideAdpter.getCityList().get(i).isSelete()){
                            isSelete =true;
                        }
                    }
                }

                if(isSelete){
                    seleteCity();
                }else {
                    ToastUtil.showShortToast(baseActivity,"请选择已开通的服务的城市");
                }
            }
        };





        mPresenter = new ChooseCityPresenter(this);
        rl_address.setOnClickListener(this);
        addressGrideAdpter = new AddressGrideAdpter(baseActivity);
        gv_address.setAdapter(addressGrideAdpter);
        gv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // A tap ignores the selection flag and returns the tapped city directly. The id is
                // sent as a string, so id 12 becomes "12".
                OpenCity city = addressGrideAdpter.getCityList().get(i);
                SpUtil.writeString("adderss_name", city.getCity_name());
                SpUtil.writeString("addressId", city.getCity_id() + "");

                Intent intent = new Intent();
                intent.putExtra("city", city.getCity_name());
                intent.putExtra("city_id", city.getCity_id() + "");
                setResult(32, intent);
                finish();
            }
        });

        // Location starts last, after the adapter exists, because the location callback leads to
        // loadCitysDone writing into that adapter.
        initeLocationManager();


    }

    /**
     * Returns the first flagged city in list order. If the list is null or no city is flagged, it
     * does nothing and the activity stays open.
     */
    private void seleteCity(){
        OpenCity openCity = null;
        if(addressGrideAdpter.getCityList()!=null){
            for(int i =0;i<addressGrideAdpter.getCityList().size();i++){
                if(addressGrideAdpter.getCityList().get(i).isSelete()){
                    openCity  = addressGrideAdpter.getCityList().get(i);
                    break;
                }
            }
        }
        if(openCity!=null){
            SpUtil.writeString("adderss_name", openCity.getCity_name());
            SpUtil.writeString("addressId", openCity.getCity_id() + "");

            Intent intent = new Intent();
            intent.putExtra("city", openCity.getCity_name());
            intent.putExtra("city_id", openCity.getCity_id());
            setResult(32, intent);
            finish();
        }
    }
    void loadDate() {
        mPresenter.getOpenCitys();

    }

    /**
     * Linear search by exact name match. For names [A, B] and "B" it returns 1, and it returns -1
     * when no name matches.
     */
    int getPositonDate(String adderss_detail, List<Address> listData) {
        for (int i = 0; i < listData.size(); i++) {

            if (listData.get(i).getName().equals(adderss_detail)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                seleteCity();
                break;

        }
    }

    public AddressDetil getNameDate() {

        // A missing or empty "user_address" value yields a fresh AddressDetil rather than null.
        // Stored JSON is parsed into one.
        String js = SpUtil.readString("user_address");
        AddressDetil userAddressDetilInfo = new AddressDetil();
        if (!TextUtils.isEmpty(js)) {
            userAddressDetilInfo = JSONObject.parseObject(js, AddressDetil.class);
            KLog.e("userAddressDetilInfo =" + userAddressDetilInfo.getName());

        }
        return userAddressDetilInfo;
    }


    public void initeLocationManager() {
        // Shows progress index 0 while waiting for the first location fix.
        showProgress(0);
        // 声明LocationClient类
        locationClient = new LocationClient(this);

        // 注册监听函数
        locationClient.registerLocationListener(this);

        // 配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");//坐标类型
        option.setScanSpan(0);//设置一次有效定位请求，时间间隔单位ms
        // Requesting the address is what lets onReceiveLocation read getAddress for the displayed
        // text and the city match.
        option.setIsNeedAddress(true);

        locationClient.setLocOption(option);

        // 启动位置请求
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Without a fix the cities still load, but addressMapDate stays null, so nothing gets
        // preselected.
        if (bdLocation == null) {
            showShortToast("定位失败,请选择已开通的城市");
            loadDate();
            return;
        }

        addressMapDate = bdLocation.getAddress();
        if (addressMapDate != null)
            tv_address.setText(addressMapDate.address);

        // Stops the client after the first fix, in line with the one-shot scan span set above, and
        // only then loads the cities.
        locationClient.stop();
        loadDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadCitysDone(List<OpenCity> openCities) {
        addressGrideAdpter.setCityList(openCities);

        // Preselects only when the fix carried a city name. The actual matching against the list
        // happens in the adapter's seleteCity.
        if(addressMapDate!=null&&!TextUtils.isEmpty(addressMapDate.city)){
            addressGrideAdpter.seleteCity(addressMapDate.city);
        }

    }
}
