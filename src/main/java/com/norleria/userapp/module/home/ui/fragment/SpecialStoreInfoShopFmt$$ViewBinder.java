/*
 * Connects each view field of the store info fragment to its layout view by resource id, and later
 * clears those fields. bind runs once per inflated layout: for each field it finds the required
 * view in the source, casts it to the field's declared type and assigns it. unbind sets the same
 * 26 fields back to null so the fragment no longer holds them once its views are gone. bind must
 * run before the fragment touches any field, and unbind after its views are destroyed.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

/**
 * T is bounded by the fragment type so the package-private fields can be assigned directly from
 * this same package.
 */
public class SpecialStoreInfoShopFmt$$ViewBinder<T extends com.norleria.userapp.module.home.ui.fragment.SpecialStoreInfoShopFmt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only held until it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rl_pay'");
    target.rl_pay = finder.castView(view, R.id.rl_pay, "field 'rl_pay'");
    view = finder.findRequiredView(source, R.id.rl_top_pay, "field 'rl_top_pay'");
    target.rl_top_pay = finder.castView(view, R.id.rl_top_pay, "field 'rl_top_pay'");
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.parent_layout = finder.castView(view, R.id.parent_layout, "field 'parent_layout'");
    // Two separate pagers are bound: the photo pager and the privilege pager; their ids must not
    // be swapped, since each gets its own adapter.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.walfare_viewPager, "field 'walfare_viewPager'");
    target.walfare_viewPager = finder.castView(view, R.id.walfare_viewPager, "field 'walfare_viewPager'");
    view = finder.findRequiredView(source, R.id.tv_img_page, "field 'tv_img_page'");
    target.tv_img_page = finder.castView(view, R.id.tv_img_page, "field 'tv_img_page'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name'");
    target.tv_store_name = finder.castView(view, R.id.tv_store_name, "field 'tv_store_name'");
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tv_top_name'");
    target.tv_top_name = finder.castView(view, R.id.tv_top_name, "field 'tv_top_name'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
    view = finder.findRequiredView(source, R.id.tv_store_average, "field 'tv_store_average'");
    target.tv_store_average = finder.castView(view, R.id.tv_store_average, "field 'tv_store_average'");
    view = finder.findRequiredView(source, R.id.ll_mark_stars, "field 'll_mark_stars'");
    target.ll_mark_stars = finder.castView(view, R.id.ll_mark_stars, "field 'll_mark_stars'");
    view = finder.findRequiredView(source, R.id.tv_info_name, "field 'tv_info_name'");
    target.tv_info_name = finder.castView(view, R.id.tv_info_name, "field 'tv_info_name'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tv_store_address'");
    target.tv_store_address = finder.castView(view, R.id.tv_store_address, "field 'tv_store_address'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend'");
    target.tv_recommend = finder.castView(view, R.id.tv_recommend, "field 'tv_recommend'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_use_range, "field 'tv_use_range'");
    target.tv_use_range = finder.castView(view, R.id.tv_use_range, "field 'tv_use_range'");
    view = finder.findRequiredView(source, R.id.tv_store_rule, "field 'tv_store_rule'");
    target.tv_store_rule = finder.castView(view, R.id.tv_store_rule, "field 'tv_store_rule'");
    view = finder.findRequiredView(source, R.id.ll_call, "field 'll_call'");
    target.ll_call = finder.castView(view, R.id.ll_call, "field 'll_call'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.tv_top_pay, "field 'tv_top_pay'");
    target.tv_top_pay = finder.castView(view, R.id.tv_top_pay, "field 'tv_top_pay'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
    target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
    // The two disable-pay rows share one click case and one visibility rule in the fragment, so
    // both ids must be present.
    view = finder.findRequiredView(source, R.id.ll_disable_pay_1, "field 'll_disable_pay_1'");
    target.ll_disable_pay_1 = finder.castView(view, R.id.ll_disable_pay_1, "field 'll_disable_pay_1'");
    view = finder.findRequiredView(source, R.id.ll_disable_pay_2, "field 'll_disable_pay_2'");
    target.ll_disable_pay_2 = finder.castView(view, R.id.ll_disable_pay_2, "field 'll_disable_pay_2'");
  }

  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.rl_pay = null;
    target.rl_top_pay = null;
    target.parent_layout = null;
    target.viewPager = null;
    target.walfare_viewPager = null;
    target.tv_img_page = null;
    target.ll_container = null;
    target.tv_store_name = null;
    target.tv_top_name = null;
    target.tv_discount = null;
    target.tv_store_average = null;
    target.ll_mark_stars = null;
    target.tv_info_name = null;
    target.tv_distance = null;
    target.tv_store_address = null;
    target.tv_recommend = null;
    target.tv_time = null;
    target.tv_use_range = null;
    target.tv_store_rule = null;
    target.ll_call = null;
    target.tv_pay = null;
    target.tv_top_pay = null;
    target.ll_address = null;
    target.ll_disable_pay_1 = null;
    target.ll_disable_pay_2 = null;
  }
}
