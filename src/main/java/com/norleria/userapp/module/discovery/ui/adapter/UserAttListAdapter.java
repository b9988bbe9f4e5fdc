/*
 * Shows a horizontal or grid strip of user avatars in a RecyclerView. Tapping an avatar opens
 * VipClubUserActivity for that user. The list comes from the constructor or setAtts, and both
 * share the atts field that binding and clicks read.
 */
package com.norleria.userapp.module.discovery.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.VipClubUserFlowInfo;
import com.norleria.userapp.module.discovery.ui.activity.VipClubUserActivity;
import com.norleria.userapp.utils.GlideUtil;
import com.views.CircleImageView;

import java.util.List;

public class UserAttListAdapter extends RecyclerView.Adapter<UserAttListAdapter.ViewHolder> {

    private Context context;
    /**
     * Can be null. getItemCount then reports zero, so binding never reads it in that state.
     */
    private List<VipClubUserFlowInfo> atts;

    public UserAttListAdapter(Context context, List<VipClubUserFlowInfo> atts) {
        this.context = context;
        this.atts = atts;
    }

    @Override
    public UserAttListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item layout's root layout params are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_att_portrait, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Avatar loading goes through GlideUtil with the adapter's context.
        GlideUtil.loadImage(context, atts.get(position).getAvatar(), holder.civ_user_portrait);
        holder.civ_user_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads atts at click time using the index captured at bind time. If
                // atts has been replaced or shrunk since then without a rebind, the index may
                // point at a different user or be out of range.
                Intent intent = new Intent(context, VipClubUserActivity.class);
                // The other user's id is passed under the key "id" for the opened activity to
                // read.
                intent.putExtra("id", atts.get(position).getOthers_id());
                // Starting an activity from this context needs it to be an Activity, or else the
                // intent needs a new-task flag.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return atts == null ? 0 : atts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView civ_user_portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            civ_user_portrait = (CircleImageView) itemView.findViewById(R.id.civ_user_portrait);
        }
    }

    /**
     * Replaces the list wholesale and redraws every item, with no diffing.
     */
    public void setAtts(List<VipClubUserFlowInfo> atts) {
        this.atts = atts;
        notifyDataSetChanged();
    }
}
