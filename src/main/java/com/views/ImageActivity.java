/*
 * Full-screen image viewer. It reads a URL list and a start index from the intent, and a ViewPager
 * shows one ImageView per URL, loaded with Glide. A page-change listener keeps the "n/total"
 * indicator in step, and tapping any image closes the activity. The URL list is shared by the
 * adapter and the indicator.
 */
package com.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norleria.userapp.R;

import java.util.ArrayList;

/**
 * 全屏看大图：extra "imgUrls"（图片地址列表）左右翻页，从 "pagerPosition" 这一张开始；点图片关闭。
 */
public class ImageActivity extends AppCompatActivity {

    private ViewPager vp_image;
    private TextView tv_indicator;
    private ArrayList<String> imgUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is added before setContentView so the layout is built already full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image);
        vp_image = (ViewPager) findViewById(R.id.vp_image);
        tv_indicator = (TextView) findViewById(R.id.tv_image_indicator);

        Intent intent = getIntent();
        imgUrls = intent.getStringArrayListExtra("imgUrls");
        // Opens on the first image when no start index is passed.
        int position = intent.getIntExtra("pagerPosition", 0);

        vp_image.setAdapter(new ImagePagerAdapter());
        vp_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // Jumps without animation. If the index is unchanged, for example 0, no page-change event
        // fires, so the indicator is also set directly on the next line.
        vp_image.setCurrentItem(position, false);
        updateIndicator(vp_image.getCurrentItem());
    }

    /** 页码，如 "2/5"；只有一张时不显示 */
    private void updateIndicator(int position) {
        // Page index 1 of 5 URLs shows "2/5".
        tv_indicator.setText((position + 1) + "/" + imgUrls.size());
        tv_indicator.setVisibility(imgUrls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view is added to the pager before Glide starts loading into it.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ImageActivity.this).load(imgUrls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView returned as the key in instantiateItem.
            container.removeView((View) object);
        }
    }
}
