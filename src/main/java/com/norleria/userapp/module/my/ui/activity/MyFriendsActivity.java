/*
 * Hosts two invitation lists in a ViewPager, one of friends and one of businesses, with clickable
 * tab headers and a filter row above them. Switching pages highlights the matching tab. It also
 * relabels the filter row from the current fragment's selected option, showing the text before the
 * first full-width parenthesis. Tapping the filter row opens a drop-down of the current fragment's
 * options. Picking one posts an EventBus event carrying the chosen index, of a type that depends
 * on the fragment, and relabels the row. fragmentAdapter.getFragments() indexed by
 * vp_friends.getCurrentItem() is how every handler finds the fragment on screen, so the list order
 * must match the pager pages. The description link opens a web page in WebViewActivity.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.event.my.ME_SelectBusinessByKey;
import com.norleria.userapp.event.my.ME_SelectFriendsByKey;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.ui.adapter.MyFriendsFragmentAdapter;
import com.norleria.userapp.module.my.ui.fragment.MyBusinessInvitedFragment;
import com.norleria.userapp.module.my.ui.fragment.MyFriendsInvitedFragment;
import com.norleria.userapp.utils.DialogHelper;
import com.views.SelectItemPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ActivityFragmentInject(contentViewId = R.layout.act_my_friends, toolbarTitle = R.string.my_friends)
public class MyFriendsActivity extends BaseActivity implements BaseView {
    @Bind(R.id.vp_friends)
    ViewPager vp_friends;
    @Bind(R.id.ll_select)
    LinearLayout ll_select;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_selecet)
    TextView tv_selecet;
    @Bind(R.id.ll_my_invited_friends)
    LinearLayout ll_my_invited_friends;
    @Bind(R.id.ll_my_invited_business)
    LinearLayout ll_my_invited_business;
    @Bind(R.id.tv_invited_friends)
    TextView tv_invited_friends;
    @Bind(R.id.tv_invited_business)
    TextView tv_invited_business;
    @Bind(R.id.v_friends_line)
    View v_friends_line;
    @Bind(R.id.v_business_line)
    View v_business_line;

    @Bind(R.id.tv_description)
    TextView tv_description;

    /**
     * Supplies the pager's pages; its getFragments list is indexed by pager position.
     */
    MyFriendsFragmentAdapter fragmentAdapter;
    @Override
    protected void initView() {
        ll_my_invited_friends.setOnClickListener(this);
        ll_my_invited_business.setOnClickListener(this);
        tv_description.setOnClickListener(this);
        ll_select.setOnClickListener(this);
        fragmentAdapter = new MyFriendsFragmentAdapter(getSupportFragmentManager(), baseActivity);
        vp_friends.setAdapter(fragmentAdapter);
        vp_friends.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSeletePager(position);
                // The fragment is looked up by the pager's current item, which equals position
                // once the page is selected.
                Fragment currentFragment = (Fragment) fragmentAdapter.getFragments()
                        .get(vp_friends.getCurrentItem());
                int selectIndex;
                if (currentFragment instanceof MyFriendsInvitedFragment) {
                    selectIndex = ((MyFriendsInvitedFragment) currentFragment).getSelectIndex();
                    if (((MyFriendsInvitedFragment) currentFragment).getSelectData() != null
                            && ((MyFriendsInvitedFragment) currentFragment).getSelectData().size() > 0) {
                        // selectIndex is used directly as an index into the option list, so it
                        // must lie within that list.
                        String[] strs = ((MyFriendsInvitedFragment) currentFragment).getSelectData().get(selectIndex).split("（");
                        if (strs.length > 0) {
                            tv_selecet.setText(strs[0]);
                        }
                    } else {
                        // With no options loaded yet, the filter row falls back to its default
                        // label.
                        tv_selecet.setText("筛选");
                    }
                } else if (currentFragment instanceof MyBusinessInvitedFragment) {
                    selectIndex = ((MyBusinessInvitedFragment) currentFragment).getSelectIndex();
                    if (((MyBusinessInvitedFragment) currentFragment).getSelectData() != null
                            && ((MyBusinessInvitedFragment) currentFragment).getSelectData().size() > 0) {
                        String[] strs = ((MyBusinessInvitedFragment) currentFragment).getSelectData().get(selectIndex).split("（");
                        if (strs.length > 0) {
                            tv_selecet.setText(strs[0]);
                        }
                    } else {
                        tv_selecet.setText("筛选");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page-change listener isn't called for the page shown at start, so tab 0 is
        // highlighted here.
        setSeletePager(0);
    }

    /**
     * Clears all four selected states, then selects the label and underline for position 0 or 1;
     * any other position leaves both tabs unselected.
     */
    public void setSeletePager(int position) {
        tv_invited_friends.setSelected(false);
        tv_invited_business.setSelected(false);
        v_friends_line.setSelected(false);
        v_business_line.setSelected(false);
        switch (position) {
            case 0:
                tv_invited_friends.setSelected(true);
                v_friends_line.setSelected(true);
                break;
            case 1:
                tv_invited_business.setSelected(true);
                v_business_line.setSelected(true);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_description://说明
                Intent inviteIntent = new Intent(baseActivity, WebViewActivity.class);
                // The current time in milliseconds is appended to the path, so each opened URL
                // differs.
                inviteIntent.putExtra("url", HttpConstants.getH5BaseUrl() + "/User/shareExplain/time/" + System.currentTimeMillis());
                baseActivity.startActivity(inviteIntent);
                break;
            case R.id.ll_my_invited_friends:
                // Changing the pager page also fires onPageSelected, which updates the tabs and
                // the filter label.
                vp_friends.setCurrentItem(0);
                break;
            case R.id.ll_my_invited_business:
                vp_friends.setCurrentItem(1);
                break;
            case R.id.ll_select:
                // Reads the options of whichever fragment is showing; a fragment of neither type
                // leaves data null.
                Fragment currentFragment = (Fragment) fragmentAdapter.getFragments()
                        .get(vp_friends.getCurrentItem());
                List<String> data = null;
                if (currentFragment instanceof MyFriendsInvitedFragment) {
                    data = ((MyFriendsInvitedFragment) currentFragment).getSelectData();
                } else if (currentFragment instanceof MyBusinessInvitedFragment) {
                    data = ((MyBusinessInvitedFragment) currentFragment).getSelectData();
                }

                if (data != null && data.size() > 0) {
                    SelectItemPopupWindow popupWindow =
                            new SelectItemPopupWindow(baseActivity, new SelectItemPopupWindow.PopupCallBack() {
                                @Override
                                public void callback(String itemStr, int index) {
                                    // The fragment is looked up again when an item is picked, and
                                    // the event posted carries the chosen index for that
                                    // fragment's list.
                                    Fragment currentFragment = (Fragment) fragmentAdapter.getFragments()
                                            .get(vp_friends.getCurrentItem());
                                    List<String> data = null;
                                    if (currentFragment instanceof MyFriendsInvitedFragment) {
                                        data = ((MyFriendsInvitedFragment) currentFragment).getSelectData();
                                        EventBus.getDefault().post(new ME_SelectFriendsByKey(index));
                                    } else if (currentFragment instanceof MyBusinessInvitedFragment) {
                                        data = ((MyBusinessInvitedFragment) currentFragment).getSelectData();
                                        EventBus.getDefault().post(new ME_SelectBusinessByKey(index));
                                    }
                                    String str = data.get(index);
                                    if (!TextUtils.isEmpty(str)) {
                                        // As on page change, only the text before the first "（" is
                                        // shown; an empty option string leaves the label as it
                                        // was.
                                        String[] strs = str.split("（");
                                        if (strs.length > 0) {
                                            tv_selecet.setText(strs[0]);
                                        }
                                    }
                                }
                            }, data);
                    // The arrow points down while the drop-down is open and is restored when it is
                    // dismissed, whether by a pick or otherwise.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_right.setImageResource(R.mipmap.jiantou);
                        }
                    });
                    iv_right.setImageResource(R.mipmap.jiantou_down);
                    popupWindow.showAsDropDown(ll_select);
                } else {
                    // With no options loaded, a tip dialog is shown instead of an empty drop-down.
                    DialogHelper.showTipsDialog(baseActivity, "请等待数据加载完成后再操作！", "好的", null);
                }

                break;
        }
    }
}
