/*
 * Screen where the user rates and reviews an order: a star row sets a score, a text box holds the
 * review, a four-column grid shows the chosen photos, and a toggle decides whether the review is
 * also shared. A publish click validates the input, compresses any photos, then passes content,
 * image path, share flag, score and order number to OrderCommentPresenter. The presenter answers
 * through publishDone, which returns result code 64, posts a store-order-list refresh event and
 * closes the screen. Leaving while text or photos are present asks for confirmation first.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.event.my.ME_StoreOrderListRefresh;
import com.norleria.userapp.http.async.CompressImageNetUtils;
import com.norleria.userapp.module.discovery.ui.adapter.PublishDynamicImgsAdapter;
import com.norleria.userapp.module.my.persenter.OrderCommentPresenter;
import com.norleria.userapp.module.my.view.OrderCommentView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单评价
 */
@ActivityFragmentInject(contentViewId = R.layout.act_comment_order, toolbarTitle = R.string.comment_order)
public class OrderCommentActivity extends BaseActivity<OrderCommentPresenter> implements OrderCommentView {
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    @Bind(R.id.et_content)
    EditText et_content;
    /**
     * Review text, refreshed from et_content by checkPublish and chekback, so publish sends what
     * the box held at click time.
     */
    private String content;
    @Bind(R.id.rv_imgs)
    RecyclerView rv_imgs;
    private PublishDynamicImgsAdapter publishDynamicImgsAdapter;
    private GridLayoutManager mGridLayoutManager;
    @Bind(R.id.iv_store_img)
    ImageView iv_store_img;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.ll_comment_order_stars)
    LinearLayout ll_comment_order_stars;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
    private String storeImg;
    private String storeId;
    private String order_no;
    /**
     * Share toggle, 0 or 1, flipped by ll_share; the value 1 makes at least one photo mandatory.
     */
    int sync_share = 0;
    /**
     * Star count reported by the stars layout; it stays 0 if the user never taps a star.
     */
    int score = 0;

    @Override
    protected void initView() {
        mPresenter = new OrderCommentPresenter(this);

        // Extras from the launching intent; a missing key leaves the field null, and storeImg goes
        // straight to the image loader.
        storeImg = getIntent().getStringExtra("storeHeader");
        storeId = getIntent().getStringExtra("storeId");
        order_no = getIntent().getStringExtra("order_no");

        // Back asks for confirmation only when chekback finds typed text or photos; only the first
        // dialog button gets a callback, and that callback finishes.
        onClickBack = new OnClickBack() {
            @Override
            public void onClick() {
                if (chekback()) {
                    DialogHelper.show2btnDialog(baseActivity, "真的要放弃发布么？", "忍痛放弃", "继续编辑", false, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            finish();
                        }
                    }, null);
                } else {
                    finish();
                }

            }
        };

        publishDynamicImgsAdapter = new PublishDynamicImgsAdapter(baseActivity, new PublishDynamicImgsAdapter.ImgsRemoveCallback() {
            @Override
            public void removeCallback(int position) {

            }
        });
        // Photos are laid out four per row.
        mGridLayoutManager = new GridLayoutManager(baseActivity, 4);
        rv_imgs.setLayoutManager(mGridLayoutManager);
        rv_imgs.setAdapter(publishDynamicImgsAdapter);

        UIHelper.selectStarInLayout(baseActivity, ll_comment_order_stars, new UIHelper.StarsCallBack() {
            @Override
            public void callback(int count) {
                score = count;
            }
        });

        tv_publish.setOnClickListener(this);
        ll_share.setOnClickListener(this);

        GlideUtil.loadImage(baseActivity, storeImg, iv_store_img);
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:
                if (checkPublish()) {
                    // With photos, each adapter entry is cast to Uri and its file path collected,
                    // so the adapter's entries must be Uris.
                    if (publishDynamicImgsAdapter.getImgs().size() > 0) {
                        ArrayList<String> images = new ArrayList<>();
                        for (int i = 0; i < publishDynamicImgsAdapter.getImgs().size(); i++) {
                            File filePic = new File(((Uri) publishDynamicImgsAdapter.getImgs().get(i)).getPath());
                            images.add(filePic.getPath());
                            KLog.e("filePic==" + filePic.getPath());
                        }
                        showProgress(0);
                        //压缩图片
                        CompressImageNetUtils.getCompressImge(baseActivity, images, "clubshare", new CompressImageNetUtils.HandlerPicSingleCompressBack() {
                            @Override
                            public void callBack(boolean isSuccess, String imagePath) {
                                if (isSuccess) {
                                    //发布晒单活动
                                    mPresenter.publish(content, imagePath, sync_share, score, order_no);
                                } else {
                                    hideProgress(0);
                                }
                            }
                        });

                    } else {
                        // Without photos, the image argument is an empty string.
                        showProgress(0);
                        mPresenter.publish(content, "", sync_share, score, order_no);
                    }
                }
                break;
            case R.id.ll_share:
                // Flips 0 to 1 and back; iv_share's selected state mirrors the value so its
                // drawable can show the choice.
                sync_share = sync_share == 0 ? 1 : 0;

                iv_share.setSelected(sync_share == 1 ? true : false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 13 with RESULT_OK is handed to UIHelper.showSeletedPictures to fill
        // the photo adapter; other results get only the base call.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            UIHelper.showSeletedPictures(publishDynamicImgsAdapter, requestCode, resultCode, data);
        }
    }

    @Override
    public void publishDone() {
        // Result code 64 goes back to the caller, and ME_StoreOrderListRefresh(1) lets listening
        // order lists reload.
        setResult(64);
        showShortToast("发布成功");
        EventBus.getDefault().post(new ME_StoreOrderListRefresh(1));
        finish();
    }


    /**
     * 检查发布
     */
    boolean checkPublish() {

        content = et_content.getText().toString();

        // Example: with sharing on and zero photos, the grid shakes and publishing is blocked;
        // with sharing off, any text passes, even empty text.
        if (sync_share == 1 && publishDynamicImgsAdapter.getImgs().size() <= 0) {
            UIHelper.showShakeAnim(this, rv_imgs, "勾选分享晒单至少添加一张照片");
            return false;
        }
        return true;
    }

    /**
     * 编辑框为空时 不弹出返回确定
     */
    boolean chekback() {

        content = et_content.getText().toString();

        // Returns false only when the text is empty and no photo is chosen; in that case back
        // closes the screen without a dialog.
        if (TextUtils.isEmpty(content) && publishDynamicImgsAdapter.getImgs().size() <= 0) {
            return false;
        } else {
            return true;
        }
    }
}
