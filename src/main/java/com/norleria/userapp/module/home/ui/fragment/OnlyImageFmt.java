/*
 * Shows one store photo in a fragment and opens the gallery activity at this photo's page when it
 * is tapped. initData reads the photo, the whole photo list and the page index from the fragment
 * arguments and loads the image through GlideUtil. The click handler set in initView reads mPhotos
 * and img_page only at tap time, so both must have been filled from the arguments before a tap.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.StorePhoto;
import com.norleria.userapp.utils.GlideUtil;
import com.views.ImageActivity;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.fmt_only_image)
public class OnlyImageFmt extends BaseFragment implements BaseView{

    @Bind(R.id.iv_pic)
    ImageView iv_pic;

    StorePhoto mPhoto;

    List<StorePhoto> mPhotos;

    int img_page = 0;

    @Override
    protected void initView(View fragmentRootView) {
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects only the URLs, in list order, so the index passed as pagerPosition
                // picks the same photo in the viewer.
                ArrayList<String> imgs = new ArrayList<>();

                for (int i = 0; i < mPhotos.size(); i++) {
                    imgs.add(mPhotos.get(i).getImg_url());
                }

                Intent intent = new Intent(baseActivity, ImageActivity.class);
                intent.putStringArrayListExtra("imgUrls", imgs);
                intent.putExtra("pagerPosition", img_page);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        mPhoto = (StorePhoto) getArguments().getSerializable("Photo");
        GlideUtil.loadImage(getContext(), mPhoto.getImg_url(), iv_pic);
        mPhotos = (List<StorePhoto>) getArguments().getSerializable("PhotoList");
        // Bundle.getInt gives 0 when the Page argument is absent, so the viewer then opens at the
        // first photo.
        img_page = getArguments().getInt("Page");
    }

}
