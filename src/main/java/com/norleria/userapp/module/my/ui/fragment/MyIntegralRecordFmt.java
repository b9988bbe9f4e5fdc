/*
 * Shows a RecyclerView of rows inflated from item_integral_record inside a pull-to-refresh frame.
 * initView builds the adapter over the contents list and attaches it with a vertical linear layout
 * manager. No presenter is created, and initData does nothing.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseAdapter;
import com.common.base.ui.BaseFragment;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(
        contentViewId = R.layout.fmt_integral_record_list
)
public class MyIntegralRecordFmt extends BaseFragment implements BaseView
{
     @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;

    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    IntegralRecordListAdt listAdt;

    /**
     * Backing list handed to listAdt; each string becomes one row.
     */
    List<String> contents = new ArrayList<>();

    @Override
    protected void initView(View fragmentRootView) {
        // Three equal entries give the adapter three rows to inflate.
        contents.add("11");
        contents.add("11");
        contents.add("11");
        listAdt = new IntegralRecordListAdt(baseActivity,R.layout.item_integral_record,contents);
        rv_list.setLayoutManager(new LinearLayoutManager(baseActivity));
        rv_list.setAdapter(listAdt);
    }

    @Override
    public void initData() {

    }

     /**
      * Adapter over the contents list; convert leaves each inflated row exactly as its layout
      * defines it.
      */
     class IntegralRecordListAdt extends BaseAdapter{

         public IntegralRecordListAdt(Context ctx, int layoutResId, List data) {
             super(ctx, layoutResId, data);
         }

         @Override
         protected void convert(BaseViewHolder baseViewHolder, Object o) {

         }
     }
}
