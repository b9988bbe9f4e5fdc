/*
 * Shows one shared post ("dynamic") in a header above a pull-to-refresh list of its replies, and
 * handles replying, liking, following, reporting and opening images, the map and the store.
 * initView builds the header and adapter and starts an automatic refresh; the refresh asks the
 * presenter for the detail, and getDynamicDetailDone stores the post and report options, redraws
 * the header and fills the replies. Scrolling to the end requests more replies, keyed by the last
 * reply id, and loadReplyDone appends them. Like and follow actions go through the presenter, and
 * their *Done callbacks flip the local copy in dynamic and redraw the header rather than
 * reloading. Actions that need a user go through checkLogin, and a successful login result
 * triggers another refresh.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.ImageEntity;
import com.norleria.userapp.bean.discovery.Dynamic;
import com.norleria.userapp.bean.discovery.DynamicDetailResponse;
import com.norleria.userapp.bean.discovery.DynamicReply;
import com.norleria.userapp.bean.discovery.Report;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.discovery.persenter.DynamicDetailPresenter;
import com.norleria.userapp.module.discovery.ui.adapter.DynamicAdapter;
import com.norleria.userapp.module.discovery.ui.adapter.DynamicDetailReplyAdapter;
import com.norleria.userapp.module.discovery.view.DynamicDetailView;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;
import com.socks.library.KLog;
import com.views.BaseBaiduMapActivity;
import com.views.ImageActivity;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation supplies the layout resource id and the toolbar title string id for this screen.
 */
@ActivityFragmentInject(contentViewId = R.layout.act_dynamic_detail, toolbarTitle = R.string.dynamic_detail)
public class DynamicDetailActivity extends BaseActivity<DynamicDetailPresenter> implements DynamicDetailView, DynamicAdapter.DynamicItemViewCallback {
    /**
     * These five fields are filled and cleared by DynamicDetailActivity$$ViewBinder.
     */
    @Bind(R.id.rv_reply) RecyclerView rv_reply;
    @Bind(R.id.pcfl_pull_to_refresh) PtrClassicFrameLayout pcfl_pull_to_refresh;
    @Bind(R.id.ll_reply) LinearLayout ll_reply;
    @Bind(R.id.et_reply_content) EditText et_reply_content;
    @Bind(R.id.tv_reply) TextView tv_reply;
    private DynamicDetailReplyAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private View header;
    /**
     * Page counter: reset to 1 by a pull refresh and by each detail load, raised by one for each
     * load-more request, and lowered, but never below 1, when a page comes back empty.
     * hideProgress reads it to tell a refresh from a load-more.
     */
    private int pageNumber = 1;
    /**
     * Page size sent with each load-more request.
     */
    int pageCount = 10;
    private TextView tv_user_name,tv_content,tv_comment_count,tv_praise_count,tv_publish_time,tv_address ;
    private ImageView iv_user_portrait,iv_comment,iv_praise,iv_one_image,iv_more,iv_delete;
    private TextView tv_attention;
    private String share_id;
    private LinearLayout ll_images_root;
    private RelativeLayout rl_images_layout;
    Handler handler;
    /**
     * The post being shown; it stays null until the first detail load succeeds.
     */
    private Dynamic dynamic;
    /**
     * Report reasons from the last detail response; the second "more" sheet lists their titles in
     * the same order.
     */
    private List<Report> reportList;
    // 点击了店铺名称的高亮部分
    private boolean isClickStoreName = false;
    @Override
    protected void initView() {
        // The presenter is created before the share_id check, so it exists even on the path that
        // finishes at once.
        mPresenter = new DynamicDetailPresenter(this);
        share_id = getIntent().getStringExtra("share_id");
        // Without a share_id there is nothing to load, so the screen shows a toast and closes.
        if (TextUtils.isEmpty(share_id)) {
            showShortToast("缺少ID");
            finish();
            return;
        }
        handler = new Handler();
        // The list's parent is passed only so the header gets proper layout params; attachToRoot
        // is false because the adapter places it as a header view.
        header = LayoutInflater.from(baseActivity).inflate(R.layout.item_dynamic, (ViewGroup) rv_reply.getParent(), false);
        tv_user_name = (TextView) header.findViewById(R.id.tv_user_name);
        tv_content = (TextView) header.findViewById(R.id.tv_content);
        tv_comment_count = (TextView) header.findViewById(R.id.tv_comment_count);
        tv_praise_count = (TextView) header.findViewById(R.id.tv_praise_count);
        tv_publish_time = (TextView) header.findViewById(R.id.tv_publish_time);
        iv_user_portrait = (ImageView) header.findViewById(R.id.iv_user_portrait);
        tv_address = (TextView) header.findViewById(R.id.tv_address);
        iv_comment = (ImageView) header.findViewById(R.id.iv_comment);
        iv_praise = (ImageView) header.findViewById(R.id.iv_praise);
        iv_one_image = (ImageView) header.findViewById(R.id.iv_one_image);
        tv_attention = (TextView) header.findViewById(R.id.tv_attention);
        iv_delete = (ImageView) header.findViewById(R.id.iv_delete);
        iv_more = (ImageView) header.findViewById(R.id.iv_more);
        ll_images_root = (LinearLayout) header.findViewById(R.id.ll_images_root);
        rl_images_layout = (RelativeLayout) header.findViewById(R.id.rl_images_layout);

        // Each of these routes to onClick below, which switches on the view id.
        tv_user_name.setOnClickListener(this);
        iv_user_portrait.setOnClickListener(this);
        iv_comment.setOnClickListener(this);
        iv_praise.setOnClickListener(this);
        iv_one_image.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        tv_reply.setOnClickListener(this);
        iv_delete.setVisibility(View.GONE);
        // The adapter starts empty; replies arrive in getDynamicDetailDone.
        mAdapter = new DynamicDetailReplyAdapter(baseActivity, new ArrayList<>());

        mAdapter.addHeaderView(header);
        RefreshUtil.init(baseActivity, pcfl_pull_to_refresh, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {

                // A pull refresh reloads the whole detail, and its reply list replaces the one
                // shown, so paging starts over at 1.
                pageNumber = 1;
                        mPresenter.getDynamicDetail(share_id);

            }
        });
        mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        rv_reply.setLayoutManager(mLinearLayoutManager);
        rv_reply.setAdapter(mAdapter);

        // Starting a refresh here runs the listener above, which makes the first detail request.
        RefreshUtil.autoRefresh(pcfl_pull_to_refresh);

    }

    /**
     * Builds the strings "0" up to size-1; for size 3 the list is "0", "1", "2", and for size 0 or
     * less it is empty.
     */
    public List<String> getTestList(int size){
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(i+"");
        }
        return list;
    }
    @Override
    public void initData() {

    }

    @Override
    protected void onClickBackFinishBefore() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address://位置, 地址
                KLog.i("地址");
                Intent latlng = new Intent(baseActivity, BaseBaiduMapActivity.class);
                // The region is sent as both name and address, along with the post's coordinates.
                latlng.putExtra("name", dynamic.getRegion());
                latlng.putExtra("address", dynamic.getRegion());
                latlng.putExtra("lat", dynamic.getLatitude());
                latlng.putExtra("lng", dynamic.getLongitude());
                baseActivity.startActivity(latlng);
                break;
            case R.id.tv_reply://回复按钮
                KLog.i("回复按钮");
                // When not logged in, checkLogin has already opened the login screen, so the tap
                // does nothing more.
                if (checkLogin()) {
                    String replyContent = et_reply_content.getText().toString();
                    if (TextUtils.isEmpty(replyContent)) {
                        UIHelper.showShakeAnim(baseActivity,et_reply_content,"请输入回复内容");
                        break;
                    }
                    mPresenter.reply(share_id,et_reply_content.getText().toString());
                }
                break;
            case R.id.tv_user_name://名字
            case R.id.iv_user_portrait://名字头像
                KLog.i("名字头像");
                // Taps before the first load are ignored, because the user id comes from the post.
                if (dynamic == null) {
                    break;
                }
                Intent userIntent = new Intent(baseActivity, VipClubUserActivity.class);//会员跳转, id
                userIntent.putExtra("id", dynamic.getUser_id());
                baseActivity.startActivity(userIntent);

                break;
            case R.id.iv_more://更多按钮
                KLog.i("更多按钮");
                // The first sheet has one item. Choosing it opens a second sheet of report
                // reasons, but only once report options have loaded; the first sheet is dismissed
                // either way.
                final ActionSheetDialog moreDialog = new ActionSheetDialog(baseActivity,
                        new String[] { "举报" }, null).isTitleShow(false).layoutAnimation(null);

                moreDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int moreIndex, long id) {
                        if (((moreIndex == 0)&&(reportList != null)&&reportList.size()>0)) {
                            final String[] stringItems = new String[reportList.size()];
                            for (int i = 0; i < reportList.size(); i++) {
                                 stringItems[i] = reportList.get(i).getReport_title();
                            }

                            final ActionSheetDialog dialog = new ActionSheetDialog(baseActivity, stringItems, null).layoutAnimation(null);
                            dialog.title("请投诉方式").titleTextSize_SP(14.5f);
                            dialog.isTitleShow(false).show();
                            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                                @Override
                                public void onOperItemClick(AdapterView<?> parent, View view, int index, long id) {
                                    if (checkLogin()) {
                                        // The tapped index selects the matching entry in
                                        // reportList, and its report id is passed on as report's
                                        // type argument.
                                        report(0, reportList.get(index).getReport_id());
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                        moreDialog.dismiss();

                    }
                });
                moreDialog.show();
                break;
            case R.id.tv_attention://关注
                if (checkLogin()) {
                    attention(0);
                }
                KLog.i("关注");

                break;
            case R.id.iv_one_image://单张图片的点击
                // Every photo's original URL is collected, and the viewer opens at the first one.
                if (dynamic != null && dynamic.getShare_photo() !=null) {
                    ArrayList<String> imgs = new ArrayList<>();
                    for (int i = 0; i < dynamic.getShare_photo().size(); i++) {
                        imgs.add(dynamic.getShare_photo().get(i).getImage_original());
                    }
                    Intent intent = new Intent(baseActivity, ImageActivity.class);
                    intent.putStringArrayListExtra("imgUrls",imgs);
                    intent.putExtra("pagerPosition",0);
                    baseActivity.startActivity(intent);

                    KLog.i("单张图片的点击");
                }

                break;
            case R.id.iv_praise://点赞
                if (checkLogin()) {
                    like(0);
                }
                KLog.i("点赞");
                break;
            case R.id.iv_comment://评论
                KLog.i("评论");
                // Tapping the comment icon only shakes the reply bar, pointing the user to the
                // input below.
                UIHelper.showShakeAnim(baseActivity,ll_reply,null);

                break;
        }
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        if (type == 1) {
                if(pageNumber == 1 ){
                    pcfl_pull_to_refresh.refreshComplete();
                }
        }
    }

    @Override
    public void attention(int position) {
        // Sends 1 when the post's author is followed (status 1) and 0 for any other status.
        mPresenter.attention(dynamic.getUser_id(),dynamic.getFollow_status() != 1? 0 : 1 );
    }

    @Override
    public void delete(int position) {
            }

    @Override
    public void like(int position) {
        if (dynamic == null) {
            return;
        }
        // Sends 1 when the post is already liked (status 1) and 0 otherwise; likeDone then flips
        // the local state.
        mPresenter.likeDynamic(dynamic.getShare_id(),dynamic.getLike_status() != 1? 0 : 1 );

    }

    @Override
    public void report(int postion,int type) {
        // The type argument holds the chosen report reason id, not a position.
        mPresenter.reportDynamic(dynamic.getShare_id(),type);
    }



    @Override
    public void getDynamicDetailDone(final DynamicDetailResponse data) {
        // The report options and the post are stored before the header is drawn, because the
        // "more" sheet and the click handlers read these fields later.
        reportList = data.getReport_option();
        this.dynamic = data.getShare_info();

        headerRefresh(dynamic);
        pageNumber = 1;
        if (data.getShare_reply() != null && data.getShare_reply().size() > 0) {
            mAdapter.setData(data.getShare_reply());
            // The load-more listener is only set when the detail returned at least one reply.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    pageNumber ++ ;
                    // The next page is keyed by the id of the last reply now in the adapter, with
                    // pageCount as the size; pageNumber itself is not sent.
                    mPresenter.loadMoreReplys(share_id,mAdapter.getData().get(mAdapter.getData().size()-1).getReply_id(),pageCount);
                }
            });
        } else {
               mAdapter.setData(new ArrayList<DynamicReply>());
        }


    }

    @Override
    public void loadReplyDone(List<DynamicReply> data) {

            // A non-empty page is appended. An empty or null page undoes the increment made when
            // it was requested, clamped at 1, and passes null to the adapter.
            if (data != null && data.size() > 0){
                mAdapter.addNewData(data);
            } else {
                pageNumber --;
                if (pageNumber < 1) {
                    pageNumber = 1;
                }
                mAdapter.addNewData(null);
            }

    }

    @Override
    public void dynamicDeleteDone() {
                    }

    @Override
    public void attentionDone() {
        // Flips the follow status locally: 1 becomes 0, and any other value, including 2 or 3,
        // becomes 1. The header is then redrawn.
        dynamic.setFollow_status(dynamic.getFollow_status() == 1? 0 : 1 );
        headerRefresh(dynamic);
    }

    @Override
    public void likeDone() {
        // Flips the like and adjusts the count: status 1 with 5 likes becomes status 0 with 4;
        // status 0 with 0 likes becomes 1 with 1. A count that would drop below zero is set to 0.
        int num = dynamic.getLike_num();
        int status = dynamic.getLike_status();
        dynamic.setLike_status(status == 1 ? 0 : 1);
        dynamic.setLike_num((status == 1)? num -1 : num + 1);
        if (dynamic.getLike_num() < 0) {
            dynamic.setLike_num(0);
        }
        headerRefresh(dynamic);
    }

    @Override
    public void setReportData(List<Report> reportList) {

    }

    /**
     * Redraws every header view from the given post; it is called after a load and after each like
     * or follow change.
     */
    public void headerRefresh(Dynamic dynamic){

        tv_user_name.setText(dynamic.getNickname());//用户名字

        tv_publish_time.setText(dynamic.getShare_time());
        tv_comment_count.setText(dynamic.getReply_num() + "");
        tv_praise_count.setText(dynamic.getLike_num() + "");
        if (TextUtils.isEmpty(dynamic.getRegion())) {
            tv_address.setVisibility(View.GONE);
        } else {
            tv_address.setText("来自: " + dynamic.getRegion());
            tv_address.setVisibility(View.VISIBLE);
        }
        iv_delete.setVisibility(View.GONE);


        // Any like status other than 0 shows the praise icon as selected.
        iv_praise.setSelected((dynamic.getLike_status() == 0)? false : true);

        // A follow status outside 0 to 3 leaves the button as it was.
        switch (dynamic.getFollow_status()) {
            case 0: //未关注
                tv_attention.setSelected(false);
                tv_attention.setText("关注");
                tv_attention.setVisibility(View.VISIBLE);

                break;
            case 1: //已关注
                tv_attention.setSelected(true);
                tv_attention.setText("已关注");
                tv_attention.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_attention.setSelected(false);
                tv_attention.setText("关注");
                tv_attention.setVisibility(View.VISIBLE);
                break;
            case 3: //不显示关注
                tv_attention.setVisibility(View.GONE);
                break;
        }
        // On the user's own post, the more menu is hidden and the name and avatar stop taking
        // clicks, so no profile is opened and no report is filed for oneself.
        if (CustomerApplication.getInstance().isLogin() && (CustomerApplication.getInstance().getUser_2().getUser_id().equals(dynamic.getUser_id()))) {
            tv_attention.setVisibility(View.GONE);
            iv_more.setVisibility(View.GONE);
            iv_user_portrait.setEnabled(false);
            tv_user_name.setEnabled(false);
        } else {
            tv_attention.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);
            iv_user_portrait.setEnabled(true);
            tv_user_name.setEnabled(true);
        }
        //隐藏关注按钮
        tv_attention.setVisibility(View.GONE);

        GlideUtil.loadImage(baseActivity, dynamic.getAvatar(), iv_user_portrait);
        // A new listener replaces the old one on every redraw, so it always reads the current
        // dynamic.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isClickStoreName){
                    Intent intent = new Intent(baseActivity, SpecialStoreInfoAct.class);
                    intent.putExtra("StoreId",dynamic.getStore_info().getStore_id());
                    baseActivity.startActivity(intent);

                    isClickStoreName = false;
                }
            }
        });
        // Type 0 shows the plain content. Other types prefix the store name as a #tag# that can be
        // clicked, but only when store info is present.
        if (dynamic.getShare_type()==0){
            tv_content.setText(dynamic.getContent());//文本内容
        }else {
            if (dynamic.getStore_info() !=null){
                String s  = "#"+dynamic.getStore_info().getStore_name()+"#";
                String str = s+ dynamic.getContent();
                // The character class removes all whitespace and every '*' from both the tag and
                // the content. The span range uses the length of the tag after that
                // stripping.
                SpannableString spannableString = new SpannableString(str.replaceAll("[\\s*\t\n\r]", ""));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                            isClickStoreName = true;
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(baseActivity.getResources().getColor(R.color.golden));
                        ds.setUnderlineText(false);//去掉下划线
                        ds.clearShadowLayer();
                    }
                };
                // For store "Tea Bar" and content "Hi there", str becomes "#TeaBar#Hithere" after
                // stripping, and the span covers 0 to 8, which is exactly "#TeaBar#".
                spannableString.setSpan(clickableSpan,0,s.replaceAll("[\\s*\t\n\r]", "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_content.setHighlightColor(baseActivity.getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
                tv_content.setText(spannableString);
                // LinkMovementMethod is what passes taps on to the ClickableSpan; without it the
                // store tag would not react.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());

            }


        }


        // One photo uses the single image view; two or four use the two-column layout; three, five
        // or more use the general grid. With no photos, the image area is hidden.
        if (dynamic.getShare_photo()!=null &&dynamic.getShare_photo().size()>0) {
            rl_images_layout.setVisibility(View.VISIBLE);
            if (dynamic.getShare_photo().size() == 1) {
                //一张图片
                ll_images_root.setVisibility(View.GONE);
                iv_one_image.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(baseActivity, dynamic.getShare_photo().get(0).getImage_original(), iv_one_image);
            } else if (dynamic.getShare_photo().size() == 2 || dynamic.getShare_photo().size() == 4 ) {
            /*两张图或四张图*/
                ll_images_root.setVisibility(View.VISIBLE);
                iv_one_image.setVisibility(View.GONE);
                UIHelper.loadImagesList2(baseActivity, dynamic.getShare_photo(), ll_images_root);
            } else //多行多列
            {
                /*组合图片*/
                ll_images_root.setVisibility(View.VISIBLE);
                iv_one_image.setVisibility(View.GONE);
                UIHelper.loadImagesList3(baseActivity, dynamic.getShare_photo(), ll_images_root);
            }
        } else {
            rl_images_layout.setVisibility(View.GONE);
        }

    }


    /**
     * When logged out, it opens the login screen with request code 1 and returns false, so callers
     * skip the action.
     */
    public boolean checkLogin() {
        if (!CustomerApplication.getInstance().isLogin()) {
            Intent logItt = new Intent(baseActivity, LoginAct.class);
            startActivityForResult(logItt, 1);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, starts a refresh; this reloads the post so its
        // like and follow state matches the user now logged in.
        switch (resultCode) {
            case Activity.RESULT_OK:
                RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
                break;
        }
    }
}
