/*
 * Feeds a ViewPager with image pages for an endless carousel. The constructor builds all pages up
 * front, putting a copy of the last item before the real pages and a copy of the first item after
 * them. instantiateItem and destroyItem then add and remove those same views by position. As the
 * pager's page listener, it updates the row of dot CheckBoxes on each selection, and on a copy
 * page it jumps without animation to the matching real page.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norleria.userapp.R;

import java.util.LinkedList;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AdapterCycle extends PagerAdapter implements ViewPager.OnPageChangeListener {
	private Context mContext;
	private ViewPager mViewPager;
	/**
	 * Null for a null or empty list, so getCount returns 0.
	 */
	private LinkedList<View> mViews;
	private LayoutInflater mInflater;
	private JSONArray mList;
	private LinearLayout pointView;

	/**
	 * 循环轮播：在首位之前放一份末项的副本，在末位之后放一份首项的副本，
	 * 滑到副本时无动画跳转到对应的真实页面
	 * 
	 * @param context
	 * @param viewPager
	 * @param list
	 * @param pointView
	 */
	public AdapterCycle(Context context, ViewPager viewPager, JSONArray list,
			LinearLayout pointView) {
		mContext = context;
		mList = list;
		this.pointView = pointView;
		mInflater = LayoutInflater.from(context);
		mViewPager = viewPager;
		// This replaces any page listener set on the pager before.
		mViewPager.setOnPageChangeListener(this);

		if (list != null && list.length() > 0) {
			mViews = new LinkedList<View>();
			View view = mInflater.inflate(R.layout.activity_main_item_cycle, null);
			ImageView ivPic = (ImageView) view;
			// For items A, B, C the pages become C, A, B, C, A. A single item yields only this one
			// view, so there is nothing to wrap.
			String picUrl = list.optJSONObject(list.length() - 1).optString("advImgUrl");
			ImageOptions imageOptions = new ImageOptions.Builder()
					.setImageScaleType(ImageView.ScaleType.CENTER_CROP).setIgnoreGif(false).build();
			x.image().bind(ivPic, picUrl, imageOptions);
			mViews.add(ivPic);

			if (list.length() > 1) {
				for (int i = 0; i < list.length(); i++) {
					View v = mInflater.inflate(R.layout.activity_main_item_cycle, null);
					ImageView ivPic1 = (ImageView) v;
					String picUrl1 = list.optJSONObject(i).optString("advImgUrl");
					x.image().bind(ivPic1, picUrl1, imageOptions);
					mViews.add(ivPic1);

				}
				View view1 = mInflater.inflate(R.layout.activity_main_item_cycle, null);
				ImageView ivPic2 = (ImageView) view1;
				String picUrl2 = list.optJSONObject(0).optString("advImgUrl");
				x.image().bind(ivPic2, picUrl2, imageOptions);
				mViews.add(ivPic2);
			}
		}
	}

	@Override
	public int getCount() {
		return mViews != null ? mViews.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(mViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		container.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return view;
	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 gets no dot update. For the end copy, which is page 4 with three items,
		// onPointChanged gets 3, and with three dots the modulo lights dot 0.
		if (position != 0 && position != mViews.size()) {
			onPointChanged(position - 1);
		}

		// With three items, page 0 jumps to page 3 and page 4 jumps to page 1.
		if (mViews.size() > 1) {
			if (position < 1) {// 首位之前，跳转到末尾（N）
				final int length = mList.length();
				mViewPager.setCurrentItem(length, false);
			} else if (position > mList.length()) {// 末位之后，跳转到首位（1）
				mViewPager.setCurrentItem(1, false);// false:不显示跳转过程的动画
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private void onPointChanged(int position) {
		// Exactly one dot ends checked, and an index past the last dot wraps back to the start.
		int postion1 = position % pointView.getChildCount();
		for (int i = 0; i < pointView.getChildCount(); i++) {
			CheckBox c = (CheckBox) pointView.getChildAt(i);
			if (i != postion1) {
				c.setChecked(false);
			} else {
				c.setChecked(true);
			}
		}
	}
}
