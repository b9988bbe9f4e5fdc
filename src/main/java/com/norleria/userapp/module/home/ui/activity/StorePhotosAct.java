/*
 * Shows a store's photos in a two-column grid and opens a full-screen viewer on tap. initView
 * takes the photo list from the intent extra "Photos" and hands it to PhotoListAdt. Each cell
 * loads its image through GlideUtil. A tap passes every photo URL, plus the tapped cell's
 * position, to ImageActivity.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseAdapter;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.StorePhoto;
import com.norleria.userapp.utils.GlideUtil;
import com.views.ImageActivity;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.act_store_photos)
public class StorePhotosAct extends BaseActivity<BasePresenterImpl> implements BaseView {
	@Bind(R.id.rv_photos)
	RecyclerView rv_photos;
	PhotoListAdt adt;
	List<StorePhoto> mPhotos;
	@Override
	protected void onClickBackFinishBefore() {

	}

	@Override
	protected void initView() {
		mPhotos=new ArrayList<>();
		// The list is used as passed in the extra, and the adapter and the click handler both read
		// this same mPhotos list.
		mPhotos = (List<StorePhoto>) getIntent().getSerializableExtra("Photos");
		adt=new PhotoListAdt(this, R.layout.item_store_photo_list, mPhotos);
		rv_photos.setAdapter(adt);
		rv_photos.setLayoutManager(new GridLayoutManager(this, 2));
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * An inner class, so that cell clicks can read the activity's mPhotos and call startActivity
	 * directly.
	 */
	class PhotoListAdt extends BaseAdapter<StorePhoto> {

		public PhotoListAdt(Context ctx, int layoutResId, List<StorePhoto> data) {
			super(ctx, layoutResId, data);
		}


		@Override
		protected void convert(final BaseViewHolder baseViewHolder, StorePhoto storePhoto) {
			ImageView iv_img = baseViewHolder.getView(R.id.iv_img);
			GlideUtil.loadImage(mContext, storePhoto.getImg_url(), iv_img);


			baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// URLs are collected from mPhotos at click time, in list order. The whole list
					// is sent rather than only the tapped photo, and the cell position goes
					// alongside it under pagerPosition.
					ArrayList<String> imgs = new ArrayList<>();
					for (int i = 0; i < mPhotos.size(); i++) {
						imgs.add(mPhotos.get(i).getImg_url());
					}

					Intent intent = new Intent(mContext, ImageActivity.class);
					intent.putStringArrayListExtra("imgUrls", imgs);
					intent.putExtra("pagerPosition", getFinalPositionOnList(baseViewHolder));
					startActivity(intent);
				}
			});
		}

	}
}
