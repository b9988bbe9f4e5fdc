/*
 * Renders a reward list with two row layouts: task rewards, which offer either a claim button or a
 * share link, and store rebates, which offer a claim button. The constructor registers one layout
 * per item type and keeps the caller's callback. Each bind in convert picks the branch by view
 * type, casts the item to its concrete bean, fills the text and attaches click listeners. Claim
 * taps go back to the caller through the callback with a position and a path, while share taps
 * open an in-app web page.
 */
package com.norleria.userapp.module.asset.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.my.AssetsGetStoreRebate;
import com.norleria.userapp.bean.my.AssetsGetTaskReward;
import com.norleria.userapp.bean.my.AssetsItemType;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.ui.adapter.BaseAdapterForMultiItem;

import java.util.ArrayList;
import java.util.List;

public class PlatformRewardsAdapter extends BaseAdapterForMultiItem<AssetsItemType>{

    /**
     * Invoked from both claim buttons without a null check, so the constructor must receive a
     * non-null callback.
     */
    ItemCallBack mItemCallBack;


    public interface ItemCallBack{
        void getReward(int position,String path);
    }


    public PlatformRewardsAdapter(Context ctx, List<AssetsItemType> data, ItemCallBack itemCallBack) {
        super(ctx, data);
        // 1: task reward, 2: store rebate
        addItemType(1, R.layout.item_platform_reward);
        // The type numbers here must match what each item's getType returns, since convert checks
        // both before casting.
        addItemType(2, R.layout.item_platform_reward2);
        mItemCallBack = itemCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final AssetsItemType assetsItemType) {
        // Each branch also checks the item's own getType before casting, so an item whose type
        // disagrees with its view type leaves the row unbound instead of failing the cast.
        switch (baseViewHolder.getItemViewType()){
            case 1:
                if (assetsItemType.getType() == 1){
                    final AssetsGetTaskReward data = (AssetsGetTaskReward) assetsItemType;
                    TextView tv_title = baseViewHolder.getView(R.id.tv_title);
                    TextView tv_content = baseViewHolder.getView(R.id.tv_content);
                    TextView tv_get = baseViewHolder.getView(R.id.tv_get);
                    TextView tv_shared = baseViewHolder.getView(R.id.tv_shared);
                    tv_title.setText(data.getTask_title());
                    tv_content.setText(data.getRemark());
                    // Any non-zero reward amount shows only the claim button; a zero amount shows
                    // only the share link.
                    if (data.getReward_money() != 0){
                        tv_get.setVisibility(View.VISIBLE);
                        tv_shared.setVisibility(View.GONE);
                    }else {
                        tv_get.setVisibility(View.GONE);
                        tv_shared.setVisibility(View.VISIBLE);
                    }
                    // Listeners are set again on every bind, so a recycled holder's handlers
                    // always refer to the item currently shown.
                    tv_shared.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent inviteIntent = new Intent(mContext, WebViewActivity.class);
                            // The page address carries the current user's id and the current time
                            // in milliseconds, so the user object must be present when the link is
                            // tapped.
                            inviteIntent.putExtra("url", HttpConstants.getH5BaseUrl() + "/user/shareJoinV4/user_id/" + CustomerApplication.getInstance().getUser_2().getUser_id() + "/time/" + System.currentTimeMillis());
                            mContext.startActivity(inviteIntent);
                        }
                    });
                    tv_get.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Task rewards pass an empty path, which is how the callback tells
                            // them apart from store rebates.
                            mItemCallBack.getReward(getFinalPositionOnList(baseViewHolder),"");
                        }
                    });
                }
                break;
            case 2:
                if (assetsItemType.getType() == 2){
                    AssetsGetStoreRebate mdata = (AssetsGetStoreRebate) assetsItemType;
                    TextView tv_title = baseViewHolder.getView(R.id.tv_store);
                    TextView tv_content = baseViewHolder.getView(R.id.tv_content);
                    TextView tv_get = baseViewHolder.getView(R.id.tv_get);
                    tv_title.setText(mdata.getStore_name());
                    tv_content.setText(mdata.getRemark());
                    List<List<List<String>>> lists = new ArrayList<>();
                    lists.add(mdata.getBox_reward() );
                    tv_get.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Store rebates pass their reward id as the path so the caller knows
                            // which rebate to claim.
                            mItemCallBack.getReward(getFinalPositionOnList(baseViewHolder),
                                    ((AssetsGetStoreRebate)assetsItemType).getReward_id());
                        }
                    });
                }
                break;
            default:
                break;
        }

    }
}
