/*
 * Shows one category's goods in a list, read as a JSON array string from the "data" argument. The
 * list adapter and item click listener are installed only when that argument is present and
 * parses; otherwise the list stays empty. getItemHeight sizes the ListView to fit every row and
 * reports the total to the OnHeightSetted listener given through setOnHeightChanged.
 */
package com.norleria.userapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.GoodsListAdt;
import com.norleria.userapp.tools.Tools;

import org.json.JSONArray;
import org.json.JSONException;

public class GoodsListFragment extends Fragment{
    private View rootView;
    private ListView goodsList;
    private GoodsListAdt adt;
    private HomeFragment.OnHeightSetted onHeightSetted;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list,null);
        goodsList = (ListView) rootView.findViewById(R.id.goodsList);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // GoodShopList in HomeFragment leaves out "data" when a category has no goods array, so a
        // null here is an expected empty page.
        String dataStr = getArguments().getString("data");
        if(dataStr != null){
            JSONArray datas = null;
            try {
                datas = new JSONArray(dataStr);
                adt = new GoodsListAdt(getContext());
                adt.setDatas(datas);
                goodsList.setAdapter(adt);
                goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Toast.makeText(getActivity(),"111",Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public void getItemHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int itemHeight = 0;
        if (adapter != null) {
            // Every row is taken to be half the screen width plus 120 dp plus the divider. For
            // example, with a 1080 px screen, 120 dp as 360 px and a 1 px divider, a row is 901 px
            // and four rows give 3604 px.
            itemHeight = Tools.getPhoneWidth(getContext()) / 2 + Tools.dip2px(getContext(),120)+ listView.getDividerHeight();
            int totalHeight = itemHeight*adapter.getCount();
            // The listener is told the total before the layout params change; with no listener,
            // only the list itself is resized.
            if(onHeightSetted != null){
                onHeightSetted.onHeightSet(totalHeight);
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
    }

    public void setOnHeightChanged(HomeFragment.OnHeightSetted onHeightSetted){
        this.onHeightSetted = onHeightSetted;
    }
}
