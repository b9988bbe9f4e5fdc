/*
 * Grid adapter for the opened cities on the city picker, with one text cell per OpenCity showing
 * its name and its selected flag. setCityList swaps in a new list, and seleteCity rewrites the
 * flags on those same objects; both refresh the grid.
 */
package com.norleria.userapp.module.home.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.OpenCity;

import java.util.List;

/**
 * 选择城市页的已开通城市格子，定位到的城市显示为选中
 */
public class AddressGrideAdpter extends android.widget.BaseAdapter {

    private BaseActivity baseActivity;

    private List<OpenCity> cityList;

    public AddressGrideAdpter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public List<OpenCity> getCityList() {
        return cityList;
    }

    public void setCityList(List<OpenCity> cityList) {
        this.cityList = cityList;
        notifyDataSetChanged();
    }

    /**
     * 选中与定位城市同名的城市
     */
    public void seleteCity(String cityName) {
        // With no list yet or no name, the flags stay as they were.
        if (cityList == null || TextUtils.isEmpty(cityName)) {
            return;
        }
        for (OpenCity city : cityList) {
            // Exact, case-sensitive match. Every non-matching city is cleared, so locating 广州
            // leaves only the cities named exactly 广州 selected.
            city.setSelete(cityName.equals(city.getCity_name()));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means zero cells, so getItem and getView are not reached before setCityList.
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public OpenCity getItem(int i) {
        return cityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(baseActivity).inflate(R.layout.item_choose_city, viewGroup, false);
        }
        TextView tv_city = (TextView) view.findViewById(R.id.tv_city);
        OpenCity city = cityList.get(i);
        tv_city.setText(city.getCity_name());
        // Set on every bind, so a recycled cell never keeps the previous city's selection.
        tv_city.setSelected(city.isSelete());
        return view;
    }
}
