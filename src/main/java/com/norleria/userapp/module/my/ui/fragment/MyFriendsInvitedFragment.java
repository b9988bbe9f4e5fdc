/*
 * Shows the user's invited friends in a pull-to-refresh list with paging, a total-count banner and
 * a button that opens the invite page in a web view. A refresh resets to page 1 and asks the
 * presenter for that page under the selected invite type; the presenter answers through
 * loadMyInvitedFriendsDone. That method replaces or appends rows, tracks the page, rebuilds the
 * sorted type names and keys, and restyles the total. Another component can read the type names
 * and index through getSelectData and getSelectIndex, and an ME_SelectFriendsByKey event changes
 * the index and starts a new refresh. initView must run before initData, because the refresh
 * callback uses the presenter and adapter created there.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.my.MyInvitedBusinessResponse;
import com.norleria.userapp.bean.my.MyInvitedFriendsResponse;
import com.norleria.userapp.event.my.ME_SelectFriendsByKey;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.persenter.MyInvitedFriendsPresenter;
import com.norleria.userapp.module.my.ui.adapter.MyFriendInvitedAdapter;
import com.norleria.userapp.module.my.view.MyInvitedFriendsView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityFragmentInject(
        contentViewId = R.layout.fra_my_friends_invited
)
public class MyFriendsInvitedFragment extends BaseFragment<MyInvitedFriendsPresenter> implements MyInvitedFriendsView
{
    MyFriendInvitedAdapter mAdapter;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Page last requested: reset to 1 on refresh, raised by load-more, and lowered again when a
     * later page comes back empty.
     */
    int pagerNumber = 1;

    @Bind(R.id.ll_null_tips)
    LinearLayout ll_null_tips;

    @Bind(R.id.iv_null_tips)
    ImageView iv_null_tips;

    @Bind(R.id.tv_null_tips)
    TextView tv_null_tips;

    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;

    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    @Bind(R.id.tv_friends_tips)
    TextView tv_friends_tips;

    @Bind(R.id.tv_invite_now)
    TextView tv_invite_now;

    /**
     * Parallel lists rebuilt from each response's invite types in key order, so selectNames[i]
     * labels the key sent when selectIndex is i; both stay null until a response carries invite
     * types.
     */
    List<String> selectNames;
    List<String> selectKeys;

    /**
     * Position in selectKeys, set from ME_SelectFriendsByKey events; 0 picks the first key.
     */
    int selectIndex = 0;

    @Override
    protected void initView(View fragmentRootView) {
        mPresenter = new MyInvitedFriendsPresenter(this);
        mAdapter = new MyFriendInvitedAdapter(baseActivity, null);
        RefreshUtil.init(baseActivity, store_house_ptr_frame, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                pagerNumber = 1;
                // With no keys known yet, as on the first load, the type sent is "0"; otherwise it
                // is the key at selectIndex.
                mPresenter.getMyInvitedFriends(pagerNumber,  selectKeys!=null && selectKeys.size()>0?selectKeys.get(selectIndex):"0");
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(baseActivity);

        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        RefreshUtil.autoRefresh(store_house_ptr_frame);
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        // Only type 1 ends the pull-to-refresh animation; other types are left to the base class.
        if(type == 1){
            store_house_ptr_frame.refreshComplete();
        }
    }

    @Override
    public void loadMyInvitedFriendsDone(MyInvitedFriendsResponse data) {

        // Page 1 replaces the adapter contents, while later pages append to them.
        if (pagerNumber == 1) {
            if ((data != null) && (data.getLists() != null) && (data.getLists().size()!=0)) {
                ll_null_tips.setVisibility(View.GONE);
                mAdapter.setData(data.getLists());
                // The load-more listener is set again on every non-empty first page, and it
                // ignores requests while the adapter holds no rows.
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        if (mAdapter.getData() != null && mAdapter.getData().size() >0) {
                            pagerNumber++;
                            mPresenter.getMyInvitedFriends(pagerNumber, selectKeys!=null && selectKeys.size()>0?selectKeys.get(selectIndex):"0");
                        }
                    }
                });
                tv_invite_now.setVisibility(View.VISIBLE);

            } else {
                // An empty or missing first page clears the list and shows the empty-state image
                // and message, while the invite button stays visible.
                tv_invite_now.setVisibility(View.VISIBLE);
                ll_null_tips.setVisibility(View.VISIBLE);
                tv_null_tips.setText("你还没分享的会员");
                iv_null_tips.setImageResource(R.mipmap.bg_no_invite_friends_tips);
                mAdapter.setData(new ArrayList());

            }
        } else {
            ll_null_tips.setVisibility(View.GONE);
            if ((data != null) && (data.getLists() != null) && (data.getLists().size() > 0)) {

                mAdapter.addNewData(data.getLists());
            } else {

                // An empty later page undoes the load-more increment, so the next load-more asks
                // for the same page again; for example, an empty page 3 sets pagerNumber back to
                // 2, and the clamp keeps it at least 1.
                pagerNumber--;
                if (pagerNumber < 1) {
                    pagerNumber = 1;
                }
                mAdapter.addNewData(null);
            }
        }

        if(data!=null && data.getInvite_type()!=null){

           if(selectKeys == null) {
               selectKeys = new ArrayList<>();
           }

            if(selectNames == null){
                selectNames = new ArrayList<>();
            }

            selectNames.clear();
            selectKeys.clear();

            // String.compareTo orders keys lexically, not numerically: keys "10", "2", "1" come
            // out as "1", "10", "2", and that order decides which key each selectIndex picks.
            Map<String,String> map = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String obj1, String obj2) {
                    return obj1.compareTo(obj2);
                }
            });

            map.putAll(data.getInvite_type());
            for(Map.Entry<String,String> entry:map.entrySet()){
                selectKeys.add(entry.getKey());
                selectNames.add(entry.getValue());
            }


        }

        if(data!=null){

            tv_friends_tips.setText(data.getInvite_total() + " 位好友, 继续邀请获得奖励");

            SpannableStringBuilder spannableString = new SpannableStringBuilder(tv_friends_tips.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#c6ab6d"));
            // Colors only the leading count. For a total of 12 the text starts "12 位", and the
            // span covers characters 0 to 2; the span end relies on the text beginning with
            // String.valueOf of the same total.
            spannableString.setSpan(colorSpan, 0, String.valueOf(data.getInvite_total()).length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_friends_tips.setText(spannableString);

        }

    }

    @Override
    public void loadMyInvitedBusinessDone(MyInvitedBusinessResponse data) {

    }

    @OnClick(R.id.tv_invite_now)
    public void invite(View view){

        Intent intent = new Intent(baseActivity, WebViewActivity.class);
        // The URL carries the current user's id and the current time in milliseconds as path
        // segments, so each tap builds a different URL.
        intent.putExtra("url", HttpConstants.getH5BaseUrl() + "/user/shareJoinV4/user_id/" + CustomerApplication.getInstance().getUser_2().getUser_id() + "/time/" + System.currentTimeMillis());
        baseActivity.startActivity(intent);

    }

    /**
     * Returns the live list, which is cleared and refilled by each response that carries invite
     * types, or null before the first such response.
     */
    public List<String> getSelectData(){

        return selectNames;
    }

    public int getSelectIndex(){

        return selectIndex;
    }


    /**
     * Runs on the main thread, so it can start the refresh frame directly; it only sets the index
     * and leaves the refresh callback to send the matching key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_SelectFriendsByKey event) {
        selectIndex = event.key;

        RefreshUtil.autoRefresh(store_house_ptr_frame);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView ties event delivery to the lifetime
        // of the fragment's view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
