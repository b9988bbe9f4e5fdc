/*
 * Lets the user write text, add photos and optionally a location, then publishes the post through
 * PublishDynamicPresenter. initView reads shareType and order_no from the starting intent and
 * rejects unusable types; otherwise it sets up the photo grid, back confirmation and click
 * handlers. onActivityResult fills in the location and the selected photos. The publish click
 * validates, passes the photo paths to CompressImageNetUtils and, once its callback supplies
 * pic_urls, hands everything to the presenter. publishDone then returns result code 64 to the
 * caller and closes the screen.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.utils.StringUtils;
import com.norleria.userapp.R;
import com.norleria.userapp.http.async.CompressImageNetUtils;
import com.norleria.userapp.module.discovery.persenter.PublishDynamicPresenter;
import com.norleria.userapp.module.discovery.ui.adapter.PublishDynamicImgsAdapter;
import com.norleria.userapp.module.discovery.view.PublishDynamicView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.UIHelper;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布内容文章吧
 * */
@ActivityFragmentInject(contentViewId = R.layout.act_publish_action, toolbarTitle = R.string.public_action)
public class PublishActionAct extends BaseActivity<PublishDynamicPresenter> implements PublishDynamicView {
    @Bind(R.id.ll_address)
    LinearLayout ll_address;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.rv_imgs)
    RecyclerView rv_imgs;


    GridLayoutManager mGridLayoutManager;
    PublishDynamicImgsAdapter publishDynamicImgsAdapter;
    //定位
    private double lat, lng;
    private String addressInfo, content;
    //订单信息
    private String order_no;
    //公开的类型
    private int shareType;
    /**
     * Request code for the location picker, matched again in onActivityResult.
     */
    private final static int REQUEST_STORE_LOCATION = 4;


    @Override
    protected void initView() {
        // A missing extra yields -1, which the check below rejects, as it does any value above 1
        // (for example 2 shows the toast and finishes); 1 selects the order-sharing title, and
        // other accepted values the dynamic title.
        shareType=getIntent().getIntExtra("shareType",-1);
        order_no=getIntent().getStringExtra("order_no");
        if(shareType==-1||shareType>1){
            showShortToast("发布类型错误");
            finish();
        }else {
            setTitleString(shareType==1?"晒单发布":"动态发布");
            mPresenter=new PublishDynamicPresenter(this);
            // Going back asks for confirmation only when chekback finds typed text or at least one
            // photo; otherwise the screen closes at once.
            onClickBack=new OnClickBack() {
                @Override
                public void onClick() {
                    if(chekback()){
                        DialogHelper.show2btnDialog(baseActivity,"真的要放弃发布么？","忍痛放弃","继续编辑",false,new DialogHelper.DialogOnclickCallback() {
                            @Override
                            public void onButtonClick(Dialog dialog) {
                                finish();

                            }
                        },null);
                    }else{
                        finish();
                    }
                }
            };
            // Removing a photo triggers nothing here; the callback body is empty.
            publishDynamicImgsAdapter = new PublishDynamicImgsAdapter(baseActivity, new PublishDynamicImgsAdapter.ImgsRemoveCallback() {
                @Override
                public void removeCallback(int position) {

                }
            });
            // Photos are laid out four per row.
            mGridLayoutManager = new GridLayoutManager(baseActivity, 4);
            rv_imgs.setLayoutManager(mGridLayoutManager);
            rv_imgs.setAdapter(publishDynamicImgsAdapter);

            ll_address.setOnClickListener(this);
            tv_publish.setOnClickListener(this);
        }


    }

    @Override
    public void initData() {
    }

    @Override
    protected void onClickBackFinishBefore() {

    }


    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.tv_publish:
                if(checkPublish()){
                    ArrayList<String> filePicList = new ArrayList<String>();
                    // Each adapter item is cast to Uri and its path is collected, so the adapter
                    // must hold Uri objects or this cast throws.
                    for(int p=0;p < publishDynamicImgsAdapter.getImgs().size();p++){
                        File filePic=new File(((Uri) publishDynamicImgsAdapter.getImgs().get(p)).getPath());
                        filePicList.add(filePic.getPath());
                        KLog.e("filePic==" + filePic.getPath());
                    }
                    // On failure the callback hides this progress; on success it stays shown while
                    // the presenter publishes.
                    showProgress(0);
                    CompressImageNetUtils.getCompressImge(baseActivity, filePicList, "clubshare", new CompressImageNetUtils.HandlerPicSingleCompressBack() {
                        @Override
                        public void callBack(boolean isSuccess, String pic_urls) {
                            if (isSuccess) {
                                // content was refreshed by checkPublish; without a chosen
                                // location, addressInfo is null and lat and lng are 0.
                                mPresenter.publish(shareType, content, pic_urls, addressInfo, lat, lng, order_no);
                            }else{
                                hideProgress(0);

                            }
                        }
                    });
                }

                break;
            case R.id.ll_address:
                i = new Intent(baseActivity, GetLocationActivity.class);
                startActivityForResult(i, REQUEST_STORE_LOCATION);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STORE_LOCATION) {
            if (resultCode == RESULT_OK) {
                // Missing coordinates fall back to 0.
                lat = data.getDoubleExtra("lat", 0);
                lng = data.getDoubleExtra("lng", 0);
                addressInfo = data.getStringExtra("address");
                // A blank address leaves the previous label in place, although the fields above
                // have already been overwritten.
                if (!StringUtils.isBlank(addressInfo)) {
                    tv_address.setText("所在位置：" + addressInfo);
                }
            }else{
                // Any non-OK result, such as leaving the picker without choosing, clears the
                // location and shows that none will be shown.
                addressInfo =null;
                lat = 0;
                lng = 0;
                tv_address.setText("不显示位置");
            }
        }else if (requestCode == 13) {
            if (resultCode == RESULT_OK) {
                UIHelper.showSeletedPictures(publishDynamicImgsAdapter,requestCode,resultCode,data);
            }
        }

    }
    //数据修改校验
    boolean chekback(){
        // Also stores the current text in content as a side effect.
        content=et_content.getText().toString();
        return !TextUtils.isEmpty(content)||publishDynamicImgsAdapter.getImgs().size()>0;

    }
    //数据校验
    boolean checkPublish() {
        boolean flag = true;
        content = et_content.getText().toString();
        // Only photos are required: empty text passes, but zero photos shakes the grid with a
        // prompt and blocks publishing.
        if(publishDynamicImgsAdapter.getImgs().size()<=0){
            flag = false;
            UIHelper.showShakeAnim(PublishActionAct.this, rv_imgs, "至少添加一张照片");
        }
        return flag;
    }

    @Override
    public void publishDone() {
        // ShowOrderSelectAct starts this screen with request code 64.
        setResult(64);
        showShortToast("发布成功");
        finish();

    }
}
