/*
 * Shows one home category card: it inflates its own layout, binds a HomeClassifyBean with a
 * background chosen by category id, and opens a store list when tapped. As a scroll listener it
 * moves between its normal and expanded heights, scaling both texts and fading a dark overlay,
 * according to the scroll percent it receives. setData must run before any click or scroll,
 * because onClick and animate read the bean, heights and layout params it sets.
 */
package com.norleria.userapp.widget.RetailMeNotLayout;

import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.HomeClassifyBean;
import com.norleria.userapp.module.home.ui.activity.NearbyStoreListActivity;
import com.norleria.userapp.module.home.ui.activity.StoreTypeListAct;
import com.socks.library.KLog;

public class AMzItemLayout extends RelativeLayout implements View.OnClickListener, RetailMeNotLayout.OnScrollChangedListener {

	private static final int[] defaultFilterColors = { -383019133, -372686014, -370902701, -371938762, -380225955, -381181249 };
	private int filterColor;

	private ImageView iBackground;
	private TextView tTitle;
	private TextView tSubtitle;
	private ImageView iFilter;

	private HomeClassifyBean classifyBean;
	private int pos, expandedHeight, normalHeight;

	private final ColorEvaluator colorEvaluator = new ColorEvaluator();
	/**
	 * Last percent applied, so cards away from the scroll position snap to 0 or 1 only once
	 * instead of on every scroll event.
	 */
	private float currPercent;

	public AMzItemLayout(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.item_home_classify, this);
		tTitle = (TextView) findViewById(R.id.t_title);
		tSubtitle = (TextView) findViewById(R.id.t_subtitle);
		iBackground = (ImageView) findViewById(R.id.i_background);
		iFilter = (ImageView) findViewById(R.id.i_filter);

		setOnClickListener(this);
	}

	public void setData(int pos, HomeClassifyBean classifyBean, int expandedHeight, int normalHeight) {
		this.classifyBean = classifyBean;
		this.pos = pos;
		this.expandedHeight = expandedHeight;
		this.normalHeight = normalHeight;

		// Card 0 starts expanded and the rest start collapsed, each aligned to the parent's
		// bottom.
		RelativeLayout.LayoutParams lpContainer = new LayoutParams(LayoutParams.MATCH_PARENT, (pos == 0 ? expandedHeight : normalHeight));
		lpContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		setLayoutParams(lpContainer);

		// Overlay start color, black at alpha 192; animate fades it toward 0, which is fully
		// transparent.
		filterColor = 0xC0000000;

		// The picture always keeps the expanded height, so resizing the card does not change the
		// image's height.
		iBackground.getLayoutParams().height = expandedHeight;
		tTitle.setText(classifyBean.getCategory_name());
		tSubtitle.setText(classifyBean.getCategory_remark());
		switch (classifyBean.getCategory_id()) {
			case "0":
				iBackground.setImageResource(R.mipmap.fujin);
				break;
			case "1":
				iBackground.setImageResource(R.mipmap.meishi);
				break;
			case "2":
				iBackground.setImageResource(R.mipmap.xiuxian);
				break;
			case "3":
				iBackground.setImageResource(R.mipmap.meirong);
				break;
			case "4":
				iBackground.setImageResource(R.mipmap.jiudian);
				break;
			case "5":
				iBackground.setImageResource(R.mipmap.aiche);
				break;
			case "6":
				iBackground.setImageResource(R.mipmap.zonghe);
				break;
			// Unknown ids reuse the same picture as id "0".
			default:
				iBackground.setImageResource(R.mipmap.fujin);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		KLog.i(classifyBean != null ? classifyBean.getCategory_name() : "null");
		// The context must be a BaseActivity, or the cast throws ClassCastException.
		BaseActivity baseActivity = (BaseActivity) getContext();
		// Id "0" opens the nearby list and every other id opens the type list; both get the id and
		// name as StoreType and StoreName.
		if ("0".equals(classifyBean.getCategory_id())) {
			Intent footIntent = new Intent(baseActivity, NearbyStoreListActivity.class);
			footIntent.putExtra("StoreType", classifyBean.getCategory_id());
			footIntent.putExtra("StoreName", classifyBean.getCategory_name());
			baseActivity.startActivity(footIntent);
		} else {
			Intent footIntent = new Intent(baseActivity, StoreTypeListAct.class);
			footIntent.putExtra("StoreType", classifyBean.getCategory_id());
			footIntent.putExtra("StoreName", classifyBean.getCategory_name());
			baseActivity.startActivity(footIntent);
		}
	}

	@Override
	public void onScroll(int pos, float percent) {
		// the item right after the current one follows the scroll; others snap to collapsed or expanded
		if (this.pos == pos + 1) {
			// Example: with pos 2, card 3 takes the percent, cards 4 and up return to collapsed,
			// and cards 0 to 2 stay expanded.
			currPercent = percent;
			animate(percent);
		} else if (this.pos > pos + 1 && currPercent > 0) {
			currPercent = 0;
			animate(0);
		} else if (this.pos < pos + 1 && currPercent < 1) {
			currPercent = 1;
			animate(1);
		}
	}

	private void animate(float percent) {
		// Percent 0 gives filterColor and 1 gives transparent; at 0.5 alpha is 192 + (0 - 192) *
		// 0.5 = 96.
		int tmpColor = (Integer) colorEvaluator.evaluate(percent, filterColor, 0);
		iFilter.setBackgroundColor(tmpColor);
		// Text sizes run from 18 to 23 and from 11 to 14.
		tTitle.setTextSize(18 + 5 * percent);
		tSubtitle.setTextSize(11 + 3 * percent);
		// With normal 200, expanded 400 and percent 0.25, the height is 200 + 200 * 0.25 = 250;
		// the cast truncates fractions.
		getLayoutParams().height = (int) (normalHeight + (expandedHeight - normalHeight) * percent);
		// Changing the params field alone does not trigger a new layout, so requestLayout is
		// needed for the new height to show.
		requestLayout();
	}

	/**
	 * Interpolates alpha, red, green and blue linearly and separately, truncating each channel to
	 * int before repacking.
	 */
	private class ColorEvaluator implements TypeEvaluator {
		@Override
		public Object evaluate(float fraction, Object startValue, Object endValue) {
			int startColor = (Integer) startValue;
			int endColor = (Integer) endValue;
			int alpha = (int) (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * fraction);
			int red = (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * fraction);
			int green = (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * fraction);
			int blue = (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * fraction);
			return Color.argb(alpha, red, green, blue);
		}
	}
}
