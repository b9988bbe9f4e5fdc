/*
 * Shows stores of one type on two tabs, each a StoreListFmt, with an area picker above them.
 * initData reads the type and name from the intent and asks StoreTypeMainPresenter for a list. The
 * reply arrives in getListDone and is kept in mData, and the area picker opens only once mData has
 * regions. Picking an area updates the label and tells the fragment of the current tab, tracked in
 * mPagePosition, to reload for that area.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.StoreTypeList;
import com.norleria.userapp.module.home.persenter.StoreTypeMainPresenter;
import com.norleria.userapp.module.home.ui.fragment.StoreListFmt;
import com.norleria.userapp.module.home.ui.popup.SelectAreaPopup;
import com.norleria.userapp.module.home.view.StoreTypeMainView;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.act_store_type_list)
public class StoreTypeListAct extends BaseActivity<StoreTypeMainPresenter> implements StoreTypeMainView {

	@Bind(R.id.tabLayout)
	TabLayout tabLayout;
	@Bind(R.id.viewPager)
	ViewPager viewPager;
	@Bind(R.id.back)
	ImageView back;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.tv_area)
	TextView tv_area;
	SelectAreaPopup popup;
	StoreTypeListPagerAdt adt;
	StoreTypeList mData;
	String storeName, storeType;
	/**
	 * Index of the visible tab, updated by the pager listener; 0 is the first tab.
	 */
	int mPagePosition = 0;

	@Override
	protected void onClickBackFinishBefore() {

	}

	@Override
	protected void initView() {
		// The presenter is created here, and initData calls it, so initData depends on initView
		// having run first.
		mPresenter = new StoreTypeMainPresenter(this);
		tv_area.setOnClickListener(this);
		adt = new StoreTypeListPagerAdt(getSupportFragmentManager());
		viewPager.setAdapter(adt);
		// setupWithViewPager builds the tab labels from the adapter's getPageTitle.
		tabLayout.setupWithViewPager(viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				mPagePosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		back.setOnClickListener(this);
	}


	@Override
	public void initData() {
		storeType = getIntent().getStringExtra("StoreType");
		storeName = getIntent().getStringExtra("StoreName");
		// Every argument after storeType is a fixed string. The reply comes back through
		// getListDone.
		mPresenter.getStoreTypeList(storeType, "0", "0", "1", "20");
		title.setText(storeName);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.tv_area:
				// Does nothing until a reply with at least one list entry and a region list has
				// arrived, so a tap on the label before loading finishes is ignored.
				if (mData == null || mData.getLists() == null || mData.getLists().size() == 0 || mData.getRegion_lists() == null) {
					return;
				}
				popup = new SelectAreaPopup(baseActivity, new SelectAreaPopup.PopupCallBack() {
					@Override
					public void callback(String payeeId, String name) {
						// Only the fragment of the visible tab gets the new area, and the other
						// tab keeps its earlier one.
						if (mPagePosition == 0) {
							// Fetches the page fragment by the tag FragmentPagerAdapter makes from
							// the pager id and page index. The tag is built from viewPager's id.
							StoreListFmt allStoresFmt = (StoreListFmt) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
							tv_area.setText(name);
							allStoresFmt.setAresUpdateList(payeeId);
						} else {
							StoreListFmt lowestDiscountFmt = (StoreListFmt) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
							tv_area.setText(name);
							lowestDiscountFmt.setAresUpdateList(payeeId);
						}

					}
				}, mData.getRegion_lists());
				popup.showAsDropDown(tv_area);
				break;
		}
	}

	/**
	 * Called with the loaded list; storing it here is what enables the area picker.
	 */
	@Override
	public void getListDone(StoreTypeList data) {
		mData = data;
	}


	/**
	 * Creates pages on demand. FragmentPagerAdapter keeps the created fragments in the manager
	 * under tags built from the pager id and the page index, and the area callback looks them up
	 * by those tags.
	 */
	class StoreTypeListPagerAdt extends FragmentPagerAdapter {

		public StoreTypeListPagerAdt(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Bundle b = new Bundle();
			// ListType is the page index as text, "0" or "1". StoreType is read when the page is
			// created.
			b.putString("ListType", "" + position);
			b.putString("StoreType", storeType);
			Fragment fragment = new StoreListFmt();
			fragment.setArguments(b);
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixed at two, and getPageTitle has exactly two titles, so the count and that list
			// must change together.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			List<String> titles = new ArrayList<>();
			titles.add("全部");
			titles.add("折扣最低");
			return titles.get(position);
		}

	}
}
