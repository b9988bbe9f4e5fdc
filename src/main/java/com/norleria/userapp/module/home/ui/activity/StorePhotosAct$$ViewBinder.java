/*
 * Binds the single RecyclerView of StorePhotosAct by id and clears the field in unbind. bind
 * throws, naming the field, if the layout lacks that id.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class StorePhotosAct$$ViewBinder<T extends com.norleria.userapp.module.home.ui.activity.StorePhotosAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_photos, "field 'rv_photos'");
        target.rv_photos = finder.castView(view, R.id.rv_photos, "field 'rv_photos'");
    }

    @Override public void unbind(T target) {
        target.rv_photos = null;
    }
}
