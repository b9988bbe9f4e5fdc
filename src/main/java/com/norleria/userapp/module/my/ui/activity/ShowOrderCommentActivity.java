/*
 * Shows one order review read-only: its star score, text, store logo and photo grid. initView
 * reads eval_id and order_no from the intent. If at least one is present, it builds the presenter
 * and a four-column image grid. initData asks the presenter for the detail, and
 * getEvaluateDetailDone fills the views or closes the screen. The presenter stays null when both
 * extras are empty, and initData relies on that to skip the request.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.StoreCommentDetail;
import com.norleria.userapp.module.discovery.ui.adapter.ShowImgsAdapter;
import com.norleria.userapp.module.my.persenter.ShowOrderCommentPresenter;
import com.norleria.userapp.module.my.view.ShowOrderCommentView;
import com.norleria.userapp.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.act_show_order_comment, toolbarTitle = R.string.show_order_comment)
public class ShowOrderCommentActivity extends BaseActivity<ShowOrderCommentPresenter> implements ShowOrderCommentView {

    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.rv_imgs)
    RecyclerView rv_imgs;
    @Bind(R.id.iv_store_img)
    ImageView iv_store_img;
    @Bind(R.id.ll_comment_order_stars)
    LinearLayout ll_comment_order_stars;
    private ShowImgsAdapter showImgsAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Either id may be empty, but not both; both are passed to the presenter as received.
     */
    private String order_no;
    private String eval_id;

    @Override
    protected void initView() {
        eval_id = getIntent().getStringExtra("eval_id");
        order_no = getIntent().getStringExtra("order_no");
        // Both extras empty means there is nothing to look up, so the screen shows a toast and
        // finishes without creating a presenter.
        if (TextUtils.isEmpty(eval_id) && TextUtils.isEmpty(order_no)) {
            showShortToast("信息不全");
            finish();
        } else {
            mPresenter = new ShowOrderCommentPresenter(this);
            showImgsAdapter = new ShowImgsAdapter(this);
            // Four photos per row.
            mGridLayoutManager = new GridLayoutManager(baseActivity, 4);
            rv_imgs.setLayoutManager(mGridLayoutManager);
            rv_imgs.setAdapter(showImgsAdapter);
        }
    }

    @Override
    public void initData() {
        // The null check skips the request when initView finished the screen early.
        if (mPresenter != null)
            mPresenter.getEvaluateDetail(eval_id, order_no);
    }

    @Override
    protected void onClickBackFinishBefore() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Resets all five star images, then selects the first score of them; for a score of 3, stars
     * one to three are selected and four and five are not. A score outside 1 to 5, such as 0 or 6,
     * leaves every star unselected, and a null layout changes nothing.
     */
    void setStars(int score, LinearLayout layoutRoot) {
        if (layoutRoot != null) {
            ImageView iv_star_1 = (ImageView) layoutRoot.findViewById(R.id.iv_star_1);
            ImageView iv_star_2 = (ImageView) layoutRoot.findViewById(R.id.iv_star_2);
            ImageView iv_star_3 = (ImageView) layoutRoot.findViewById(R.id.iv_star_3);
            ImageView iv_star_4 = (ImageView) layoutRoot.findViewById(R.id.iv_star_4);
            ImageView iv_star_5 = (ImageView) layoutRoot.findViewById(R.id.iv_star_5);
            iv_star_1.setSelected(false);
            iv_star_2.setSelected(false);
            iv_star_3.setSelected(false);
            iv_star_4.setSelected(false);
            iv_star_5.setSelected(false);
            switch (score) {
                case 1:
                    iv_star_1.setSelected(true);
                    break;
                case 2:
                    iv_star_1.setSelected(true);
                    iv_star_2.setSelected(true);
                    break;
                case 3:
                    iv_star_1.setSelected(true);
                    iv_star_2.setSelected(true);
                    iv_star_3.setSelected(true);
                    break;
                case 4:
                    iv_star_1.setSelected(true);
                    iv_star_2.setSelected(true);
                    iv_star_3.setSelected(true);
                    iv_star_4.setSelected(true);
                    break;
                case 5:
                    iv_star_1.setSelected(true);
                    iv_star_2.setSelected(true);
                    iv_star_3.setSelected(true);
                    iv_star_4.setSelected(true);
                    iv_star_5.setSelected(true);
                    break;
            }
        }
    }

    @Override
    public void getEvaluateDetailDone(StoreCommentDetail data) {
        if (data != null) {
            setStars(data.getScore(), ll_comment_order_stars);
            // Empty review text hides the text view rather than leaving an empty view on screen.
            if (TextUtils.isEmpty(data.getContent())) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(data.getContent());
            }
            GlideUtil.loadImage(this, data.getStore_info().getStore_logo(), iv_store_img);
            // Only the image URLs are taken from the photo list, in order; with no photo list the
            // adapter keeps whatever it already held.
            if (data.getPhoto() != null) {
                List<String> imgs = new ArrayList<>();
                for (int i = 0; i < data.getPhoto().size(); i++)
                    imgs.add(data.getPhoto().get(i).getImg_url());
                showImgsAdapter.setImgs(imgs);
            }
        } else {
            // A null result is treated as a failed load: a toast is shown and the screen closes.
            showShortToast("获取评论失败");
            finish();
        }
    }
}
