/*
 * Binds the six views of a BannerFragment store card (logo, name, discount, price, distance and
 * star row) to its fields by layout id, and nulls them all on unbind.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class BannerFragment$$ViewBinder<T extends BannerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id and then casts it to the field's type. The quoted description
   * names the field in the error raised when the view is absent or of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name'");
    target.tv_store_name = finder.castView(view, R.id.tv_store_name, "field 'tv_store_name'");
    view = finder.findRequiredView(source, R.id.tv_store_discount, "field 'tv_store_discount'");
    target.tv_store_discount = finder.castView(view, R.id.tv_store_discount, "field 'tv_store_discount'");
    view = finder.findRequiredView(source, R.id.tv_store_price, "field 'tv_store_price'");
    target.tv_store_price = finder.castView(view, R.id.tv_store_price, "field 'tv_store_price'");
    view = finder.findRequiredView(source, R.id.tv_store_distance, "field 'tv_store_distance'");
    target.tv_store_distance = finder.castView(view, R.id.tv_store_distance, "field 'tv_store_distance'");
    view = finder.findRequiredView(source, R.id.ll_mark_stars, "field 'll_mark_stars'");
    target.ll_mark_stars = finder.castView(view, R.id.ll_mark_stars, "field 'll_mark_stars'");
  }

  /**
   * Clearing every bound field lets the old view tree be released once the fragment's view is
   * gone.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.tv_store_name = null;
    target.tv_store_discount = null;
    target.tv_store_price = null;
    target.tv_store_distance = null;
    target.ll_mark_stars = null;
  }
}
