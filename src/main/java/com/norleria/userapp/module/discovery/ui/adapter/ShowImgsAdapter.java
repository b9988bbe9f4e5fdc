/*
 * Read-only grid of image urls. Tapping a cell opens ImageActivity with the whole url list and the
 * tapped position. setImgs copies the list it receives and refreshes every cell.
 */
package com.norleria.userapp.module.discovery.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.utils.GlideUtil;
import com.views.ImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 只看的图片格子：点一张从这张开始看大图。
 */
public class ShowImgsAdapter extends RecyclerView.Adapter<ShowImgsAdapter.ViewHolder> {

    private BaseActivity activity;
    private ArrayList<String> imgs = new ArrayList<>();

    public ShowImgsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_show_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GlideUtil.loadImage(activity, imgs.get(position), holder.iv_img);
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageActivity.class);
                // The full list is sent every time, so the viewer can page through all images,
                // starting at pagerPosition.
                intent.putStringArrayListExtra("imgUrls", imgs);
                // The position is read at click time rather than captured during binding, so it
                // matches the cell's current place.
                intent.putExtra("pagerPosition", holder.getAdapterPosition());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }

    public void setImgs(List<String> imgUrls) {
        // A copy, so the caller's list can change without affecting the grid until setImgs is
        // called again.
        imgs = new ArrayList<>(imgUrls);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
