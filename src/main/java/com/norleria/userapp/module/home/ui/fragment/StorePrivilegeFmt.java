/*
 * Shows up to five privilege rows, each made of a container, an icon and a title, filled from a
 * list passed in the fragment arguments. initView reads the "Type" argument to decide which list
 * to cast out of "data" and which getters to use. "my" items also get a click handler on their row
 * that opens WebViewActivity through ToWebView with the item's URL, while "store" items are only
 * displayed. initView relies on the bound view fields already being set, and baseActivity supplies
 * the context for image loading and for the intent.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.Store;
import com.norleria.userapp.bean.my.PrivilegeIcon;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.utils.GlideUtil;

import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.fmt_store_pricilege)
public class StorePrivilegeFmt extends BaseFragment {
    @Bind(R.id.iv_pic1)
    ImageView iv_pic1;
    @Bind(R.id.iv_pic2)
    ImageView iv_pic2;
    @Bind(R.id.iv_pic3)
    ImageView iv_pic3;
    @Bind(R.id.iv_pic4)
    ImageView iv_pic4;
    @Bind(R.id.iv_pic5)
    ImageView iv_pic5;
    @Bind(R.id.ll_flag1)
    LinearLayout ll_flag1;
    @Bind(R.id.ll_flag2)
    LinearLayout ll_flag2;
    @Bind(R.id.ll_flag3)
    LinearLayout ll_flag3;
    @Bind(R.id.ll_flag4)
    LinearLayout ll_flag4;
    @Bind(R.id.ll_flag5)
    LinearLayout ll_flag5;
    @Bind(R.id.tv_boon1)
    TextView tv_boon1;
    @Bind(R.id.tv_boon2)
    TextView tv_boon2;
    @Bind(R.id.tv_boon3)
    TextView tv_boon3;
    @Bind(R.id.tv_boon4)
    TextView tv_boon4;
    @Bind(R.id.tv_boon5)
    TextView tv_boon5;

    /**
     * Holds the "Type" argument. Only "my" and "store" change the display; any other value, or a
     * missing one, leaves every row as the layout defines it.
     */
    private String type;
    /**
     * Filled only when type is "my". The click handlers read this list again at click time, so it
     * must stay the same list the rows were built from.
     */
    private List<PrivilegeIcon> mMyFlag;
    /**
     * Filled only when type is "store"; nothing reads it after initView.
     */
    private List<Store.PrivilegeFlag> mStoreFlag;

    @Override
    protected void initView(View fragmentRootView) {
        // getArguments() must be non-null and carry "Type" plus a Serializable "data" list whose
        // element type matches that type. If a "my" type arrives without a "data" list, the loop
        // below fails when it calls size().
        type = getArguments().getString("Type");
        if("my".equals(type)) {
            // The cast is unchecked, so a list holding some other element type fails only at the
            // first getter call in the loop, not here.
            mMyFlag = (List<PrivilegeIcon>) getArguments().getSerializable("data");
        } else if("store".equals(type)) {
            mStoreFlag = (List<Store.PrivilegeFlag>) getArguments().getSerializable("data");
        }
        if("my".equals(type)) {
            // The loop index picks the row: index 0 fills row 1, and so on through index 4. With
            // three items, rows 1 to 3 are shown and rows 4 and 5 are left untouched. With seven
            // items, the switch has no case for indexes 5 and 6, so only the first five appear.
            // Rows are only ever made visible here, never hidden.
            for (int i = 0; i < mMyFlag.size(); i++) {
                switch (i) {
                    case 0:
                        ll_flag1.setVisibility(View.VISIBLE);
                        tv_boon1.setText(mMyFlag.get(i).getTitle());
                        GlideUtil.loadImage(baseActivity, mMyFlag.get(i).getIcon(), iv_pic1);
                        // A final copy of i is captured because the anonymous listener cannot use
                        // the changing loop variable. The item is looked up again in mMyFlag when
                        // the row is tapped.
                        final int position = i;
                        ll_flag1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToWebView(mMyFlag.get(position).getUrl());
                            }
                        });
                        break;
                    case 1:
                        ll_flag2.setVisibility(View.VISIBLE);
                        tv_boon2.setText(mMyFlag.get(i).getTitle());
                        GlideUtil.loadImage(baseActivity, mMyFlag.get(i).getIcon(), iv_pic2);
                        final int position2 = i;
                        ll_flag2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToWebView(mMyFlag.get(position2).getUrl());
                            }
                        });
                        break;
                    case 2:
                        ll_flag3.setVisibility(View.VISIBLE);
                        tv_boon3.setText(mMyFlag.get(i).getTitle());
                        GlideUtil.loadImage(baseActivity, mMyFlag.get(i).getIcon(), iv_pic3);
                        final int position3 = i;
                        ll_flag3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToWebView(mMyFlag.get(position3).getUrl());
                            }
                        });
                        break;
                    case 3:
                        ll_flag4.setVisibility(View.VISIBLE);
                        tv_boon4.setText(mMyFlag.get(i).getTitle());
                        GlideUtil.loadImage(baseActivity, mMyFlag.get(i).getIcon(), iv_pic4);
                        final int position4 = i;
                        ll_flag4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToWebView(mMyFlag.get(position4).getUrl());
                            }
                        });
                        break;
                    case 4:
                        ll_flag5.setVisibility(View.VISIBLE);
                        tv_boon5.setText(mMyFlag.get(i).getTitle());
                        GlideUtil.loadImage(baseActivity, mMyFlag.get(i).getIcon(), iv_pic5);
                        final int position5 = i;
                        ll_flag5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToWebView(mMyFlag.get(position5).getUrl());
                            }
                        });
                        break;
                }
            }
        } else if("store".equals(type)) {
            // Uses the same index-to-row mapping as the "my" branch, with the name and icon
            // getters of Store.PrivilegeFlag. These rows get no click handler, so tapping them
            // does nothing here.
            for (int i = 0; i < mStoreFlag.size(); i++) {
                switch (i) {
                    case 0:
                        ll_flag1.setVisibility(View.VISIBLE);
                        tv_boon1.setText(mStoreFlag.get(i).getP_name());
                        GlideUtil.loadImage(baseActivity, mStoreFlag.get(i).getP_icon(), iv_pic1);
                        break;
                    case 1:
                        ll_flag2.setVisibility(View.VISIBLE);
                        tv_boon2.setText(mStoreFlag.get(i).getP_name());
                        GlideUtil.loadImage(baseActivity, mStoreFlag.get(i).getP_icon(), iv_pic2);
                        break;
                    case 2:
                        ll_flag3.setVisibility(View.VISIBLE);
                        tv_boon3.setText(mStoreFlag.get(i).getP_name());
                        GlideUtil.loadImage(baseActivity, mStoreFlag.get(i).getP_icon(), iv_pic3);
                        break;
                    case 3:
                        ll_flag4.setVisibility(View.VISIBLE);
                        tv_boon4.setText(mStoreFlag.get(i).getP_name());
                        GlideUtil.loadImage(baseActivity, mStoreFlag.get(i).getP_icon(), iv_pic4);
                        break;
                    case 4:
                        ll_flag5.setVisibility(View.VISIBLE);
                        tv_boon5.setText(mStoreFlag.get(i).getP_name());
                        GlideUtil.loadImage(baseActivity, mStoreFlag.get(i).getP_icon(), iv_pic5);
                        break;
                }
            }
        }
    }

    /**
     * Starts WebViewActivity with the given value under the "url" extra. The value is passed
     * through as is, null included, and the fragment must be attached to an activity for
     * startActivity to work.
     */
    public void ToWebView(String data){
        Intent intentWeb = new Intent(baseActivity, WebViewActivity.class);
        intentWeb.putExtra("url",data);
        startActivity(intentWeb);
    }

    /**
     * Has nothing to load, because all content comes from the arguments in initView.
     */
    @Override
    public void initData() {
    }
}
