/*
 * Binds a store comment into an item_store_comment row: avatar, text, nickname and time, an
 * optional merchant reply, and an image area laid out by how many images the comment has. A single
 * image fills iv_one_image and opens ImageActivity on tap. Two or four images go to
 * UIHelper.loadImagesList2 and any other count goes to loadImagesList3, both drawing into
 * ll_images_root. Each visibility is set on every bind because rows are recycled and may still
 * show the state of an earlier comment.
 */
package com.norleria.userapp.module.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.common.ImageEntity;
import com.norleria.userapp.bean.home.StoreComment;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;
import com.views.ImageActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentAdapter extends BaseAdapter<StoreComment>{

    public StoreCommentAdapter(Context ctx, List<StoreComment> data) {
        super(ctx, R.layout.item_store_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final StoreComment storeComment) {

        ImageView iv_one_image = (ImageView) baseViewHolder.getView(R.id.iv_one_image);
        ImageView iv_user_portrait = (ImageView) baseViewHolder.getView(R.id.iv_user_portrait);
        RelativeLayout rl_images_layout = (RelativeLayout) baseViewHolder.getView(R.id.rl_images_layout);
        LinearLayout ll_images_root = (LinearLayout) baseViewHolder.getView(R.id.ll_images_root);

        GlideUtil.loadImage(mContext, storeComment.getAvatar(), iv_user_portrait);

        baseViewHolder.setText(R.id.tv_content, storeComment.getContent());
        baseViewHolder.setText(R.id.tv_user_name, storeComment.getNickname());
        baseViewHolder.setText(R.id.tv_publish_time, storeComment.getAdd_time());

        // Only the first reply in the list is shown, under the store name it came from; a null or
        // empty list hides the reply block.
        if(storeComment.getReply_list()!=null&&storeComment.getReply_list().size()>0){
            baseViewHolder.setVisible(R.id.ll_comments, true);
            baseViewHolder.setText(R.id.tv_comment_user_name, storeComment.getReply_list().get(0).getStore_name());
            baseViewHolder.setText(R.id.tv_comment_content, storeComment.getReply_list().get(0).getContent());
        }else{
            baseViewHolder.setVisible(R.id.ll_comments, false);
        }


        // A null or empty image list hides the whole image area, and the inner visibility settings
        // below are then left as they were.
        if(storeComment.getImg_list()!=null&&storeComment.getImg_list().size()>0){
            rl_images_layout.setVisibility(View.VISIBLE);
            if (storeComment.getImg_list().size() == 1) {
                ll_images_root.setVisibility(View.GONE);
                iv_one_image.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(mContext, storeComment.getImg_list().get(0).getImage_original(), iv_one_image);
                iv_one_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The viewer receives every original image URL and starts at index 0; this
                        // branch is reached only for one image, so the list holds a single URL.
                        Intent intent = new Intent(mContext, ImageActivity.class);

                        ArrayList<String> list = new ArrayList<String>();
                        for(StoreComment.ImgList img:storeComment.getImg_list()){
                            list.add(img.getImage_original());
                        }
                        intent.putStringArrayListExtra("imgUrls", list);
                        intent.putExtra("pagerPosition", 0);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Example: 2 or 4 images take this branch, while 3, 5 or more fall to the else
                // branch and loadImagesList3.
                if(storeComment.getImg_list().size()==2||storeComment.getImg_list().size()==4){
                    ll_images_root.setVisibility(View.VISIBLE);
                    iv_one_image.setVisibility(View.GONE);
                    // The comment's images are copied into ImageEntity objects, keeping the
                    // original and thumbnail URLs, because the UIHelper loaders take that type.
                    List<ImageEntity> imageEntities = new ArrayList<>();
                    for(StoreComment.ImgList img:storeComment.getImg_list()){
                        ImageEntity ie = new ImageEntity();
                        ie.setImage_original(img.getImage_original());
                        ie.setImage_thumb(img.getImage_thumb());
                        imageEntities.add(ie);
                    }
                    UIHelper.loadImagesList2(mContext, imageEntities, ll_images_root);
                }else{
                    ll_images_root.setVisibility(View.VISIBLE);
                    iv_one_image.setVisibility(View.GONE);
                    List<ImageEntity> imageEntities = new ArrayList<>();
                    for(StoreComment.ImgList img:storeComment.getImg_list()){
                        ImageEntity ie = new ImageEntity();
                        ie.setImage_original(img.getImage_original());
                        ie.setImage_thumb(img.getImage_thumb());
                        imageEntities.add(ie);
                    }
                    UIHelper.loadImagesList3(mContext, imageEntities, ll_images_root);
                }
            }

        }else{
            rl_images_layout.setVisibility(View.GONE);
        }

    }


}
