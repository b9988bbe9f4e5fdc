/*
 * Shows a member-circle user page: a header with profile and follow information above a paged list
 * of that user's posts. initView reads the "id" extra, builds the header, wires the adapter and
 * pull-to-refresh, and starts a refresh. Each refresh or load-more asks the presenter for the
 * current page, and loadInfoDone refreshes the header and then replaces or extends the list. Row
 * actions (like, follow, delete, report) arrive through the adapter callback, store their row
 * index in a field and call the presenter; the matching Done callback reads that stored index
 * back. When the id is the logged-in user's own, the header shows the follow lists and "more" link
 * instead of the follow button.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.discovery.Dynamic;
import com.norleria.userapp.bean.discovery.Report;
import com.norleria.userapp.bean.discovery.VipClubUserResponse;
import com.norleria.userapp.module.discovery.persenter.VipClubUserPresenter;
import com.norleria.userapp.module.discovery.ui.adapter.DynamicAdapter;
import com.norleria.userapp.module.discovery.ui.adapter.UserAttListAdapter;
import com.norleria.userapp.module.discovery.view.VipClubUserView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.GlideUtil;
import com.views.CircleImageView;
import com.views.ImageActivity;
import com.views.util.RefreshUtil;
import com.views.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 会员圈--》用户详情--我的发布与回复
 */
@ActivityFragmentInject(contentViewId = R.layout.act_vip_club_user)
public class VipClubUserActivity extends BaseActivity<VipClubUserPresenter> implements VipClubUserView, DynamicAdapter.DynamicItemViewCallback {

    //下拉刷新
    @Bind(R.id.pcfl_pull_to_refresh)
    PtrClassicFrameLayout pcfl_pull_to_refresh;
    //列表
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    private LinearLayoutManager mLinearLayoutManager;
    //空数据提示
    @Bind(R.id.ll_empty_tips)
    LinearLayout ll_empty_tips;

    //列表数据
    private DynamicAdapter mAdapter;
    //头部
    private View header;
    //用户信息对象
    private VipClubUserResponse vipClubUserResponse;
    //用户id
    private String id;
    private Handler handler;
    //单个用户attention 数据列表的RecyclerView
    private RecyclerView rv_att_list;
    //单个用户attention 列表adapter
    private UserAttListAdapter userAttListAdapter;
    //我的关注
    private View ll_my_attention;
    //关注我的
    private View ll_attention_me;
    //更多
    private View tv_more;
    //头部背景图
    private ImageView iv_header_back;
    //关注
    private TextView tv_attention;
    //单个用户attention列表区域
    private View ll_my_att;
    //我的关注-文字
    private TextView tv_my_atts;
    //关注我的-文字
    private TextView tv_att_me;
    //动态关注-动态线条
    private View v_dynamic_line;
    //动态关注-关注线条
    private View v_attention_line;
    //当前页数
    private int pageNumber = 1;
    //用户姓名
    private TextView tv_name;
    //用户性别
    private ImageView iv_sex;
    //用户头像
    private CircleImageView civ_user_portrait;

    /**
     * Set once in initView, before initMyAttHeader reads it; it decides which header controls
     * appear and whether the empty tip is shown.
     */
    private boolean isMe;//是否是自己


    /**
     * Index into the adapter's data list, header excluded; set only when the delete dialog is
     * confirmed and read back by dynamicDeleteDone.
     */
    private int deleteIndex;//删除的引用
    /**
     * Data-list index without the header; likeDone adds the header count to turn it into an
     * adapter position.
     */
    private int likeIndex;//点赞的动态在数据列表中的位置
    /**
     * Read by attentionDone to choose between updating the header button and updating every post
     * by one author.
     */
    private int attentionIndex;//关注的动态的引用 如果关注的是用户本人，则为-1, 如果关注的是动态，则是position


    @Override
    protected void initView() {
        // A missing or empty id closes the screen with a toast instead of building anything.
        id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            // isLogin is checked first, so getUser_2 is only consulted for a logged-in user.
            if (CustomerApplication.getInstance().isLogin() && id.equals(CustomerApplication.getInstance().getUser_2().getUser_id())) {
                isMe = true;
            }
            handler = new Handler();
            // Inflating against the list's parent with attachToRoot false gives the header proper
            // layout params without adding it to the hierarchy; the adapter adds it below.
            header = LayoutInflater.from(baseActivity).inflate(R.layout.header_vip_club_user, (ViewGroup) rv_list.getParent(), false);
            tv_more = header.findViewById(R.id.tv_more);//更多的点击事件
            ll_goback = (LinearLayout) header.findViewById(R.id.ll_goback);
            v_dynamic_line = header.findViewById(R.id.v_dynamic_line);
            v_attention_line = header.findViewById(R.id.v_attention_line);
            ll_my_att = header.findViewById(R.id.ll_my_att);
            ll_my_attention = header.findViewById(R.id.ll_my_attention);
            ll_attention_me = header.findViewById(R.id.ll_attention_me);
            civ_user_portrait = (CircleImageView) header.findViewById(R.id.civ_user_portrait);
            tv_attention = (TextView) header.findViewById(R.id.tv_attention);
            tv_name = (TextView) header.findViewById(R.id.tv_name);
            tv_my_atts = (TextView) header.findViewById(R.id.tv_my_atts);
            tv_att_me = (TextView) header.findViewById(R.id.tv_att_me);
            iv_sex = (ImageView) header.findViewById(R.id.iv_sex);
            iv_header_back = (ImageView) header.findViewById(R.id.iv_header_back);

            ll_goback.setOnClickListener(this);
            ll_my_attention.setOnClickListener(this);
            ll_attention_me.setOnClickListener(this);
            tv_attention.setOnClickListener(this);
            tv_more.setOnClickListener(this);
            civ_user_portrait.setOnClickListener(this);
            // The presenter must exist before the refresh listener and the row callbacks use it.
            mPresenter = new VipClubUserPresenter(this);
            // Runs after isMe is set and the header views are found, since it reads both.
            initMyAttHeader();
            mAdapter = new DynamicAdapter(baseActivity, null, this);
            // The header takes the adapter's first position, which is why adapter positions are
            // offset from data indexes.
            mAdapter.addHeaderView(header);
            GlideUtil.loadImage(baseActivity, "", civ_user_portrait);
            RefreshUtil.init(baseActivity, pcfl_pull_to_refresh, new RefreshUtil.PtrRefreshListener() {
                @Override
                public void OnRefresh(PtrFrameLayout frame) {
                    // A pull resets to page 1, so loadInfoDone replaces the list rather than
                    // appending to it.
                    pageNumber = 1;
                    mPresenter.getUserInfo(id, pageNumber);
                }
            });
            mLinearLayoutManager = new LinearLayoutManager(baseActivity);
            rv_list.setLayoutManager(mLinearLayoutManager);
            rv_list.setAdapter(mAdapter);
            // Starts the first load by asking the refresh layout to refresh rather than calling
            // the presenter directly.
            RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
        } else {
            finish();
            ToastUtil.showShortToast(baseActivity, "id不存在");
        }
    }

    @Override
    public void hideProgress(int downloading) {
        super.hideProgress(downloading);
        // The refresh indicator is only completed when downloading is 1 on the first page; a
        // load-more for page 2 leaves it alone.
        if (downloading == 1 && pageNumber == 1) {
            pcfl_pull_to_refresh.refreshComplete();
        }
    }


    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.tv_more:
                startActivity(new Intent(baseActivity, DynamicReplyListActivity.class));
                break;
            case R.id.civ_user_portrait:
                // Without a loaded response there is no avatar URL, so the tap is ignored.
                if (vipClubUserResponse == null) {
                    break;
                }
                // The image viewer receives a one-item list of the original avatar and opens at
                // index 0.
                ArrayList<String> imgs = new ArrayList<String>();
                imgs.add(vipClubUserResponse.getUser_info().getAvatar_original());
                intent = new Intent(baseActivity, ImageActivity.class);
                intent.putStringArrayListExtra("imgUrls", imgs);
                intent.putExtra("pagerPosition", 0);
                baseActivity.startActivity(intent);
                break;
            case R.id.tv_attention://关注
                if (vipClubUserResponse != null) {
                    // -1 marks the profile's own follow button rather than a list row.
                    attention(-1);
                }
                break;
            case R.id.ll_my_attention://我的关注
                // Switching tabs swaps the horizontal list between users this profile follows and
                // its followers, and moves the selected state to the matching label and underline.
                userAttListAdapter.setAtts(vipClubUserResponse.getActive_follow());
                tv_my_atts.setSelected(true);
                v_dynamic_line.setSelected(true);
                tv_att_me.setSelected(false);
                v_attention_line.setSelected(false);
                break;
            case R.id.ll_attention_me://关注我的
                userAttListAdapter.setAtts(vipClubUserResponse.getPassive_follow());
                tv_my_atts.setSelected(false);
                v_dynamic_line.setSelected(false);
                tv_att_me.setSelected(true);
                v_attention_line.setSelected(true);
                break;
            default:
                break;
        }
    }

    //attention单个列表
    public void initMyAttHeader() {
        // On the user's own page the follow lists and "more" link are shown and the follow button
        // hidden; on others it is the reverse. userAttListAdapter is only created in the first
        // case.
        if (isMe) {
            ll_my_att.setVisibility(View.VISIBLE);
            rv_att_list = (RecyclerView) header.findViewById(R.id.rv_att_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_att_list.setLayoutManager(linearLayoutManager);
            userAttListAdapter = new UserAttListAdapter(baseActivity, null);
            tv_attention.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
            rv_att_list.setAdapter(userAttListAdapter);
        } else {
            tv_more.setVisibility(View.GONE);
            ll_my_att.setVisibility(View.GONE);
            tv_attention.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called for every loaded page, so the header is redrawn from the newest response each time.
     */
    public void initHeader(VipClubUserResponse data) {

        GlideUtil.loadImage(baseActivity, data.getUser_info().getAvatar_original(), iv_header_back);
        GlideUtil.loadImage(baseActivity, data.getUser_info().getAvatar(), civ_user_portrait);
        tv_name.setText(data.getUser_info().getNickname());
        // A gender of 0 gives the unselected icon state; any other value the selected one.
        iv_sex.setSelected(data.getUser_info().getGender() == 0 ? false : true);
        if (isMe) {
            // The user's own page opens on the "my follows" tab.
            userAttListAdapter.setAtts(data.getActive_follow());
            tv_my_atts.setSelected(true);
            v_dynamic_line.setSelected(true);
        } else {
            // is_follow of 1 shows the followed label and selected state; any other value shows
            // the follow prompt.
            tv_attention.setSelected(data.getMe_info().getIs_follow() == 1 ? true : false);
            tv_attention.setText(data.getMe_info().getIs_follow() == 1 ? "已关注" : "+  关注");
        }
    }

    //load下数据流程
    @Override
    public void loadInfoDone(VipClubUserResponse data) {
        // Null data changes nothing, pageNumber included.
        if (data != null) {
            vipClubUserResponse = data;
            initHeader(data);
            // Page 1 replaces the list; later pages append to it.
            if (pageNumber == 1) {
                if (data.getShare_list() != null && data.getShare_list().getLists() != null && data.getShare_list().getLists().size() > 0) {
                    ll_empty_tips.setVisibility(View.GONE);
                    mAdapter.setData(data.getShare_list().getLists());
                    //设置加载更多监听
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            pageNumber++;
                            mPresenter.getUserInfo(id, pageNumber);
                        }
                    });
                } else {
                    // An empty first page shows the tip only on other users' pages, never on the
                    // user's own.
                    ll_empty_tips.setVisibility(isMe ? View.GONE : View.VISIBLE);
                    mAdapter.setData(new ArrayList<Dynamic>());
                }
            } else {
                ll_empty_tips.setVisibility(View.GONE);
                if (data.getShare_list() != null && data.getShare_list().getLists() != null && data.getShare_list().getLists().size() > 0) {
                    mAdapter.addNewData(data.getShare_list().getLists());
                } else {
                    // An empty later page steps pageNumber back so the next load-more asks for the
                    // same page again: page 3 empty leaves 2, and the next request is 3 again. The
                    // floor keeps it at 1 or above.
                    pageNumber--;
                    if (pageNumber < 1) {
                        pageNumber = 1;
                    }
                    mAdapter.addNewData(new ArrayList<Dynamic>());
                }
            }

        }
    }

    /**
     * Runs after the presenter's delete finishes and relies on deleteIndex still pointing at the
     * confirmed row.
     */
    @Override
    public void dynamicDeleteDone() {
        // The share id is read before removal. Every item with that id is then dropped, so
        // duplicates across pages also go. The whole list is then notified, so the rows below are
        // rebound with their new indexes.
        String id = mAdapter.getData().get(deleteIndex).getShare_id();
        // Removing through the iterator avoids the ConcurrentModificationException that list
        // removal inside a for-each loop would throw.
        for (Iterator<Dynamic> iterator = mAdapter.getData().iterator(); iterator.hasNext(); ) {
            if (iterator.next().getShare_id().equals(id)) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void attentionDone() {
        // For the header button the local is_follow flag flips and the label and selected state
        // follow it; 1 becomes 0 and the button shows the follow prompt.
        if (attentionIndex == -1) {
            vipClubUserResponse.getMe_info().setIs_follow(vipClubUserResponse.getMe_info().getIs_follow() == 1 ? 0 : 1);
            tv_attention.setText(vipClubUserResponse.getMe_info().getIs_follow() == 1 ? "已关注" : "+  关注");
            tv_attention.setSelected(vipClubUserResponse.getMe_info().getIs_follow() == 1 ? true : false);
        } else {
            // Following applies to a user, not a post, so every loaded post by the same author
            // flips its follow_status and the whole list is redrawn.
            String uid = mAdapter.getData().get(attentionIndex).getUser_id();
            for (Dynamic dynamic : mAdapter.getData()) {
                if (dynamic.getUser_id().equals(uid)) {
                    dynamic.setFollow_status(dynamic.getFollow_status() == 1 ? 0 : 1);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void likeDone() {
        // Toggles the like and moves the count by one: status 1 with 5 likes becomes 0 with 4;
        // status 0 with 5 becomes 1 with 6.
        int num = mAdapter.getData().get(likeIndex).getLike_num();
        int status = mAdapter.getData().get(likeIndex).getLike_status();
        mAdapter.getData().get(likeIndex).setLike_status(status == 1 ? 0 : 1);
        mAdapter.getData().get(likeIndex).setLike_num(status == 1 ? num - 1 : num + 1);
        // Clamps at 0 so unliking a post with a zero count cannot show -1.
        if (mAdapter.getData().get(likeIndex).getLike_num() < 0) {
            mAdapter.getData().get(likeIndex).setLike_num(0);
        }
        // With one header, data index 2 is adapter position 3, so the header count is added before
        // notifying.
        mAdapter.notifyItemChanged(likeIndex + mAdapter.getHeaderLayoutCount());
    }

    @Override
    public void attention(int position) {
        attentionIndex = position;
        if (position == -1) {
            // The current follow state is sent (1 when followed, else 0); the local flag only
            // flips later in attentionDone.
            mPresenter.attention(vipClubUserResponse.getUser_info().getUser_id(), vipClubUserResponse.getMe_info().getIs_follow() == 1 ? 1 : 0);
            tv_attention.setText(vipClubUserResponse.getMe_info().getIs_follow() == 1 ? "已关注" : "+  关注");
        } else {
            mPresenter.attention(mAdapter.getData().get(position).getUser_id(), mAdapter.getData().get(position).getFollow_status() == 1 ? 1 : 0);
        }

    }

    @Override
    public void delete(final int position) {
        // The index is stored and the request sent only when the user confirms; cancelling leaves
        // deleteIndex unchanged.
        DialogHelper.show2btnDialog(baseActivity, "你确定要删除吗？", "取消", "确定", false, null, new DialogHelper.DialogOnclickCallback() {
            @Override
            public void onButtonClick(Dialog dialog) {
                // position is final so the dialog callback can capture it.
                deleteIndex = position;
                mPresenter.deleteDynamic(mAdapter.getData().get(position).getShare_id());
            }
        });
    }

    @Override
    public void like(int position) {
        // The current like status is sent, and likeDone flips it locally once the presenter
        // reports back.
        likeIndex = position;
        mPresenter.likeDynamic(mAdapter.getData().get(position).getShare_id(), mAdapter.getData().get(likeIndex).getLike_status() == 1 ? 1 : 0);
    }


    @Override
    public void report(int postion, int type) {
        // Sends the post's share id and report type; no local list state changes here.
        mPresenter.reportDynamic(mAdapter.getData().get(postion).getShare_id(), type);
    }

    @Override
    public void setReportData(List<Report> reportList) {
        // Report options from the presenter are handed straight to the adapter.
        mAdapter.setReportData(reportList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning RESULT_OK, whatever the request code, triggers a refresh of this
        // page.
        if (resultCode == RESULT_OK) {
            RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
        }
    }


}
