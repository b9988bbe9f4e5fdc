/*
 * Copies views looked up by id from the home screen layout into the fields of a MainFragment, and
 * clears those fields again later. bind fetches each id with findRequiredView, casts it with
 * castView to the type of the field it fills, and stores it on the target. unbind sets the same
 * forty-four fields to null, in the same order. The fragment's code can read these fields only
 * after bind has run, and after unbind every one of them reads as null.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

/**
 * The type bound is T extends MainFragment, so the same binder also fills these fields on any
 * subclass of MainFragment. It holds no state of its own between bind and unbind.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries each found view from findRequiredView
    // to castView and is never kept.
    View view;
    // With findRequiredView, a missing id is an error and not a null result. The quoted
    // description names the field in the exception message, so a layout that lacks
    // pcfl_pull_to_refresh fails here with that field's name.
    view = finder.findRequiredView(source, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    // castView takes its target type from the field being assigned. A view of an unrelated class
    // under this id makes the cast fail with the same field description in the message.
    target.pcfl_pull_to_refresh = finder.castView(view, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    // The menu containers come next. ll_menu_more, ll_more and rl_more are the views that onClick
    // shows and hides when the menu is expanded or collapsed.
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
    target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
    view = finder.findRequiredView(source, R.id.ll_fra_main, "field 'll_fra_main'");
    target.ll_fra_main = finder.castView(view, R.id.ll_fra_main, "field 'll_fra_main'");
    view = finder.findRequiredView(source, R.id.ll_menu_more, "field 'll_menu_more'");
    target.ll_menu_more = finder.castView(view, R.id.ll_menu_more, "field 'll_menu_more'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    target.ll_more = finder.castView(view, R.id.ll_more, "field 'll_more'");
    view = finder.findRequiredView(source, R.id.rl_more, "field 'rl_more'");
    target.rl_more = finder.castView(view, R.id.rl_more, "field 'rl_more'");
    // Category rows whose click listeners the fragment registers in initView. Each row must exist
    // in the layout, even if the home data supplies fewer categories.
    view = finder.findRequiredView(source, R.id.ll_beauty, "field 'll_beauty'");
    target.ll_beauty = finder.castView(view, R.id.ll_beauty, "field 'll_beauty'");
    view = finder.findRequiredView(source, R.id.ll_hang_up, "field 'll_hang_up'");
    target.ll_hang_up = finder.castView(view, R.id.ll_hang_up, "field 'll_hang_up'");
    view = finder.findRequiredView(source, R.id.ll_scan, "field 'll_scan'");
    target.ll_scan = finder.castView(view, R.id.ll_scan, "field 'll_scan'");
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'll_foot'");
    target.ll_foot = finder.castView(view, R.id.ll_foot, "field 'll_foot'");
    view = finder.findRequiredView(source, R.id.ll_leisure, "field 'll_leisure'");
    target.ll_leisure = finder.castView(view, R.id.ll_leisure, "field 'll_leisure'");
    view = finder.findRequiredView(source, R.id.ll_hotel, "field 'll_hotel'");
    target.ll_hotel = finder.castView(view, R.id.ll_hotel, "field 'll_hotel'");
    view = finder.findRequiredView(source, R.id.ll_car, "field 'll_car'");
    target.ll_car = finder.castView(view, R.id.ll_car, "field 'll_car'");
    view = finder.findRequiredView(source, R.id.ll_other, "field 'll_other'");
    target.ll_other = finder.castView(view, R.id.ll_other, "field 'll_other'");
    // Category icons that initMenus fills through setMenuMsg. iv_time_limit shows the picture of
    // the limited-time offer.
    view = finder.findRequiredView(source, R.id.iv_foot, "field 'iv_foot'");
    target.iv_foot = finder.castView(view, R.id.iv_foot, "field 'iv_foot'");
    view = finder.findRequiredView(source, R.id.iv_leisure, "field 'iv_leisure'");
    target.iv_leisure = finder.castView(view, R.id.iv_leisure, "field 'iv_leisure'");
    view = finder.findRequiredView(source, R.id.iv_hotel, "field 'iv_hotel'");
    target.iv_hotel = finder.castView(view, R.id.iv_hotel, "field 'iv_hotel'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view = finder.findRequiredView(source, R.id.iv_beauty, "field 'iv_beauty'");
    target.iv_beauty = finder.castView(view, R.id.iv_beauty, "field 'iv_beauty'");
    view = finder.findRequiredView(source, R.id.iv_car, "field 'iv_car'");
    target.iv_car = finder.castView(view, R.id.iv_car, "field 'iv_car'");
    view = finder.findRequiredView(source, R.id.iv_other, "field 'iv_other'");
    target.iv_other = finder.castView(view, R.id.iv_other, "field 'iv_other'");
    view = finder.findRequiredView(source, R.id.iv_hang_up, "field 'iv_hang_up'");
    target.iv_hang_up = finder.castView(view, R.id.iv_hang_up, "field 'iv_hang_up'");
    view = finder.findRequiredView(source, R.id.iv_time_limit, "field 'iv_time_limit'");
    target.iv_time_limit = finder.castView(view, R.id.iv_time_limit, "field 'iv_time_limit'");
    // Category labels paired one-to-one with the icons above. setMenuMsg writes a menu entry's
    // name into the label and its icon into the matching image.
    view = finder.findRequiredView(source, R.id.tv_foot, "field 'tv_foot'");
    target.tv_foot = finder.castView(view, R.id.tv_foot, "field 'tv_foot'");
    view = finder.findRequiredView(source, R.id.tv_leisure, "field 'tv_leisure'");
    target.tv_leisure = finder.castView(view, R.id.tv_leisure, "field 'tv_leisure'");
    view = finder.findRequiredView(source, R.id.tv_hotel, "field 'tv_hotel'");
    target.tv_hotel = finder.castView(view, R.id.tv_hotel, "field 'tv_hotel'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.tv_beauty, "field 'tv_beauty'");
    target.tv_beauty = finder.castView(view, R.id.tv_beauty, "field 'tv_beauty'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tv_car'");
    target.tv_car = finder.castView(view, R.id.tv_car, "field 'tv_car'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view = finder.findRequiredView(source, R.id.tv_hang_up, "field 'tv_hang_up'");
    target.tv_hang_up = finder.castView(view, R.id.tv_hang_up, "field 'tv_hang_up'");
    // Eight single-character text views that make up the countdown, two each for days, hours,
    // minutes and seconds, in that order. updateTimeText writes one character of the formatted
    // time into each of them.
    view = finder.findRequiredView(source, R.id.tv_dd_1, "field 'tv_dd_1'");
    target.tv_dd_1 = finder.castView(view, R.id.tv_dd_1, "field 'tv_dd_1'");
    view = finder.findRequiredView(source, R.id.tv_dd_2, "field 'tv_dd_2'");
    target.tv_dd_2 = finder.castView(view, R.id.tv_dd_2, "field 'tv_dd_2'");
    view = finder.findRequiredView(source, R.id.tv_hh_1, "field 'tv_hh_1'");
    target.tv_hh_1 = finder.castView(view, R.id.tv_hh_1, "field 'tv_hh_1'");
    view = finder.findRequiredView(source, R.id.tv_hh_2, "field 'tv_hh_2'");
    target.tv_hh_2 = finder.castView(view, R.id.tv_hh_2, "field 'tv_hh_2'");
    view = finder.findRequiredView(source, R.id.tv_mm_1, "field 'tv_mm_1'");
    target.tv_mm_1 = finder.castView(view, R.id.tv_mm_1, "field 'tv_mm_1'");
    view = finder.findRequiredView(source, R.id.tv_mm_2, "field 'tv_mm_2'");
    target.tv_mm_2 = finder.castView(view, R.id.tv_mm_2, "field 'tv_mm_2'");
    view = finder.findRequiredView(source, R.id.tv_ss_1, "field 'tv_ss_1'");
    target.tv_ss_1 = finder.castView(view, R.id.tv_ss_1, "field 'tv_ss_1'");
    view = finder.findRequiredView(source, R.id.tv_ss_2, "field 'tv_ss_2'");
    target.tv_ss_2 = finder.castView(view, R.id.tv_ss_2, "field 'tv_ss_2'");
    // Name, price and the two containers of the limited-time block. The fragment hides or shows
    // both containers together, depending on whether the home data has a limited activity.
    view = finder.findRequiredView(source, R.id.tv_time_limit_name, "field 'tv_time_limit_name'");
    target.tv_time_limit_name = finder.castView(view, R.id.tv_time_limit_name, "field 'tv_time_limit_name'");
    view = finder.findRequiredView(source, R.id.tv_time_limit_price, "field 'tv_time_limit_price'");
    target.tv_time_limit_price = finder.castView(view, R.id.tv_time_limit_price, "field 'tv_time_limit_price'");
    view = finder.findRequiredView(source, R.id.ll_time_limit_body, "field 'll_time_limit_body'");
    target.ll_time_limit_body = finder.castView(view, R.id.ll_time_limit_body, "field 'll_time_limit_body'");
    view = finder.findRequiredView(source, R.id.ll_time_limit_tips, "field 'll_time_limit_tips'");
    target.ll_time_limit_tips = finder.castView(view, R.id.ll_time_limit_tips, "field 'll_time_limit_tips'");
    // The banner pager is bound last. If any earlier lookup throws, this field is never set, and
    // the fragment's initView would then fail when it calls setPageTransformer on it.
    view = finder.findRequiredView(source, R.id.vp_main_banner, "field 'vp_main_banner'");
    target.vp_main_banner = finder.castView(view, R.id.vp_main_banner, "field 'vp_main_banner'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind filled them, so each binding in bind has exactly
    // one matching null assignment here.
    target.pcfl_pull_to_refresh = null;
    target.ll_menu = null;
    target.ll_fra_main = null;
    target.ll_menu_more = null;
    target.ll_more = null;
    target.rl_more = null;
    target.ll_beauty = null;
    target.ll_hang_up = null;
    target.ll_scan = null;
    target.ll_foot = null;
    target.ll_leisure = null;
    target.ll_hotel = null;
    target.ll_car = null;
    target.ll_other = null;
    target.iv_foot = null;
    target.iv_leisure = null;
    target.iv_hotel = null;
    target.iv_more = null;
    target.iv_beauty = null;
    target.iv_car = null;
    target.iv_other = null;
    target.iv_hang_up = null;
    target.iv_time_limit = null;
    target.tv_foot = null;
    target.tv_leisure = null;
    target.tv_hotel = null;
    target.tv_more = null;
    target.tv_beauty = null;
    target.tv_car = null;
    target.tv_other = null;
    target.tv_hang_up = null;
    target.tv_dd_1 = null;
    target.tv_dd_2 = null;
    target.tv_hh_1 = null;
    target.tv_hh_2 = null;
    target.tv_mm_1 = null;
    target.tv_mm_2 = null;
    target.tv_ss_1 = null;
    target.tv_ss_2 = null;
    target.tv_time_limit_name = null;
    target.tv_time_limit_price = null;
    target.ll_time_limit_body = null;
    target.ll_time_limit_tips = null;
    // The last field cleared is the banner pager. After this point the fragment's countdown code
    // finds its digit views null and skips writing to them.
    target.vp_main_banner = null;
  }
}
