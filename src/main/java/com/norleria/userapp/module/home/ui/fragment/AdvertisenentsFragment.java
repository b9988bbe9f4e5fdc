/*
 * Shows one advertisement image taken from the fragment arguments, and opens that advertisement
 * when the image is tapped.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.AdvertisementBanner;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;

@ActivityFragmentInject(contentViewId = R.layout.item_advertisement_pic)
public class AdvertisenentsFragment extends BaseFragment implements BaseView {
    @Bind(R.id.iv_img)
    ImageView iv_img;
    AdvertisementBanner advertisement;

    @Override
    public void initData() {

    }

    @Override
    protected void initView(View fragmentRootView) {

        // This needs a Serializable AdvertisementBanner under the key "advertise". If the fragment
        // was created without arguments, getArguments() is null and this line throws.
        advertisement = (AdvertisementBanner) getArguments().getSerializable("advertise");

        GlideUtil.loadImage(this, advertisement.getShow_img(), iv_img);

        // The listener reads the advertisement field set above, so a tap opens the banner this
        // view was built from.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.jumpToAdvertisement(baseActivity, advertisement);
            }
        });
    }


}
