/*
 * Binds the activity's pull-to-refresh layout, list and empty-tip views by looking each up by its
 * resource id in the given source and casting it to the field's type. unbind clears the same
 * fields, so bind must run before the activity uses them.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class VipClubUserActivity$$ViewBinder<T extends VipClubUserActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView is passed the quoted field name so that a lookup failure can name the field
    // whose view is absent from the layout.
    View view = (View)finder.findRequiredView(source, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    target.pcfl_pull_to_refresh = ((PtrClassicFrameLayout)finder.castView(view, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'"));
    View view1 = (View)finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = ((RecyclerView)finder.castView(view1, R.id.rv_list, "field 'rv_list'"));
    View view2 = (View)finder.findRequiredView(source, R.id.ll_empty_tips, "field 'll_empty_tips'");
    target.ll_empty_tips = ((LinearLayout)finder.castView(view2, R.id.ll_empty_tips, "field 'll_empty_tips'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Nulling the three fields drops the activity's references to its views once binding ends.
    target.pcfl_pull_to_refresh = null;
    target.rv_list = null;
    target.ll_empty_tips = null;
  }
}
