/*
 * A province, city, county and street picker built from a row of level tabs above a list.
 * levelData holds each level's list (null until loaded), selected holds the choice at each level,
 * and level is the index being shown. Replies from AddressProvider go through receiver, which
 * fills that level's slot and shows it. Picking an item clears the deeper levels and asks for the
 * next level. An empty reply below the top level, or a pick at the street level, ends the choice
 * through selectDone. Nothing loads until setAddressProvider is called.
 */
package com.norleria.userapp.widget.AddressSelector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ProvinceAnd_City;
import com.views.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择视图：上面一排是各级已选的名称（点击回到该级），下面列出当前级的地区。
 * 点选后向 AddressProvider 要下一级，下一级没有数据时选择结束，回调 OnAddressSelectedListener。
 */
public class AddressSelector implements AdapterView.OnItemClickListener, View.OnClickListener {

    //省、市、区、街道
    private static final int LEVELS = 4;

    private final Context context;
    private final View view;
    /**
     * Indexed by level, the same as levelData and selected.
     */
    private final TextView[] tabs = new TextView[LEVELS];
    private final ListView lv_address;
    private final ProgressWheel pw_address;
    private final AddressAdapter adapter = new AddressAdapter();

    private AddressProvider addressProvider;
    private OnAddressSelectedListener listener;

    //各级的列表和已选项
    private final List<List<ProvinceAnd_City>> levelData = new ArrayList<>();
    private final ProvinceAnd_City[] selected = new ProvinceAnd_City[LEVELS];
    //正在显示的级别
    private int level;

    public AddressSelector(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        tabs[0] = (TextView) view.findViewById(R.id.tv_province);
        tabs[1] = (TextView) view.findViewById(R.id.tv_city);
        tabs[2] = (TextView) view.findViewById(R.id.tv_county);
        tabs[3] = (TextView) view.findViewById(R.id.tv_street);
        for (int i = 0; i < LEVELS; i++) {
            tabs[i].setOnClickListener(this);
            // Fills levelData with one null per level so later set calls have a slot; set on a
            // shorter list would throw IndexOutOfBoundsException.
            levelData.add(null);
        }
        lv_address = (ListView) view.findViewById(R.id.lv_address);
        lv_address.setAdapter(adapter);
        lv_address.setOnItemClickListener(this);
        pw_address = (ProgressWheel) view.findViewById(R.id.pw_address);
        // The wheel starts spinning here and this class never stops it; getProgressWheel hands it
        // to others.
        pw_address.spin();
        updateTabs();
    }

    public View getView() {
        return view;
    }

    public ProgressWheel getProgressWheel() {
        return pw_address;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据来源，并加载省份
     */
    public void setAddressProvider(AddressProvider addressProvider) {
        this.addressProvider = addressProvider;
        // The provinces arrive through the receiver for level 0.
        addressProvider.provideProvinces(receiver(0));
    }

    /**
     * Each receiver remembers the level it fills, so a reply lands in its own slot whenever it
     * arrives.
     */
    private AddressProvider.AddressReceiver<ProvinceAnd_City> receiver(final int forLevel) {
        return new AddressProvider.AddressReceiver<ProvinceAnd_City>() {
            @Override
            public void send(List<ProvinceAnd_City> data) {
                // An empty provinces reply does nothing. A deeper empty reply means the previous
                // pick was the last level, e.g. a city without counties ends with the county and
                // street left null.
                if (data == null || data.isEmpty()) {
                    //已选的一级下面没有了：选择结束
                    if (forLevel > 0) {
                        selectDone();
                    }
                    return;
                }
                levelData.set(forLevel, data);
                showLevel(forLevel);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // level is the level being shown, so position indexes the list the user sees.
        ProvinceAnd_City item = levelData.get(level).get(position);
        selected[level] = item;
        // Changing a choice drops everything below it, e.g. picking another province clears the
        // city, county and street choices and lists.
        for (int i = level + 1; i < LEVELS; i++) {
            selected[i] = null;
            levelData.set(i, null);
        }
        updateTabs();
        adapter.notifyDataSetChanged();
        // Branches on the level to load next; a pick at the street level gives 4, which goes to
        // default and finishes.
        switch (level + 1) {
            case 1:
                // Only the city request also receives the tapped row's position.
                addressProvider.provideCitiesWith(item.getId(), position, receiver(1));
                break;
            case 2:
                addressProvider.provideCountiesWith(item.getId(), receiver(2));
                break;
            case 3:
                addressProvider.provideStreetsWith(item.getId(), receiver(3));
                break;
            default:
                selectDone();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < LEVELS; i++) {
            // Tabs for levels with no loaded list ignore clicks.
            if (v == tabs[i] && levelData.get(i) != null) {
                showLevel(i);
            }
        }
    }

    private void showLevel(int showLevel) {
        level = showLevel;
        adapter.notifyDataSetChanged();
        // Jumps to the top so a new level does not keep the old scroll position.
        lv_address.setSelection(0);
        updateTabs();
    }

    //已选的显示名称，下一级显示“请选择”，再往下隐藏；当前级高亮
    private void updateTabs() {
        for (int i = 0; i < LEVELS; i++) {
            if (selected[i] != null) {
                tabs[i].setVisibility(View.VISIBLE);
                tabs[i].setText(selected[i].getName());
            } else if (i == 0 || selected[i - 1] != null) {
                tabs[i].setVisibility(View.VISIBLE);
                tabs[i].setText(R.string.account_address_choose);
            } else {
                tabs[i].setVisibility(View.GONE);
            }
            // Example: with a province and a city chosen, tabs 0 and 1 show names, tab 2 shows the
            // prompt and tab 3 is hidden.
            tabs[i].setSelected(i == level);
        }
    }

    //回调各级已选项和拼好的全名
    private void selectDone() {
        // With no listener, the full name is not built at all.
        if (listener == null) {
            return;
        }
        listener.onAddressSelected(selected[0], selected[1], selected[2], selected[3]);
        StringBuilder name = new StringBuilder();
        ProvinceAnd_City last = null;
        // Names are joined with no separator in level order, skipping nulls; last ends as the
        // deepest non-null choice.
        for (ProvinceAnd_City item : selected) {
            if (item != null) {
                name.append(item.getName());
                last = item;
            }
        }
        listener.onLastSelected(name.toString(), last);
    }

    private class AddressAdapter extends BaseAdapter {

        private List<ProvinceAnd_City> data() {
            List<ProvinceAnd_City> data = levelData.get(level);
            // A level with no loaded list shows as empty instead of failing.
            return data == null ? new ArrayList<ProvinceAnd_City>() : data;
        }

        @Override
        public int getCount() {
            return data().size();
        }

        @Override
        public ProvinceAnd_City getItem(int position) {
            return data().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.address_selector_item, parent, false);
            }
            TextView tv_name = (TextView) convertView;
            ProvinceAnd_City item = getItem(position);
            tv_name.setText(item.getName());
            // The choice is matched by identity, which works because selected holds objects taken
            // from these same lists.
            tv_name.setSelected(item == selected[level]);
            return convertView;
        }
    }
}
