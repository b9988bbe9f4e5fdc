/*
 * Drives the account page: a header with avatar, nickname, level and an offer bulletin, a set of
 * entry items that open other screens, and a pull-to-refresh wrapper. When the user is logged in,
 * a refresh asks mPresenter for the main info and the new-message count. The results come back
 * through getMyMainInfoDone and getMessageNumDone, which fill the header, keep the info in mData,
 * post it on EventBus and save its system data. CheckLoginStateView runs before each refresh; it
 * resets the header for the current login state and reports that state. Clicks go through onClick,
 * where most entries first pass checkLogin.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.common.utils.FastJsonUtil;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.my.Area;
import com.norleria.userapp.bean.my.MessageNum;
import com.norleria.userapp.bean.my.MyMainInfo;
import com.norleria.userapp.bean.my.ProvinceAnd_City;
import com.norleria.userapp.common.WebCostant;
import com.norleria.userapp.event.common.ME_MainInfo;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.views.CircleImageView;
import com.norleria.userapp.module.my.persenter.MyMainInfoPresenter;
import com.norleria.userapp.module.my.ui.activity.AddressManageAct;
import com.norleria.userapp.module.my.ui.activity.MessageAct;
import com.norleria.userapp.module.my.ui.activity.MyFriendsActivity;
import com.norleria.userapp.module.my.ui.activity.OrderManageAct;
import com.norleria.userapp.module.my.ui.activity.SettingAct;
import com.norleria.userapp.module.my.ui.activity.UserInfoAct;
import com.norleria.userapp.module.my.view.MyMainInfoView;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.SpUtil;
import com.norleria.userapp.utils.UIHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ActivityFragmentInject(contentViewId = R.layout.fra_my)
public class MyFragment extends BaseFragment<MyMainInfoPresenter> implements MyMainInfoView {


    /**
     * Bound fields are left package-private because MyFragment$$ViewBinder assigns them directly;
     * making one private would break that assignment.
     */
    @Bind(R.id.ll_invite)
    LinearLayout ll_invite;
    @Bind(R.id.ll_top_up)
    LinearLayout ll_top_up;
    @Bind(R.id.ll_call_vip_line)
    LinearLayout ll_call_vip_line;
    @Bind(R.id.ll_message)
    RelativeLayout ll_message;
    @Bind(R.id.ll_setting)
    LinearLayout ll_setting;
    @Bind(R.id.ll_invite_list)
    LinearLayout ll_invite_list;
    @Bind(R.id.ll_order_manage)
    LinearLayout ll_order_manage;
    @Bind(R.id.ll_address_manage)
    LinearLayout ll_address_manage;
    @Bind(R.id.ll_contact_us)
    LinearLayout ll_contact_us;
    @Bind(R.id.iv_pic)
    CircleImageView iv_pic;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_bulletin)
    TextView tv_bulletin;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_top_up)
    TextView tv_top_up;
    @Bind(R.id.reflashLayout)
    PtrClassicFrameLayout reflashLayout;
    @Bind(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @Bind(R.id.ll_bulletin)
    LinearLayout ll_bulletin;
    @Bind(R.id.iv_tip_gone)
    ImageView iv_tip_gone;
    @Bind(R.id.redPoint)
    View redPoint;

    private List<Area> mArea;// 存放省市区的list
    private List<ProvinceAnd_City> mProAndCity;// 存放省市

    /**
     * Holds the latest main info and is null until a result arrives. It is set to whatever
     * getMyMainInfoDone receives, so a null result also clears earlier data. The top-up click,
     * getSystemData and getMainData all read it.
     */
    MyMainInfo mData;


    /**
     * Registers this fragment as the click listener on eleven entries, then hooks up the refresh
     * wrapper. The pull handler requests data only while logged in; otherwise it calls
     * hideProgress(1) so the refresh indicator closes instead of spinning with no request behind
     * it.
     */
    @Override
    protected void initView(View fragmentRootView) {
        ll_invite_list.setOnClickListener(this);
        ll_invite.setOnClickListener(this);
        ll_order_manage.setOnClickListener(this);
        ll_address_manage.setOnClickListener(this);
        ll_contact_us.setOnClickListener(this);
        ll_user_info.setOnClickListener(this);
        iv_tip_gone.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_top_up.setOnClickListener(this);
        ll_call_vip_line.setOnClickListener(this);

        RefreshUtil.init(baseActivity, reflashLayout, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                if (CheckLoginStateView()) {
                    mPresenter.getMyMainInfo();
                    mPresenter.getNewMessageNum();
                    tv_nickname.setText(CustomerApplication.getInstance().getUser_2().getNickname());
                } else {
                    hideProgress(1);
                }
            }
        });
    }

    @Override
    public void initData() {
        // mPresenter is assigned here, and the refresh handler set in initView dereferences it, so
        // no refresh may start before this line. The automatic refresh runs only in the logged-in
        // state.
        mPresenter = new MyMainInfoPresenter(this);
        if (CheckLoginStateView())
            RefreshUtil.autoRefresh(reflashLayout);
    }

    @Override
    public void onClick(View view) {
        Intent itt;
        switch (view.getId()) {
            case R.id.tv_login: // 未登录状态点击跳转到登陆界面
                itt = new Intent(baseActivity, LoginAct.class);
                startActivity(itt);
                break;
            case R.id.ll_order_manage:
                if (checkLogin()) {
                    itt = new Intent(baseActivity, OrderManageAct.class);
                    startActivity(itt);
                }
                break;
            // The red dot is hidden as soon as the message screen opens, before any new count is
            // fetched; the next getMessageNumDone may show it again.
            case R.id.ll_message: {
                if (checkLogin()) {
                    startActivity(new Intent(baseActivity, MessageAct.class));
                    redPoint.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.ll_user_info: {
                // Checks login directly instead of through checkLogin, because both branches start
                // a screen: login when logged out, or the profile with Type set to edit.
                if (!CustomerApplication.getInstance().isLogin()) {
                    itt = new Intent(baseActivity, LoginAct.class);
                    startActivity(itt);
                } else {
                    Intent userIntrnt = new Intent(baseActivity, UserInfoAct.class);
                    userIntrnt.putExtra("Type", "edit");
                    startActivity(userIntrnt);
                }
            }
            break;
            case R.id.iv_tip_gone:
                ll_bulletin.setVisibility(View.GONE);
                break;
            case R.id.ll_invite_list:
                if (checkLogin()) {
                    Intent myInvatedIntent = new Intent(baseActivity, MyFriendsActivity.class);
                    startActivity(myInvatedIntent);
                }
                break;
            case R.id.ll_invite:
                if (checkLogin()) {
                    Intent inviteIntent = new Intent(baseActivity, WebViewActivity.class);
                    inviteIntent.putExtra("url", WebCostant.getUrlWithId("/user/shareJoinV4"));
                    baseActivity.startActivity(inviteIntent);
                }
                break;
            // Registers the WeChat app id on each tap before opening the top-up page, which needs
            // the VIP flag from mData. If no main info has loaded yet, the user is told to refresh
            // instead.
            case R.id.ll_top_up:  // 购买积分
                if (checkLogin()) {
                    IWXAPI api = WXAPIFactory.createWXAPI(baseActivity, null);
                    api.registerApp(baseActivity.getString(R.string.weixin_app_id));
                    if (mData != null) {
                        UIHelper.openTopUpIntegralWeb(baseActivity, mData.getUser_info().getIs_vip_member());
                    } else {
                        toast("数据尚未加载，请刷新页面后再操作");
                    }
                }
                break;
            case R.id.ll_address_manage:
                if (checkLogin()) {
                    Intent addrItt = new Intent(baseActivity, AddressManageAct.class);
                    addrItt.putExtra("Type", "manage");
                    startActivity(addrItt);
                }
                break;
            // Settings, contact and the call line below open without a login check.
            case R.id.ll_setting:
                Intent settingItt2 = new Intent(baseActivity, SettingAct.class);
                startActivity(settingItt2);
                break;
            case R.id.ll_contact_us:
                Intent intentWeb = new Intent(baseActivity, WebViewActivity.class);
                intentWeb.putExtra("url", WebCostant.getUrl("/user/about"));
                startActivity(intentWeb);
                break;
            case R.id.ll_call_vip_line:
                Intent inviteIntent = new Intent(baseActivity, WebViewActivity.class);
                inviteIntent.putExtra("url", WebCostant.getUrl("/user/areaContactNumber"));
                baseActivity.startActivity(inviteIntent);
                break;
            default:
                break;

        }
    }

    /**
     * 检测是否登录，未登录时跳转到登陆界面
     */
    public boolean checkLogin() {
        // Returns true when logged in. When it returns false it has already started the login
        // screen, so callers just skip their action.
        boolean flag = true;
        Intent itt;
        if (!CustomerApplication.getInstance().isLogin()) {
            itt = new Intent(baseActivity, LoginAct.class);
            startActivity(itt);
            flag = false;
        }
        return flag;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (CheckLoginStateView())
            RefreshUtil.autoRefresh(reflashLayout);
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        // Only type 1 also ends the pull-to-refresh; any other type goes to the base class alone.
        if (type == 1) {
            reflashLayout.refreshComplete();
        }
    }

    @Override
    public void getMyMainInfoDone(MyMainInfo data) {
        mData = data;
        // A null result only clears mData: it posts no event, updates no view and writes nothing.
        if (mData != null) {
            EventBus.getDefault().post(new ME_MainInfo(mData));
            // Example: an is_vip_member of 0 labels the top-up entry as buy membership; any other
            // value labels it as buy points.
            tv_top_up.setText(mData.getUser_info().getIs_vip_member() == 0 ? "购买会员" : "购买积分");
            tv_level.setText(data.getUser_info().getLevel_info().getTitle());
            // The bulletin is shown only when recharge_offers.is_show equals 1. Otherwise only the
            // text is hidden, and ll_bulletin keeps its visibility, which CheckLoginStateView sets
            // to GONE before each pull refresh.
            if (1 == data.getUser_info().getPrompt_queue().getRecharge_offers().getIs_show()) {
                tv_bulletin.setText(data.getUser_info().getPrompt_queue().getRecharge_offers().getTitle());
                tv_bulletin.setVisibility(View.VISIBLE);
                ll_bulletin.setVisibility(View.VISIBLE);
            } else {
                tv_bulletin.setVisibility(View.GONE);
            }
            tv_nickname.setText(data.getUser_info().getNickname());
        }
        if (mData != null && mData.getSystem_data() != null) {
            // System data is saved as JSON under the key system_service only when present.
            SpUtil.writeString("system_service", FastJsonUtil.t2Json2(mData.getSystem_data()));
        }
    }

    @Override
    public void getMessageNumDone(List<MessageNum> data) {
        // Only entries coded message_center affect the red dot: a point_num above zero shows it,
        // and zero or below hides it. Example: [{message_center, 3}] shows the dot. With no such
        // entry the dot is left as it was, and if several such entries appear, the last one
        // decides.
        for (int i = 0; i < data.size(); i++) {
            if ("message_center".equals(data.get(i).getPoint_code())) {//如果是消息中心 处理消息
                if (data.get(i).getPoint_num() > 0) {
                    redPoint.setVisibility(View.VISIBLE);
                } else {
                    redPoint.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the loaded system data, or null when no main info is held.
     */
    public MyMainInfo.SystemDataBean getSystemData() {
        return mData == null ? null : mData.getSystem_data();
    }


    public boolean CheckLoginStateView() {
        // Resets the header for the current state and returns true only when logged in. Both
        // branches hide ll_bulletin, so the bulletin reappears only through getMyMainInfoDone.
        // When logged out, the nickname shows a please-log-in prompt, the default avatar is loaded
        // and the level is hidden.
        boolean res = false;
        if (CustomerApplication.getInstance().isLogin()) {//登录状态下加载
            GlideUtil.loadImage(baseActivity, CustomerApplication.getInstance().getUser_2().getAvatar(), iv_pic);
            tv_nickname.setText(CustomerApplication.getInstance().getUser_2().getNickname());
            ll_bulletin.setVisibility(View.GONE);
            tv_level.setVisibility(View.VISIBLE);
            res = true;
        } else {
            tv_nickname.setText("请先登录您的账号");
            GlideUtil.loadImage(baseActivity, R.mipmap.icon_default_userpic, iv_pic);
            ll_bulletin.setVisibility(View.GONE);
            tv_level.setVisibility(View.GONE);
        }
        return res;
    }

    /**
     * May return null before the first result or after a null one.
     */
    public MyMainInfo getMainData(){
        return mData;
    }
}
