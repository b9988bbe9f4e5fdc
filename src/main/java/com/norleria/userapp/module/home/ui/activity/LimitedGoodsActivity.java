/*
 * Shows a two-page ViewPager with two tab headers, each a text label and an underline, and keeps
 * the headers in step with the page. Clicking a header moves the pager. The pager's page-selected
 * callback then calls setSeletePager, which marks the matching header, so swipes and clicks go
 * through the same path. initView uses every bound field, so it must run after binding.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.module.home.ui.adapter.LimitGoodsFragmentAdapter;

@ActivityFragmentInject(contentViewId = R.layout.act_lilmit_goods)
public class LimitedGoodsActivity extends BaseActivity implements BaseView {
	@Bind(R.id.tv_limit_1)
	TextView tv_limit_1;
	@Bind(R.id.tv_limit_2)
	TextView tv_limit_2;
	@Bind(R.id.v_limit_line_1)
	View v_limit_line_1;
	@Bind(R.id.v_limit_line_2)
	View v_limit_line_2;
	@Bind(R.id.ll_limit_1)
	LinearLayout ll_limit_1;
	@Bind(R.id.ll_limit_2)
	LinearLayout ll_limit_2;
	@Bind(R.id.vp_web)
	ViewPager vp_web;

	LimitGoodsFragmentAdapter fragmentAdapter;

	@Override

	protected void onClickBackFinishBefore() {

	}

	@Override

	protected void initView() {
		ll_limit_1.setOnClickListener(this);
		ll_limit_2.setOnClickListener(this);
		// The adapter gets the support fragment manager and the activity, so each page is a
		// fragment.
		fragmentAdapter = new LimitGoodsFragmentAdapter(
				getSupportFragmentManager(), baseActivity);
		vp_web.setAdapter(fragmentAdapter);
		vp_web.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int p) {
				setSeletePager(p);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Setting the adapter does not fire onPageSelected for page 0, so the first header is
		// marked by hand.
		setSeletePager(0);
	}

	/**
	 * Clears all four selected flags first and then sets the pair for p. For example, p = 1 leaves
	 * only tv_limit_2 and v_limit_line_2 selected. Any p other than 0 or 1 leaves no header
	 * selected.
	 */
	public void setSeletePager(int p) {
		tv_limit_1.setSelected(false);
		tv_limit_2.setSelected(false);
		v_limit_line_1.setSelected(false);
		v_limit_line_2.setSelected(false);
		switch (p) {
		case 0:
			tv_limit_1.setSelected(true);
			v_limit_line_1.setSelected(true);
			break;
		case 1:
			tv_limit_2.setSelected(true);
			v_limit_line_2.setSelected(true);
			break;
		}
	}

	@Override
	public void initData() {

	}

	/**
	 * Both headers reach this method because initView made the activity their listener. When the
	 * page actually changes, setCurrentItem fires onPageSelected, and that updates the headers.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_limit_1:
			vp_web.setCurrentItem(0);
			break;
		case R.id.ll_limit_2:
			vp_web.setCurrentItem(1);
			break;
		}
	}

}
