/*
 * Looks up fifteen views in a source by id and stores them in the matching fields of a
 * StorePrivilegeFmt, then clears those fields again. bind runs each lookup through the Finder,
 * which resolves the id against the source and casts the view to the field's declared type. unbind
 * sets the same fields back to null. The ids and field names here must stay in step with the @Bind
 * annotations and fields of StorePrivilegeFmt, because each field is assigned directly by name.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

/**
 * Typed on T so the binder can fill StorePrivilegeFmt or any subclass of it. The fields it writes
 * are package-private in the fragment, and making them private would break these direct
 * assignments.
 */
public class StorePrivilegeFmt$$ViewBinder<T extends StorePrivilegeFmt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source. A layout missing any of these rows therefore stops binding at that point instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_boon1, "field 'tv_boon1'");
    target.tv_boon1 = finder.castView(view, R.id.tv_boon1, "field 'tv_boon1'");
    view = finder.findRequiredView(source, R.id.tv_boon2, "field 'tv_boon2'");
    target.tv_boon2 = finder.castView(view, R.id.tv_boon2, "field 'tv_boon2'");
    view = finder.findRequiredView(source, R.id.tv_boon3, "field 'tv_boon3'");
    target.tv_boon3 = finder.castView(view, R.id.tv_boon3, "field 'tv_boon3'");
    view = finder.findRequiredView(source, R.id.tv_boon4, "field 'tv_boon4'");
    target.tv_boon4 = finder.castView(view, R.id.tv_boon4, "field 'tv_boon4'");
    view = finder.findRequiredView(source, R.id.tv_boon5, "field 'tv_boon5'");
    target.tv_boon5 = finder.castView(view, R.id.tv_boon5, "field 'tv_boon5'");
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'iv_pic1'");
    target.iv_pic1 = finder.castView(view, R.id.iv_pic1, "field 'iv_pic1'");
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'iv_pic2'");
    target.iv_pic2 = finder.castView(view, R.id.iv_pic2, "field 'iv_pic2'");
    view = finder.findRequiredView(source, R.id.iv_pic3, "field 'iv_pic3'");
    target.iv_pic3 = finder.castView(view, R.id.iv_pic3, "field 'iv_pic3'");
    view = finder.findRequiredView(source, R.id.iv_pic4, "field 'iv_pic4'");
    target.iv_pic4 = finder.castView(view, R.id.iv_pic4, "field 'iv_pic4'");
    view = finder.findRequiredView(source, R.id.iv_pic5, "field 'iv_pic5'");
    target.iv_pic5 = finder.castView(view, R.id.iv_pic5, "field 'iv_pic5'");
    view = finder.findRequiredView(source, R.id.ll_flag1, "field 'll_flag1'");
    target.ll_flag1 = finder.castView(view, R.id.ll_flag1, "field 'll_flag1'");
    view = finder.findRequiredView(source, R.id.ll_flag2, "field 'll_flag2'");
    target.ll_flag2 = finder.castView(view, R.id.ll_flag2, "field 'll_flag2'");
    view = finder.findRequiredView(source, R.id.ll_flag3, "field 'll_flag3'");
    target.ll_flag3 = finder.castView(view, R.id.ll_flag3, "field 'll_flag3'");
    view = finder.findRequiredView(source, R.id.ll_flag4, "field 'll_flag4'");
    target.ll_flag4 = finder.castView(view, R.id.ll_flag4, "field 'll_flag4'");
    view = finder.findRequiredView(source, R.id.ll_flag5, "field 'll_flag5'");
    target.ll_flag5 = finder.castView(view, R.id.ll_flag5, "field 'll_flag5'");
  }

  /**
   * Drops every view reference so the fragment no longer holds the old view tree. The fields must
   * not be used after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_boon1 = null;
    target.tv_boon2 = null;
    target.tv_boon3 = null;
    target.tv_boon4 = null;
    target.tv_boon5 = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.iv_pic4 = null;
    target.iv_pic5 = null;
    target.ll_flag1 = null;
    target.ll_flag2 = null;
    target.ll_flag3 = null;
    target.ll_flag4 = null;
    target.ll_flag5 = null;
  }
}
