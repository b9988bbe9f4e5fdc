/*
 * Shows the discovery screen as a two-page ViewPager, with page 0 for club events and page 1 for
 * dynamics, under a tab header whose text, underline and icon mark the current page. Tapping a tab
 * header switches to its page. If that page is already showing, the tap opens a drop-down menu
 * instead: the events menu posts a refresh event with the chosen index and has a footer that opens
 * the customer-service call flow, and the dynamics menu opens history screens. Actions that need
 * an account go through checkLogin, which opens the login screen instead of running the action.
 * The inner PublishDialog slides two publish options in and out, using the handler that initView
 * creates.
 */
package com.norleria.userapp.module.discovery.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseFragment;
import com.common.base.ui.BaseView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.my.MyMainInfo;
import com.norleria.userapp.event.discovery.ME_ClubActivitysRefreshList;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.discovery.ui.activity.DynamicReplyListActivity;
import com.norleria.userapp.module.discovery.ui.activity.PublishActionAct;
import com.norleria.userapp.module.discovery.ui.activity.ShowOrderSelectAct;
import com.norleria.userapp.module.discovery.ui.activity.VipClubUserActivity;
import com.norleria.userapp.module.discovery.ui.adapter.DynamicFragmentAdapter;
import com.norleria.userapp.module.discovery.ui.widget.SelectClubTypePopupWindow;
import com.norleria.userapp.utils.DialogHelper;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.views.CircleImageView;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现
 */
@ActivityFragmentInject(contentViewId = R.layout.fra_discovery)
public class DiscoveryFragment extends BaseFragment<BasePresenterImpl> implements BaseView {

    /**
     * initView uses these fields without null checks, so they must be bound before it runs.
     */
    @Bind(R.id.vp_discovery)
    ViewPager vp_discovery;
    @Bind(R.id.ll_my_portrait)
    LinearLayout ll_my_portrait;
    @Bind(R.id.ll_publish)
    LinearLayout ll_publish;
    @Bind(R.id.ll_events)
    LinearLayout ll_events;
    @Bind(R.id.ll_dynamic)
    LinearLayout ll_dynamic;
    @Bind(R.id.civ_my_portrait)
    CircleImageView civ_my_portrait;
    @Bind(R.id.tv_events)
    TextView tv_events;
    @Bind(R.id.tv_dynamic)
    TextView tv_dynamic;
    @Bind(R.id.v_events_line)
    View v_events_line;
    @Bind(R.id.v_dynamic_line)
    View v_dynamic_line;
    @Bind(R.id.iv_icon_club)
    ImageView iv_icon_club;
    @Bind(R.id.iv_icon_dynamics)
    ImageView iv_icon_dynamics;

    /**
     * Stays null until initView. onClick checks it for null before reading page 0, and
     * getDynamicFragmentAdapter can return it while it is still null.
     */
    DynamicFragmentAdapter dynamicFragmentAdapter;
    /**
     * Created in initView. PublishDialog posts its delayed slide and dismiss steps to it, so the
     * dialog can only work after initView has run.
     */
    Handler handler;

    @Override
    protected void initView(View fragmentRootView) {
        handler = new Handler();
        ll_my_portrait.setOnClickListener(this);
        ll_publish.setOnClickListener(this);
        ll_events.setOnClickListener(this);
        ll_dynamic.setOnClickListener(this);
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        dynamicFragmentAdapter = new DynamicFragmentAdapter(getChildFragmentManager(), baseActivity);
        vp_discovery.setAdapter(dynamicFragmentAdapter);
        // A limit equal to the page count keeps every page attached, so switching tabs does not
        // recreate the other page. With 2 pages the limit is 2.
        vp_discovery.setOffscreenPageLimit(dynamicFragmentAdapter.getCount());
        vp_discovery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and setCurrentItem calls both arrive here, so the tab header stays in
                // step with the pager.
                setSeletePager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is not called for the page shown first, so the header is set for page 0
        // directly.
        setSeletePager(0);
    }

    /**
     * Clears all six header views, then selects the three that belong to the position. For
     * example, position 1 selects tv_dynamic, v_dynamic_line and iv_icon_dynamics. Any position
     * other than 0 or 1 leaves all six unselected.
     */
    private void setSeletePager(int position) {
        tv_events.setSelected(false);
        tv_dynamic.setSelected(false);
        v_events_line.setSelected(false);
        v_dynamic_line.setSelected(false);
        iv_icon_dynamics.setSelected(false);
        iv_icon_club.setSelected(false);
        switch (position){
            case 0:
                tv_events.setSelected(true);
                v_events_line.setSelected(true);
                iv_icon_club.setSelected(true);
                break;
            case 1:
                tv_dynamic.setSelected(true);
                v_dynamic_line.setSelected(true);
                iv_icon_dynamics.setSelected(true);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_my_portrait:
                // Opens the current user's VipClubUserActivity, passing user_2's user_id as "id",
                // only after the login check passes.
                if(checkLogin()){
                    Intent uidIntent = new Intent(baseActivity, VipClubUserActivity.class);
                    uidIntent.putExtra("id", CustomerApplication.getInstance().getUser_2().getUser_id());
                    baseActivity.startActivity(uidIntent);
                }
                break;
            case R.id.ll_events:
                // A tap on the events tab while page 0 is showing opens the filter menu and does
                // not switch pages.
                if(vp_discovery.getCurrentItem() == 0){
                    // The menu starts with item 0 selected when the adapter is null. Otherwise the
                    // index comes from page 0, which the cast requires to be a
                    // ClubActivitysListFragment.
                    int seleted = 0;
                    if(dynamicFragmentAdapter != null){
                        ClubActivitysListFragment fragment = (ClubActivitysListFragment)dynamicFragmentAdapter.getDynamicFragments().get(0);
                        seleted = fragment.selectIndex();
                    }
                    SelectClubTypePopupWindow popupWindow = new SelectClubTypePopupWindow(baseActivity, Arrays.asList("V态活动","报名中"), seleted, new SelectClubTypePopupWindow.PopupCallBack() {
                        @Override
                        public void callback(String itemStr, int index) {
                            // The chosen index goes out on the default EventBus; this code does
                            // not refresh the list itself.
                            EventBus.getDefault().post(new ME_ClubActivitysRefreshList(index));
                        }
                    }, new SelectClubTypePopupWindow.FooterClickCallBack(){
                        @Override
                        public void onclick() {
                            wannaPublishActivitys();
                        }
                    });
                    // return skips the setCurrentItem call below, which is only for switching from
                    // the other tab.
                    popupWindow.showAsDropDown(ll_events);
                    return;
                }
                vp_discovery.setCurrentItem(0);
                break;
            case R.id.ll_dynamic:
                if(vp_discovery.getCurrentItem() == 1){
                    // The dynamics menu always opens with item 0 selected and passes a null footer
                    // callback.
                    SelectClubTypePopupWindow popupWindow = new SelectClubTypePopupWindow(baseActivity, Arrays.asList("动态历史","回复历史"), 0, new SelectClubTypePopupWindow.PopupCallBack() {
                        @Override
                        public void callback(String itemStr, int index) {
                            // Login is checked when an item is picked. Index 1 opens the reply
                            // list, and any other index opens the user's own page.
                            if(checkLogin()){
                                switch (index){
                                    case 1:
                                        startActivity(new Intent(baseActivity, DynamicReplyListActivity.class));
                                        break;
                                    default:
                                        Intent uidIntent = new Intent(baseActivity, VipClubUserActivity.class);
                                        uidIntent.putExtra("id", CustomerApplication.getInstance().getUser_2().getUser_id());
                                        baseActivity.startActivity(uidIntent);
                                        break;
                                }
                            }
                        }
                    },null);
                    popupWindow.showAsDropDown(ll_events);
                    return;
                }
                vp_discovery.setCurrentItem(1);
                break;
            case R.id.ll_publish:
                if(checkLogin()){
                    Intent publishIntent = new Intent(baseActivity,PublishActionAct.class);
                    publishIntent.putExtra("shareType",0);
                    // Uses request code 64, the same code the dialog's publish actions use.
                    startActivityForResult(publishIntent,64);
                }
                break;
        }
    }

    /**
     * Returns true when the user is logged in. Otherwise it starts LoginAct with request code 1
     * and returns false, so the caller skips its action. Nothing here repeats that action after
     * login.
     */
    public boolean checkLogin(){
        if (!CustomerApplication.getInstance().isLogin()) {
            Intent logItt = new Intent(baseActivity, LoginAct.class);
            startActivityForResult(logItt, 1);
            return false;
        }
        return true;
    }


    /**
     * Declared as an inner class so it can use the fragment's handler, baseActivity, checkLogin
     * and startActivityForResult.
     */
    public class PublishDialog extends Dialog implements View.OnClickListener {

        protected PublishDialog(Context context) {
            super(context);
            this.context = context;
        }

        private Context context;
        private View dialogView;
        private LinearLayout ll_publish_open_root, ll_open_center, ll_publish_dynamic, ll_publish_show_order;
        private TextView tv_wanna_publish_events;
        private ImageView iv_close;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must be called before setContentView, or the window rejects it.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogView = LayoutInflater.from(baseActivity).inflate(R.layout.view_publish_open, null);
            this.setContentView(dialogView);
            // Called after setContentView so the window fills the screen. The transparent
            // background set above leaves the inflated layout to draw the backdrop.
            getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            initView();
            initListener();
        }

        private void initListener() {
            ll_publish_open_root.setOnClickListener(this);
            ll_publish_dynamic.setOnClickListener(this);
            ll_publish_show_order.setOnClickListener(this);
            tv_wanna_publish_events.setOnClickListener(this);

            // The 100 ms delay lets the dialog's views lay out before the two options slide in,
            // one from the start edge and one from the end edge.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TransitionManager.beginDelayedTransition(ll_publish_dynamic, new Slide(Gravity.START));
                    ll_publish_dynamic.setVisibility(View.VISIBLE);
                    TransitionManager.beginDelayedTransition(ll_publish_show_order, new Slide(Gravity.END));
                    ll_publish_show_order.setVisibility(View.VISIBLE);
                }
            },100);
        }

        private void initView() {
            ll_publish_open_root = (LinearLayout) dialogView.findViewById(R.id.ll_publish_open_root);
            ll_open_center = (LinearLayout) dialogView.findViewById(R.id.ll_open_center);
            ll_publish_dynamic = (LinearLayout) dialogView.findViewById(R.id.ll_publish_dynamic);
            ll_publish_show_order = (LinearLayout) dialogView.findViewById(R.id.ll_publish_show_order);
            iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
            tv_wanna_publish_events = (TextView) dialogView.findViewById(R.id.tv_wanna_publish_events);
            // setFlags replaces every paint flag, so the next line turns anti-aliasing back on
            // after the underline flag is set.
            tv_wanna_publish_events.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_wanna_publish_events.getPaint().setAntiAlias(true);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A tap on the backdrop slides both options out, and dismissal waits 400 ms so the
                // slide can finish.
                case R.id.ll_publish_open_root:
                    TransitionManager.beginDelayedTransition(ll_publish_dynamic, new Slide(Gravity.START));
                    ll_publish_dynamic.setVisibility(View.INVISIBLE);
                    TransitionManager.beginDelayedTransition(ll_publish_show_order, new Slide(Gravity.END));
                    ll_publish_show_order.setVisibility(View.INVISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    },400);
                    break;
                case R.id.ll_publish_dynamic:
                    // The dialog is dismissed only when login passes; if login fails, it stays
                    // open behind the login screen.
                    if(checkLogin()){
                        Intent publishIntent = new Intent(baseActivity,PublishActionAct.class);
                        publishIntent.putExtra("shareType",0);
                        startActivityForResult(publishIntent,64);
                        dismiss();
                    }
                    break;
                case R.id.ll_publish_show_order:
                    if(checkLogin()){
                        startActivityForResult(new Intent(baseActivity, ShowOrderSelectAct.class),64);
                        dismiss();
                    }
                    break;
                // Unlike the publish options, this link runs without a login check.
                case R.id.tv_wanna_publish_events:
                    wannaPublishActivitys();
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Casts baseActivity to MainActivity, so the fragment must be hosted there. The hotline list
     * is only shown after the call-us dialog's button is pressed.
     */
    private void wannaPublishActivitys() {

        // The system data is read once, when this method is called. If it is null at that moment,
        // the button shows the tip, even if the data arrives before the button is pressed.
        final MyMainInfo.SystemDataBean mData = ((MainActivity)baseActivity).getSystemData();
        DialogHelper.showCallUs(baseActivity, new DialogHelper.DialogOnclickCallback() {
            @Override
            public void onButtonClick (Dialog dialog){
                if (mData != null) {
                    // The hotline list becomes the sheet's items in the same order, so the tapped
                    // position indexes back into that list below.
                    String[] numbers = mData.getCustomer_service().getHotline().toArray(new String[mData.getCustomer_service().getHotline().size()]);
                    final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, numbers, null).title(mData.getCustomer_service().getTitle()).layoutAnimation(null);
                    dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Dashes are removed before dialing, so "12-34" becomes "tel:1234".
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mData.getCustomer_service().getHotline().get(position).replace("-", "")));
                            // ACTION_CALL needs CALL_PHONE. Without that permission the tap does
                            // nothing and the sheet stays open.
                            if (ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                baseActivity.startActivity(intent);
                                dialogCallNumber.dismiss();
                            }
                        }
                    });
                    dialogCallNumber.show();
                } else {
                    // Shown when the system data has not loaded yet; the message asks the user to
                    // try again later.
                    DialogHelper.showTipsDialog(baseActivity, "联系方式正在读取中, 请稍后再试!", "好的", null);
                }
            }
        });
    }

    /**
     * Returns null if called before initView.
     */
    public DynamicFragmentAdapter getDynamicFragmentAdapter() {
        return dynamicFragmentAdapter;
    }
}
