/*
 * Shows one guide page. On view setup it reads its page position from the arguments and asks the
 * GuideCallBack for that page's image. A tap on the image opens MainActivity and closes the host
 * activity.
 */
package com.norleria.userapp.module.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseFragment;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.MainActivity;

@ActivityFragmentInject(
        contentViewId = R.layout.fra_guide)
public class GuideFragment extends BaseFragment<BasePresenterImpl> implements BaseView {

    @Bind(R.id.iv_img)
    ImageView iv_img;
    /**
     * Kept only in this field, not in the arguments, so the image is set only when setCallBack ran
     * before initView.
     */
    GuideCallBack callBack;
    int position = 0;

    @Override
    protected void initView(View fragmentRootView) {
        // Arguments must be set before the view is built; a missing "position" key reads as 0.
        Bundle bundle = getArguments();
        position = bundle.getInt("position");

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(baseActivity,MainActivity.class));
                // Finishing the host activity right after starting MainActivity keeps the guide
                // screen out of the back stack.
                baseActivity.finish();
            }
        });
        if (callBack != null){
            iv_img.setImageResource(callBack.getImage(position));
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    public void setCallBack(GuideCallBack callBack) {
        this.callBack = callBack;
    }

    public interface GuideCallBack {
        int getImage(int position);
    }
}
