/*
 * Shows a full-screen dialog with a transparent background and no title, paging through
 * advertisement fragments, one per banner. The constructor only stores the activity, the banner
 * list and the fragment manager. onCreate inflates the layout and finds its views. setData builds
 * the adapter and fragments. setData uses the ViewPager found in onCreate, so it must be called
 * only after the dialog has been created, for example after show().
 */
package com.norleria.userapp.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.AdvertisementBanner;
import com.norleria.userapp.module.home.ui.adapter.AdvertisementAdapter;
import com.norleria.userapp.module.home.ui.fragment.AdvertisenentsFragment;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementDialog extends Dialog {

    BaseActivity baseActivity;
    private List<AdvertisementBanner> banner;
    private View dialogView;
    private ViewPager vp_advertisement;
    private View ll_container;
    private View ll_publish_open_root;
    AdvertisementAdapter mAdapter;
    private final FragmentManager fragmentManager;

    public AdvertisementDialog(BaseActivity mContext, List<AdvertisementBanner> bannerList, FragmentManager fragmentManager) {

        super(mContext);
        baseActivity = mContext;
        banner = bannerList;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialogView = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_banner_advertisement, null);
        setContentView(dialogView);
        // Set after the content view so the window fills the screen rather than wrapping its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        initListener();
    }

    private void initListener() {

        // A tap on the root view, when no child takes the click, closes the dialog.
        ll_publish_open_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initView() {
        vp_advertisement = (ViewPager) dialogView.findViewById(R.id.vp_advertisement);
        ll_container = dialogView.findViewById(R.id.ll_container);
        ll_publish_open_root = dialogView.findViewById(R.id.ll_publish_open_root);


    }

    /**
     * Each call attaches a fresh adapter. A null banner list fails in the loop, and an empty one
     * leaves the pager with no pages.
     */
    public void setData() {
        mAdapter = new AdvertisementAdapter(fragmentManager);
        vp_advertisement.setAdapter(mAdapter);

        //Fragment中添加数据
        List<AdvertisenentsFragment> fragments = new ArrayList<>();
        for (AdvertisementBanner bannerItem : banner) {
            Bundle bundle = new Bundle();
            // Each fragment gets its own banner in its arguments under the key "advertise".
            bundle.putSerializable("advertise", bannerItem);
            AdvertisenentsFragment fragment = new AdvertisenentsFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mAdapter.setFragments(fragments);
    }
}
