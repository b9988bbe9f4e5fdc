/*
 * Feeds category beans to a RetailMeNotLayout, building one new AMzItemLayout per position and
 * sizing it with the expanded and normal heights the layout supplies. setData must run before the
 * layout asks for views, because it allocates the views array that getView fills by position.
 */
package com.norleria.userapp.module.home.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.common.base.ui.BaseActivity;
import com.norleria.userapp.bean.home.HomeClassifyBean;
import com.norleria.userapp.widget.RetailMeNotLayout.AMzItemLayout;
import com.norleria.userapp.widget.RetailMeNotLayout.RetailMeNotLayout;

import java.util.List;

public class HomeClassifyAdapter extends RetailMeNotLayout.Adapter {

    List<HomeClassifyBean> categoryList;

    /**
     * Public cache of the item views built so far, indexed by position; setData replaces it with
     * an empty array sized to the new list.
     */
    public View[] views = null;


    BaseActivity baseActivity;

    public HomeClassifyAdapter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public int getCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public View getView(int position, ViewGroup parent, int expendedHeight, int normalHeight) {
        AMzItemLayout item = new AMzItemLayout(parent.getContext());

        item.setData(position,categoryList.get(position), expendedHeight, normalHeight);


        views[position] = item;

        return item;
    }

    public void setData(List<HomeClassifyBean> categoryList){
        this.categoryList = categoryList;
        views = new View[categoryList.size()];

        notifyDataSetChanged();
    }

    public  List<HomeClassifyBean> getData(){
        return categoryList;
    }
}
