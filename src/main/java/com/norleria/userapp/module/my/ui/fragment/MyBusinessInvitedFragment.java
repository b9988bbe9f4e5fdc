/*
 * Lists the merchants the user has invited, page by page with pull to refresh, filtered by an
 * invite type chosen through an event. A refresh resets pagerNumber to 1 and requests the page for
 * the key at selectIndex, or "0" before any keys are known. loadMyInvitedBusinessDone replaces or
 * appends rows and rebuilds the key and name lists from the response's invite_type map. It also
 * shows the total in the summary text and wires the invite button to a dialog of hotline numbers
 * that dials the chosen one. ME_SelectBusinessByKey changes selectIndex and reloads, and
 * getSelectData and getSelectIndex expose the names and index.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.MyInvitedBusinessResponse;
import com.norleria.userapp.bean.my.MyInvitedFriendsResponse;
import com.norleria.userapp.event.my.ME_SelectBusinessByKey;
import com.norleria.userapp.module.my.persenter.MyInvitedFriendsPresenter;
import com.norleria.userapp.module.my.ui.adapter.MyBusinessInvitedAdapter;
import com.norleria.userapp.module.my.view.MyInvitedFriendsView;
import com.norleria.userapp.utils.DialogHelper;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**<pre>
 *     desc  : 我的页面中的  已邀商户 页面
 * </pre>
 */
@ActivityFragmentInject(
        contentViewId = R.layout.fra_my_friends_invited
)
public class MyBusinessInvitedFragment extends BaseFragment<MyInvitedFriendsPresenter> implements MyInvitedFriendsView {

    @Bind(R.id.ll_null_tips)
    LinearLayout ll_null_tips;
    @Bind(R.id.iv_null_tips)
    ImageView iv_null_tips;
    @Bind(R.id.tv_null_tips)
    TextView tv_null_tips;

    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;//列表

    @Bind(R.id.tv_friends_tips)
    TextView tv_friends_tips;
    @Bind(R.id.tv_invite_now)
    TextView tv_invite_now;

    MyBusinessInvitedAdapter mAdapter;
    /**
     * pagerNumber is the 1-based page of the latest request, shared by refresh, load-more and
     * result handling.
     */
    int pagerNumber = 1;
    /**
     * selectKeys and selectNames are parallel lists filled in sorted key order. selectKeys[i] is
     * the key sent with requests and selectNames[i] is its label, and selectIndex indexes both.
     */
    List<String> selectKeys;
    List<String> selectNames;
    int selectIndex = 0;
    /**
     * Holds the sign store from the latest response. The invite button reads it at click time, so
     * a tap before any response shows a wait tip instead.
     */
    MyInvitedBusinessResponse.SignStore signStore;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void initView(View fragmentRootView) {
        // The invite button is shown with the label "签约商家" here, but its click listener is set
        // only after data arrives.
        tv_invite_now.setVisibility(View.VISIBLE);
        tv_invite_now.setText("签约商家");

        mPresenter = new MyInvitedFriendsPresenter(this);
        mAdapter = new MyBusinessInvitedAdapter(baseActivity, null);

        RefreshUtil.init(baseActivity, store_house_ptr_frame, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                pagerNumber =1;
                // Sends the key at selectIndex once keys exist, otherwise "0".
                mPresenter.getMyInvitedBusiness(pagerNumber,selectKeys!=null && selectKeys.size()>0?selectKeys.get(selectIndex):"0");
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
        // Progress type 1 ends the pull header whatever the current page is.
        if(type == 1)
            store_house_ptr_frame.refreshComplete();

    }

    /**
     * This fragment requests only merchant data, so the friend list callback of the shared view
     * interface has no body.
     */
    @Override
    public void loadMyInvitedFriendsDone(MyInvitedFriendsResponse data) {

    }

    @Override
    public void loadMyInvitedBusinessDone(final MyInvitedBusinessResponse data) {
        if(pagerNumber==1) {
            // A first page with rows hides the empty tip, replaces the data and attaches
            // load-more. A null or empty first page shows the tip image and text and clears the
            // list with an empty ArrayList.
            if(data!=null&&data.getLists()!=null&&data.getLists().size()!= 0){
                ll_null_tips.setVisibility(View.GONE);
                mAdapter.setData(data.getLists());
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Load-more advances pagerNumber only while the adapter already holds
                        // rows.
                        if(mAdapter.getData()!=null && mAdapter.getData().size()>0){
                            pagerNumber++;
                            mPresenter.getMyInvitedBusiness(pagerNumber,selectKeys!=null && selectKeys.size()>0?selectKeys.get(selectIndex):"0");
                        }
                    }
                });
            }else {
                ll_null_tips.setVisibility(View.VISIBLE);
                tv_null_tips.setText("你还没分享的商户");
                iv_null_tips.setImageResource(R.mipmap.bg_no_invite_business_tips);
                mAdapter.setData(new ArrayList<>());
            }
        }else {
            ll_null_tips.setVisibility(View.GONE);
            if(data!=null&&data.getLists()!=null && data.getLists().size()>0) {
                mAdapter.addNewData(data.getLists());
            }else{
                // An empty later page rolls pagerNumber back, with a floor of 1, so the next
                // load-more retries the same page. addNewData(null) is still called.
                pagerNumber --;
                if(pagerNumber<1) pagerNumber = 1;
                mAdapter.addNewData(null);
            }
        }



        // The key lists are rebuilt on each response that carries invite_type; a response without
        // it keeps the previous lists.
        if(data!=null && data.getInvite_type()!=null){//数据里面包含的所有类型信息

            if(selectKeys==null)
                selectKeys = new ArrayList<>();
            if(selectNames==null)
                selectNames = new ArrayList<>();
            selectNames.clear();
            selectKeys.clear();
            // The TreeMap orders keys by String comparison, so the lists follow key order rather
            // than the map's order. Example: keys "2", "10" and "1" come out as "1", "10", "2"
            // because comparison is by character, not numeric value.
            Map<String, String> treeMap = new TreeMap<String, String>(new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });
            treeMap.putAll(data.getInvite_type());

            Iterator<Map.Entry<String,String>> iterator = treeMap.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String,String> entry = iterator.next();
                selectKeys.add(entry.getKey());
                selectNames.add(entry.getValue());
            }
        }

        if(data!=null){
            // The text starts with the total, and the span colors the first N characters, where N
            // is the number of digits in the total. Example: a total of 12 colors "12" (characters
            // 0 to 2, end exclusive).
            tv_friends_tips.setText(data.getTotal_record()+" 位商户, 继续邀请获得奖励");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tv_friends_tips.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#c6ab6d"));
            spannableStringBuilder.setSpan(foregroundColorSpan,0,String.valueOf(data.getTotal_record()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_friends_tips.setText(spannableStringBuilder);

            signStore = data.getSign_store();
            // The listener is replaced on each response, and it reads the signStore field at click
            // time, so it uses the latest sign store.
            tv_invite_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(signStore!=null){
                        // Each hotline string becomes one dialog row. The tapped position indexes
                        // the same list, and hyphens are stripped when the tel: URI is built, so
                        // "12-34" becomes "tel:1234".
                        String[] strings = signStore.getHotline().toArray(new String[signStore.getHotline().size()]);
                        final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, strings, null).title(signStore.getTitle()).layoutAnimation(null);
                        dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + signStore.getHotline().get(position).replace("-","")));
                                // Without the CALL_PHONE permission the tap does nothing and the
                                // dialog stays open; no permission request is made here.
                                if (ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.CALL_PHONE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // 没有拨号权限时不拨打
                                }else{
                                    baseActivity.startActivity(intent);
                                    dialogCallNumber.dismiss();
                                }
                            }
                        });
                        dialogCallNumber.show();
                    }else {
                        DialogHelper.showTipsDialog(baseActivity,"联系方式正在读取中, 请稍后再点击!","好的",null);
                    }
                }
            });
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The register pairs with the unregister in onDestroyView, so events arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Returns the live name list, which stays null until a response carries invite_type.
     */
    public List<String> getSelectData() {
        return selectNames;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_SelectBusinessByKey event){
        // event.key becomes the index used to pick from selectKeys on the next request.
        selectIndex = event.key;
        RefreshUtil.autoRefresh(store_house_ptr_frame);
    }

}
