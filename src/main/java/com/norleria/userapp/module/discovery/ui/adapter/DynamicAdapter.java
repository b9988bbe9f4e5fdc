/*
 * Binds each feed post to one item_dynamic row: author, time, counts, region, the delete and more
 * controls, the post text and an image block chosen by photo count. Store posts start their text
 * with a golden '#name#' span. convert builds one DynamicItemViewClickListener per row. That
 * listener either starts screens directly (user page, map, post detail, image viewer) or, for
 * like, follow, delete and report, passes the row's data index to the host's
 * DynamicItemViewCallback once checkLogin succeeds. The report menu lists titles from
 * setReportData, so reasons appear only after that has been called with a non-empty list. The
 * store span and the content click listener share the isClickStoreName flag.
 */
package com.norleria.userapp.module.discovery.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.ImageEntity;
import com.norleria.userapp.bean.discovery.Dynamic;
import com.norleria.userapp.bean.discovery.Report;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.discovery.ui.activity.DynamicDetailActivity;
import com.norleria.userapp.module.discovery.ui.activity.VipClubUserActivity;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;
import com.socks.library.KLog;
import com.views.BaseBaiduMapActivity;
import com.views.ImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 动态页列表适配器
 */

public class DynamicAdapter extends BaseAdapter<Dynamic> implements View.OnClickListener {

    /**
     * Required by View.OnClickListener, but it does nothing here; row clicks go through the
     * per-row listener attached in convert.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Actions the host carries out for a row. Each gets the row's index in getData(), and report
     * also gets the report_id of the reason the user picked.
     */
    public interface DynamicItemViewCallback {
        void attention(int position);
        void delete(int position);
        void like(int position);
        void report(int position,int report_id);
    }

    /**
     * Used to start every screen. checkLogin casts it to AppCompatActivity, so the adapter must be
     * built with an activity context.
     */
    Context mContext;
    DynamicItemViewCallback dynamicItemViewCallback;
    /**
     * Stays null until setReportData is called; while it is null or empty, choosing report only
     * closes the more menu.
     */
    private List<Report> reportList;

    /**
     * One instance per bound row, holding the data index captured at bind time; a removal
     * notifies the whole list, so the rows are rebound with their new indexes.
     */
    public class DynamicItemViewClickListener implements View.OnClickListener {
        /**
         * Index into getData(), already shifted past header views by convert.
         */
        int position;
        DynamicItemViewCallback dynamicItemViewCallback;

        public DynamicItemViewClickListener(int position, DynamicItemViewCallback dynamicItemViewCallback) {
            this.position = position;
            this.dynamicItemViewCallback = dynamicItemViewCallback;
        }

        @Override
        public void onClick(View v) {
            // One listener serves every clickable view in the row, and the view id selects the
            // action; an id not listed does nothing.
            switch (v.getId()) {
                case R.id.tv_user_name://名字头像
                case R.id.iv_user_portrait:
                    KLog.i("名字头像");
                    // The user page receives the post author's user_id under the key "id".
                    Intent userIntent = new Intent(mContext, VipClubUserActivity.class);
                    userIntent.putExtra("id", getData().get(position).getUser_id());
                    mContext.startActivity(userIntent);
                    break;
                case R.id.tv_address://地址
                    KLog.i("地址");
                    // The region text is passed as both the map's name and its address, together
                    // with the post's latitude and longitude.
                    Intent latlng = new Intent(mContext, BaseBaiduMapActivity.class);
                    latlng.putExtra("name", getData().get(position).getRegion());
                    latlng.putExtra("address", getData().get(position).getRegion());
                    latlng.putExtra("lat", getData().get(position).getLatitude());
                    latlng.putExtra("lng", getData().get(position).getLongitude());
                    mContext.startActivity(latlng);
                    break;
                case R.id.iv_comment://评论
                    KLog.i("评论");
                    // When the user is not logged in, checkLogin has already opened the login
                    // screen and the detail screen is skipped.
                    if (checkLogin()) {
                        Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                        intent.putExtra("share_id", getData().get(position).getShare_id());
                        mContext.startActivity(intent);
                    }
                    break;
                case R.id.iv_praise://赞
                    // Only the index is passed on; changing the like state and the count is left
                    // to the callback.
                    if (checkLogin()) {
                        dynamicItemViewCallback.like(position);
                    }
                    KLog.i("点赞");
                    break;
                case R.id.iv_one_image://单张图片的点击
                    // Collects the original-size URL of every photo, then opens the viewer at
                    // index 0; this view is shown only for single-photo posts.
                    ArrayList<String> imgs = new ArrayList<String>();
                    for (int i = 0; i < getData().get(position).getShare_photo().size(); i++) {
                        imgs.add(getData().get(position).getShare_photo().get(i).getImage_original());
                    }
                    Intent intent = new Intent(mContext, ImageActivity.class);
                    intent.putStringArrayListExtra("imgUrls", imgs);
                    intent.putExtra("pagerPosition", 0);
                    mContext.startActivity(intent);
                    KLog.i("单张图片的点击");
                    break;
                case R.id.tv_attention://关注
                    if (checkLogin()) {
                        dynamicItemViewCallback.attention(position);
                    }
                    KLog.i("关注");
                    break;
                case R.id.iv_delete://删除
                    if (checkLogin()) {
                        dynamicItemViewCallback.delete(position);
                    }
                    KLog.i("删除");
                    break;
                case R.id.iv_more://更多按钮
                    KLog.i("更多按钮");
                    // The more sheet has one entry, so index 0 is the report action.
                    final ActionSheetDialog moreDialog = new ActionSheetDialog(mContext, new String[]{"举报"}, null)
                            .isTitleShow(false).layoutAnimation(null);
                    moreDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position1, long id) {//点击了更多
                            // Index 0 opens the reason sheet only when reasons exist. Whichever
                            // way this branch goes, the more sheet is dismissed afterwards.
                            if (position1 == 0) {
                                if (reportList != null && reportList.size() > 0) {
                                    // Titles are copied in list order, so a picked index maps
                                    // straight back into reportList; picking the second title
                                    // reports reportList.get(1).getReport_id().
                                    String[] stringItems = new String[reportList.size()];
                                    for (int i = 0; i < reportList.size(); i++)
                                        stringItems[i] = reportList.get(i).getReport_title();
                                    final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null).layoutAnimation(null);
                                    // A title is set, but isTitleShow(false) on the next line
                                    // keeps it hidden.
                                    dialog.title("请投诉方式").titleTextSize_SP(14.5f);
                                    dialog.isTitleShow(false).show();
                                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                                        @Override
                                        public void onOperItemClick(AdapterView<?> parent, View view, int selectedReport, long id) {
                                            // Login is checked when a reason is picked. If the
                                            // user is logged out, the login screen starts and the
                                            // reason sheet stays open.
                                            if (checkLogin()) {
                                                // position here is the outer listener's field; the
                                                // sheet's own index parameter is named position1 so
                                                // the two do not clash.
                                                dynamicItemViewCallback.report(position, reportList.get(selectedReport).getReport_id());
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                }
                            }
                            moreDialog.dismiss();
                        }
                    });
                    moreDialog.show();
                    break;
            }
        }
    }

    /**
     * Rows inflate item_dynamic, and ctx is kept for starting screens and for the login check.
     */
    public DynamicAdapter(Context ctx, List<Dynamic> data, DynamicItemViewCallback dynamicItemViewCallback) {
        super(ctx, R.layout.item_dynamic, data);
        this.mContext = ctx;
        this.dynamicItemViewCallback = dynamicItemViewCallback;
    }


    /**
     * One flag for the whole adapter. The store-name span sets it, and the content view's click
     * listener reads it and then clears it.
     */
    boolean isClickStoreName = false;
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final Dynamic data) {
        // Converts the holder's layout position to a data index; with one header, a row at layout
        // position 3 reads data index 2.
        final int position = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        // A fresh listener is made on every bind so that it holds the index of the row currently
        // shown.
        DynamicItemViewClickListener dynamicItemViewClickListener = new DynamicItemViewClickListener(position, dynamicItemViewCallback);
        ImageView iv_one_image = baseViewHolder.getView(R.id.iv_one_image);
        ImageView iv_user_portrait = baseViewHolder.getView(R.id.iv_user_portrait);
        RelativeLayout rl_images_layout = baseViewHolder.getView(R.id.rl_images_layout);
        LinearLayout ll_images_root = baseViewHolder.getView(R.id.ll_images_root);
        final TextView tv_content = baseViewHolder.getView(R.id.tv_content);
        TextView tv_attention = baseViewHolder.getView(R.id.tv_attention);
        baseViewHolder.setText(R.id.tv_user_name, data.getNickname());
        baseViewHolder.setText(R.id.tv_publish_time, data.getShare_time());
        baseViewHolder.setText(R.id.tv_comment_count, "" + data.getReply_num());
        baseViewHolder.setText(R.id.tv_praise_count, "" + data.getLike_num());
        // TextUtils.isEmpty treats both null and "" as empty, so neither shows an address line.
        if (TextUtils.isEmpty(data.getRegion())) {//地址为空隐藏
            baseViewHolder.getView(R.id.tv_address).setVisibility(View.GONE);
        } else {
            baseViewHolder.setText(R.id.tv_address, "来自: " + data.getRegion());
            baseViewHolder.getView(R.id.tv_address).setVisibility(View.VISIBLE);
        }
        baseViewHolder.getView(R.id.tv_user_name).setOnClickListener(dynamicItemViewClickListener);//用户信息的点击
        baseViewHolder.getView(R.id.iv_user_portrait).setOnClickListener(dynamicItemViewClickListener);//用户信息的点击
        baseViewHolder.getView(R.id.tv_address).setOnClickListener(dynamicItemViewClickListener);//地址的点击
        baseViewHolder.getView(R.id.iv_comment).setOnClickListener(dynamicItemViewClickListener);//评论
        baseViewHolder.getView(R.id.iv_praise).setOnClickListener(dynamicItemViewClickListener);//赞
        baseViewHolder.getView(R.id.iv_one_image).setOnClickListener(dynamicItemViewClickListener);//单张图片的点击
        baseViewHolder.getView(R.id.tv_attention).setOnClickListener(dynamicItemViewClickListener);//关注
        baseViewHolder.getView(R.id.iv_delete).setOnClickListener(dynamicItemViewClickListener);//删除
        baseViewHolder.getView(R.id.iv_more).setOnClickListener(dynamicItemViewClickListener);//更多

        baseViewHolder.getView(R.id.iv_delete).setVisibility(data.getDelete_status() == 1 ? View.VISIBLE : View.GONE);
        // Any like_status other than 0 draws the praise icon as selected.
        baseViewHolder.getView(R.id.iv_praise).setSelected(data.getLike_status() != 0);

        // follow_status 0 and 2 show "关注" unselected, 1 shows "已关注" selected, and 3 hides the
        // button. Any other value leaves whatever the recycled view last held.
        switch (data.getFollow_status()) {//关注状态
            case 0:
                tv_attention.setSelected(false);
                tv_attention.setText("关注");
                tv_attention.setVisibility(View.VISIBLE);

                break;
            case 1:
                tv_attention.setSelected(true);
                tv_attention.setText("已关注");
                tv_attention.setVisibility(View.VISIBLE);

                break;
            case 2:
                tv_attention.setSelected(false);
                tv_attention.setText("关注");
                tv_attention.setVisibility(View.VISIBLE);

                break;
            case 3:
                tv_attention.setVisibility(View.GONE);

                break;
            default:
                break;
        }
        // The user id is read only when logged in, because && stops at the first false. On your
        // own post the more menu is hidden, delete is shown, and the name and avatar are disabled.
        // Both branches set every one of these so a recycled row keeps nothing from its previous
        // post.
        if (CustomerApplication.getInstance().isLogin()
                && CustomerApplication.getInstance().getUser_2().getUser_id().equals(data.getUser_id())) {//登陆了且是自己的帖子
            tv_attention.setVisibility(View.GONE);
            baseViewHolder.getView(R.id.iv_more).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            iv_user_portrait.setEnabled(false);
            baseViewHolder.getView(R.id.tv_user_name).setEnabled(false);
        } else {
            tv_attention.setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.iv_more).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.iv_delete).setVisibility(View.GONE);
            iv_user_portrait.setEnabled(true);
            baseViewHolder.getView(R.id.tv_user_name).setEnabled(true);
        }
        tv_attention.setVisibility(View.GONE);//隐藏关注按钮

        // A tap elsewhere on the row opens the post detail by share_id, with no login check.
        baseViewHolder.getView(R.id.ll_dynamic_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击主条目
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("share_id", data.getShare_id());
                mContext.startActivity(intent);
            }
        });
        tv_content.setOnClickListener(new View.OnClickListener() {//帖子的内容
            @Override
            public void onClick(View v) {//点击了专属店铺的名字
                // A true flag means the tap landed on the store span. Clearing it makes the next
                // plain tap on the text open the post detail again.
                if (isClickStoreName) {
                    Intent intent = new Intent(mContext, SpecialStoreInfoAct.class);
                    intent.putExtra("StoreId", data.getStore_info().getStore_id());
                    mContext.startActivity(intent);
                    isClickStoreName = false;
                } else {
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("share_id", data.getShare_id());
                    mContext.startActivity(intent);
                }
            }
        });
        // The avatar loads on every bind, so a recycled row replaces the previous image.
        GlideUtil.loadImage(mContext, data.getAvatar(), iv_user_portrait);//用户头像

        // Any share_type other than 0 counts as a store post; with no store info the plain
        // content is shown.
        if (data.getShare_type() == 0) {//普通帖子类型
            tv_content.setText(data.getContent());
        } else {//专属店铺
            if (data.getStore_info() != null) {
                // The store name is wrapped in '#' and placed before the content, so the span can
                // start at offset 0.
                String store_name = "#" + data.getStore_info().getStore_name() + "#";
                String storContentName = store_name + data.getContent();
                // Strips whitespace, tabs, newlines, carriage returns and literal '*' characters.
                // The span length comes from store_name after the same stripping.
                SpannableString spannableString = new SpannableString(storContentName.replaceAll("[\\s*\t\n\r]", ""));
                // The span only records that it was hit; opening the store is done by the content
                // view's click listener.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        isClickStoreName = true;
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(mContext.getResources().getColor(R.color.golden));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                };
                // The span length comes from the stripped store name. For store "Alpha" and
                // content "hi there", the text becomes "#Alpha#hithere" and the span covers its
                // first 7 characters.
                spannableString.setSpan(clickableSpan, 0, store_name.replaceAll("[\\s*\t\n\r]", "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A transparent highlight keeps a tap on the span from leaving a colored
                // background.
                tv_content.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
                tv_content.setText(spannableString);
                // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv_content.setText(data.getContent());
            }
        }

        // A null or empty photo list hides the block. One photo uses the single image view, 2 or 4
        // use loadImagesList2, and any other count (such as 3 or 5) uses loadImagesList3.
        if (data.getShare_photo() != null && data.getShare_photo().size() > 0) {//有图片
            rl_images_layout.setVisibility(View.VISIBLE);
            if (data.getShare_photo().size() == 1) {//只有一张图
                ll_images_root.setVisibility(View.GONE);
                iv_one_image.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(mContext, data.getShare_photo().get(0).getImage_original(), iv_one_image);
            } else if (data.getShare_photo().size() == 2 || data.getShare_photo().size() == 4) {//2，4张图片
                ll_images_root.setVisibility(View.VISIBLE);
                iv_one_image.setVisibility(View.GONE);
                UIHelper.loadImagesList2(mContext, data.getShare_photo(), ll_images_root);
            } else {//其他数量的图片
                ll_images_root.setVisibility(View.VISIBLE);
                iv_one_image.setVisibility(View.GONE);
                UIHelper.loadImagesList3(mContext, data.getShare_photo(), ll_images_root);
            }
        } else { //无图片
            rl_images_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true when logged in. Otherwise it starts LoginAct for result with request code 1
     * from the hosting activity and returns false, so the caller skips its action; handling the
     * result is left to that activity.
     */
    public boolean checkLogin() {
        boolean isLogin = true;
        if (!CustomerApplication.getInstance().isLogin()) { //判断是否登录
            Intent logItt = new Intent(mContext, LoginAct.class);
            ((AppCompatActivity) mContext).startActivityForResult(logItt, 1);
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * Keeps the caller's list reference, and the report sheet reads it each time it opens.
     */
    public void setReportData(List<Report> reportList) {
        this.reportList = reportList;
    }

    /**
     * Touch listener that finds the text offset under the finger and fires the first ClickableSpan
     * at that offset when the finger lifts.
     */
    public class LinkMovementMethodOverride implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;

                int action = event.getAction();

                // Only DOWN and UP are examined; every other action returns false.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Moves from view coordinates to layout coordinates by removing padding and
                    // adding scroll. A touch at x=50 with 16 left padding and no scroll becomes
                    // x=34.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    // The vertical position picks the line, and the horizontal position picks the
                    // character offset on it; getSpans(off, off) returns the spans covering that
                    // offset.
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                    // Over a span, both DOWN and UP return true so the view's own touch handling
                    // skips them, and only UP fires onClick.
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
            }
            // A touch outside any span, or on non-spanned text, is left to the TextView.
            return false;
        }
    }

}
