/*
 * Grid adapter for images picked for a post. Positions 0 to size-1 show the picked images, each
 * with a delete button. While fewer than MAX_IMGS are picked, one extra trailing cell opens the
 * picker through UIHelper.getPictures. The selection lives only in imgs: setImgs replaces it with
 * a copy, and deleting removes from it and reports the removed index to ImgsRemoveCallback.
 */
package com.norleria.userapp.module.discovery.ui.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布时选的图片：每张图右上角可删除；没选满时最后一格是"添加图片"，点它打开选图界面
 * （结果由所在页面的 onActivityResult 交给 UIHelper.showSeletedPictures 放回来）。
 */
public class PublishDynamicImgsAdapter extends RecyclerView.Adapter<PublishDynamicImgsAdapter.ViewHolder> {

    //最多选几张
    public static final int MAX_IMGS = 9;

    /**
     * 删除一张图片后的回调
     */
    public interface ImgsRemoveCallback {
        void removeCallback(int position);
    }

    private BaseActivity activity;
    private ImgsRemoveCallback imgsRemoveCallback;
    /**
     * Never null: it starts empty, and setImgs assigns a new list.
     */
    private ArrayList<Uri> imgs = new ArrayList<>();

    public PublishDynamicImgsAdapter(BaseActivity activity, ImgsRemoveCallback imgsRemoveCallback) {
        this.activity = activity;
        this.imgsRemoveCallback = imgsRemoveCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_publish_dynamic_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The add cell is the index just past the last image, and it exists only when getItemCount
        // adds it. Example: 3 images give 4 cells, and position 3 is the add cell.
        if (position == imgs.size()) {//添加图片
            holder.iv_img.setImageResource(R.drawable.discovery_add_img);
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.getPictures(activity, MAX_IMGS, imgs);
                }
            });
        } else {
            GlideUtil.loadImage(activity, imgs.get(position).toString(), holder.iv_img);
            holder.iv_delete.setVisibility(View.VISIBLE);
            // A recycled view may have been the add cell before, so its click listener is cleared.
            holder.iv_img.setOnClickListener(null);
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, because earlier
                    // deletions shift indices. Example: after image 0 is deleted, the image bound
                    // at 1 now sits at 0.
                    int index = holder.getAdapterPosition();
                    imgs.remove(index);
                    // A full refresh, so the add cell comes back once the count drops below
                    // MAX_IMGS. The callback runs after the list has already shrunk.
                    notifyDataSetChanged();
                    imgsRemoveCallback.removeCallback(index);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // 没选满时多一格"添加图片"
        return imgs.size() < MAX_IMGS ? imgs.size() + 1 : imgs.size();
    }

    public List<Uri> getImgs() {
        // Returns the adapter's own list, so changes made by the caller alter what is shown,
        // without a notify.
        return imgs;
    }

    public void setImgs(ArrayList<Uri> uris) {
        // Copies the given list, so later changes to the caller's list do not affect the adapter.
        imgs = new ArrayList<>(uris);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
