/*
 * Builds the home screen: an auto-scrolling advert banner with dot indicators, a horizontal shop
 * strip, a column of activity banners, and tabbed goods lists with one page per category. loadData
 * fires four requests that all reply to myHandler, each tagged with its own code. Each reply
 * rebuilds only its own section, so the replies can arrive in any order. The goods pager's height
 * is set by hand from a fixed per-row height times the row count of the shown category, and it is
 * recomputed when another tab is selected. Pull-to-refresh and a resume with a newly present login
 * token repeat loadData.
 */
package com.norleria.userapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.activity.ActivityGoodsListAct;
import com.norleria.userapp.activity.ActivityStoreListAct;
import com.norleria.userapp.adapter.AdapterCycle;
import com.norleria.userapp.adapter.HomeShopAdt;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.tools.Tools;
import com.norleria.userapp.ui.ShopDetailAct;
import com.norleria.userapp.view.AutoScrollViewPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HomeFragment extends Fragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {

    /**
     * Message codes passed with each request in loadData and matched in myHandler to route the
     * reply.
     */
    private static final int REQ_GET_ADT = 1;
    private static final int GET_GOODSHOP_LIST = 2;
    private static final int REQ_GET_GOODS = 3;
    private static final int REQ_GET_ACTIVITY = 4;
    private View view;
    private AutoScrollViewPager headViewPager;
    private LinearLayout pointView;
    private LinearLayout rlShopGone;
    private AdapterCycle adapterCycle;
    private RadioButton rbFood;
    private RadioButton rbMom;
    private RadioButton rbClothing;
    private RadioButton rbLife;
    private RadioButton rbCosmetics;
    private RadioGroup rgType;
    private SwipeRefreshLayout swipeRefreshView;
    /**
     * True when a login token existed at onActivityCreated; onResume reloads while this is false
     * and a token exists.
     */
    private boolean isLoginInit = false;
    private ViewPager pager;
    private TabLayout tabLayout;
    private ImageOptions imageOptions;
    /**
     * Goods category array from the last REQ_GET_GOODS reply; setViewHeight indexes it by pager
     * position.
     */
    private JSONArray jsonArray;
    /**
     * Written only by GoodShopList's OnHeightSetted callback.
     */
    private int itemHeight ;
    private Context mContext;

    // 商家列表
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private HomeShopAdt homeShopAdt;
    
    private LinearLayout activityContainer;
    
    /**
     * Every reply arrives as a JSON string in msg.obj with a result field, and only "SUCCESS"
     * counts. A parse failure is printed and leaves that section as it was.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A reply that arrives after the fragment has left its activity is dropped, since the
            // views, resources and toasts below need that activity.
            if (!isAdded()) {
                return true;
            }
            switch (msg.what) {
                case REQ_GET_ADT:
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if("SUCCESS".equals(resultObj.optString("result"))) {
                            JSONArray datas = resultObj.optJSONArray("data");
                            if (null != datas && datas.length() > 0) {
                                // Old dots are cleared so a refresh does not append a second set.
                                pointView.removeAllViews();
                                // Adds one 10 dp checkbox dot per advert, and each dot after the
                                // first sits 3 dp right of the one before. For example, three
                                // adverts put dots at 0, 13 and 26 dp.
                                for (int i = 0; i < datas.length(); i++) {
                                    CheckBox c = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.layout_point, null);
                                    if (i == 0) {
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.dip2px(mContext, 10), Tools.dip2px(mContext, 10));
                                        pointView.addView(c, params);
                                    } else {
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.dip2px(mContext, 10), Tools.dip2px(mContext, 10));
                                        params.leftMargin = Tools.dip2px(mContext, 3);
                                        pointView.addView(c, params);
                                    }
                                }

                                // Built after the dots, so pointView already holds one dot per
                                // advert when the adapter receives it.
                                adapterCycle = new AdapterCycle(mContext,headViewPager, datas, pointView);
                                headViewPager.setAdapter(adapterCycle);
                                headViewPager.startAutoScroll();
                                // The banner area becomes visible only after a non-empty advert
                                // reply.
                                view.findViewById(R.id.adView).setVisibility(View.VISIBLE);
                            }else{
                                view.findViewById(R.id.adView).setVisibility(View.GONE);
                            }
                        }else{
                            Toast.makeText(getActivity(),resultObj.optString("msg"),Toast.LENGTH_LONG).show();
                            view.findViewById(R.id.adView).setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_GOODSHOP_LIST:
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(resultObj.optString("result"))) {
                            // A present but empty array still shows the shop section. Only a
                            // missing array hides it, and a non-success reply changes nothing
                            // here.
                            if(resultObj.optJSONArray("data")!=null){
                                rlShopGone.setVisibility(View.VISIBLE);
                                setRecyclerView(resultObj.optJSONArray("data"));
                            }else{
                                rlShopGone.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQ_GET_GOODS:
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if("SUCCESS".equals(resultObj.optString("result"))){
                            if(resultObj.optJSONArray("data") != null){
                                jsonArray = resultObj.optJSONArray("data");
                                // Each category object in the array becomes one pager page through
                                // GoodShopList.
                                FragmentPagerAdapter adapter = new GoodShopList(getChildFragmentManager(),jsonArray );
                                pager = (ViewPager) view.findViewById(R.id.pager);
                                // The first page is sized here, before any tab change can trigger
                                // onPageSelected. Its height is the fixed row height times that
                                // category's goods count.
                                if(jsonArray != null && jsonArray.length() > 0){
                                    JSONArray array1 = jsonArray.optJSONObject(0).optJSONArray("jsongoodBeanList");
                                    if(array1 != null){
                                        // For example, if getItemHeight returns 1000 px and the
                                        // first category holds 6 goods, the pager is made 6000 px
                                        // tall.
                                        int totalHeight = getItemHeight()*array1.length();
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)pager.getLayoutParams();
                                        // A pager without layout params gets new full-width ones;
                                        // existing params only get the new height.
                                        if(params == null){
                                            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,totalHeight);
                                        }else{
                                            params.height = totalHeight;
                                        }
                                        pager.setLayoutParams(params);
                                    }
                                }
                                pager.setAdapter(adapter);
                                // Resizes the pager to the selected category, since each category
                                // can hold a different number of rows.
                                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        setViewHeight(position);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                                tabLayout = (TabLayout) view.findViewById(R.id.indicator);
                                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_title_bar));
                                // setupWithViewPager takes the tab titles from
                                // GoodShopList.getPageTitle.
                                tabLayout.setupWithViewPager(pager);


                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQ_GET_ACTIVITY:
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if("SUCCESS".equals(resultObj.optString("result"))){
                            JSONArray datas = resultObj.optJSONArray("data");
                            if (null != datas) {
                                // Existing banners are cleared so a refresh replaces them rather
                                // than appending.
                                activityContainer.removeAllViews();
                                for (int i = 0; i < datas.length(); i++) {
                                    JSONObject data = datas.optJSONObject(i);
                                    // Each activity becomes a full-width image loaded by xUtils
                                    // from its imageUrl, stretched to fit both axes, with GIFs not
                                    // ignored.
                                    ImageView actView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_activity, null);
                                    imageOptions = new ImageOptions.Builder()
                                            .setImageScaleType(ImageView.ScaleType.FIT_XY)
                                            .setIgnoreGif(false)
                                            .build();
                                    x.image().bind(actView,data.optString("imageUrl"),imageOptions);
                                    // Copied into finals so the click listener captures this
                                    // item's own values.
                                    final String id = data.optString("id");
                                    final int activityType = data.optInt("activityType");
                                    actView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // activityType 1 opens the store list and 2 opens the
                                            // goods list, both with the activity id. Any other
                                            // type does nothing on click.
                                            if(activityType == 1){
                                                Intent intent = new Intent(getContext(), ActivityStoreListAct.class);
                                                intent.putExtra("id",id);
                                                startActivity(intent);
                                            }else if(activityType == 2){
                                                Intent intent = new Intent(getContext(), ActivityGoodsListAct.class);
                                                intent.putExtra("id",id);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    // Banners after the first get a 10 dp top gap.
                                    if (i == 0) {
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        activityContainer.addView(actView, params);
                                    } else {
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.setMargins(0,Tools.dip2px(getContext(),10),0,0);
                                        activityContainer.addView(actView, params);
                                    }
                                }
                                activityContainer.setVisibility(View.VISIBLE);
                            }else {
                                activityContainer.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // Returning false leaves the message unconsumed, so the Handler's own handleMessage
            // also runs.
            return false;
        }
    });

    /**
     * Sets the pager height for the page at position to getItemHeight times that category's goods
     * count. It relies on jsonArray from the last REQ_GET_GOODS reply, which is set before this
     * listener is attached. A category without jsongoodBeanList keeps the previous height.
     */
    public void setViewHeight(int position) {
        View listItem = null;
        listItem = LayoutInflater.from(getContext()).inflate(R.layout.item_main_goods,null);
        listItem.measure(0,0);
        if(jsonArray.optJSONObject(position).optJSONArray("jsongoodBeanList") != null){
            int totalHeight = getItemHeight()*jsonArray.optJSONObject(position).optJSONArray("jsongoodBeanList").length();
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)pager.getLayoutParams();
            if(params2 == null){
                params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,totalHeight);
            }else{
                params2.height = totalHeight;
            }
            pager.setLayoutParams(params2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home,null);
        swipeRefreshView = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshView);
        activityContainer = (LinearLayout)view.findViewById(R.id.activityContainer);

        swipeRefreshView.setOnRefreshListener(this);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext must be set before initView, since setRecyclerView builds its layout manager
        // and adapter from it.
        mContext = getActivity();
        initView();
        initData();
        loadData();
        // Recorded after the first load so onResume can tell whether that load ran without a
        // token.
        if(MyApp.getIns().token != null && MyApp.getIns().token.length() > 0){
            isLoginInit = true;
        }else{
            isLoginInit = false;
        }
    }

    private void initView() {
        headViewPager = (AutoScrollViewPager) view.findViewById(R.id.headViewPager);
        pointView = (LinearLayout) view.findViewById(R.id.pointView);
        recyclerView = (RecyclerView)view.findViewById(R.id.Rv_shop);
        rlShopGone = (LinearLayout)view.findViewById(R.id.Rl_shop_gone);

        // Installs an adapter with no data so the list has one before the shop reply arrives; the
        // section stays hidden until then.
        setRecyclerView(null);
        rlShopGone.setVisibility(View.GONE);
    }

    private void initData() {

    }

    /**
     * Callback through which a goods page reports the total height of its list.
     */
    public interface OnHeightSetted{
        void onHeightSet(int height);
    }

    /**
     * Pager adapter with one GoodsListFragment per category object in datas. Pages and titles read
     * position straight from the array, so positions must stay below getCount.
     */
    class GoodShopList extends FragmentPagerAdapter {
        private JSONArray datas;
        /**
         * Shared by every page this adapter creates; a reported height is stored in the outer
         * fragment's itemHeight.
         */
        OnHeightSetted onHeightSetted = new OnHeightSetted() {
            @Override
            public void onHeightSet(int height) {
                itemHeight = height;
            }
        };

        public GoodShopList(FragmentManager fm,JSONArray datas) {
            super(fm);
            this.datas = datas;
        }

        @Override
        public Fragment getItem(int position) {
            GoodsListFragment fragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            // Only the category's jsongoodBeanList is handed over, serialized as a string. Without
            // it the bundle has no "data" and the page stays empty.
            JSONArray dataArray = datas.optJSONObject(position).optJSONArray("jsongoodBeanList");
            if(dataArray != null){
                bundle.putString("data",dataArray.toString());
            }
            fragment.setArguments(bundle);
            fragment.setOnHeightChanged(onHeightSetted);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from jsonGoodsClassBean.GoodsClassName, or is empty when that bean
            // is missing.
            JSONObject obj = datas.optJSONObject(position).optJSONObject("jsonGoodsClassBean");
            String title = "";
            if(obj != null){
                title = obj.optString("GoodsClassName");
            }
            return title;
        }

        @Override
        public int getCount() {
            return datas.length();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads when the first load ran without a token and one exists now; isLoginInit is
        // assigned only in onActivityCreated.
        if(!isLoginInit && MyApp.getIns().token != null && MyApp.getIns().token.length() > 0){
            loadData();
        }
    }

    private void loadData() {
        ConnectHelper.doGetAdvert(myHandler, MyApp.getIns().lat, MyApp.getIns().lng, REQ_GET_ADT);
        ConnectHelper.doGetGoodShopList(myHandler,"2000",GET_GOODSHOP_LIST);
        ConnectHelper.doGetMainGoods(myHandler,REQ_GET_GOODS);
        ConnectHelper.doGetActivity(myHandler,MyApp.getIns().lat,MyApp.getIns().lng,REQ_GET_ACTIVITY,4);
    }

    @Override
    public void onClick(View v) {


    }

    /**
     * Creates a new horizontal layout manager and HomeShopAdt on each call, replacing whatever
     * adapter the list held.
     */
    private void setRecyclerView(JSONArray data){
        layoutManager = new LinearLayoutManager(mContext);

        // 横向布局
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        int width = Tools.getPhoneWidth(MyApp.getIns()) - Tools.dip2px(MyApp.getIns(),40);
        layoutManager.generateLayoutParams(new RecyclerView.LayoutParams(width,RecyclerView.LayoutParams.WRAP_CONTENT));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        homeShopAdt = new HomeShopAdt(mContext,recyclerView,data);
        homeShopAdt.setClickLinserner(new HomeShopAdt.OnItemClickLinserner() {
            @Override
            public void onItemClick(View view, int position) {
                // The shop's storeId at the clicked position is passed to ShopDetailAct as
                // "shopId".
                JSONObject data = homeShopAdt.getmData().optJSONObject(position);
                Intent intent = new Intent(getContext(),ShopDetailAct.class);
                intent.putExtra("shopId",data.optString("storeId"));
                getContext().startActivity(intent);
            }
        });
        recyclerView.setAdapter(homeShopAdt);
    }

    @Override
    public void onRefresh() {
        loadData();
        // The spinner is turned off right after the requests are issued, not when their replies
        // arrive.
        swipeRefreshView.setRefreshing(false);
    }
    /**
     * Fixed per-row height for goods pages: half the screen width, plus 140 dp, plus the
     * line_height dimension passed through dip2px. For example, on a 1080 px screen where 140 dp
     * comes to 420 px, the first two terms give 960 px before the line term.
     */
    public int getItemHeight() {
        int itemHeight = Tools.getPhoneWidth(getContext()) / 2 + Tools.dip2px(getContext(), 140)+ Tools.dip2px(getContext(), getResources().getDimension(R.dimen.line_height));
        return itemHeight;
    }
}
