/*
 * Assigns the three views that NearbyStoreListActivity uses: the fragment container, the address
 * text and the reload button. Each is looked up by id in the given source, and unbind clears them.
 * Every lookup is required, so a layout without one of these ids fails at bind time, with the
 * field named in the message.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class NearbyStoreListActivity$$ViewBinder<T extends com.norleria.userapp.module.home.ui.activity.NearbyStoreListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_fragment, "field 'fl_fragment'");
        target.fl_fragment = finder.castView(view, R.id.fl_fragment, "field 'fl_fragment'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_reload_location, "field 'tv_reload_location'");
        target.tv_reload_location = finder.castView(view, R.id.tv_reload_location, "field 'tv_reload_location'");
    }

    /**
     * Sets the same three fields that bind assigned back to null, dropping the activity's
     * references to its views.
     */
    @Override public void unbind(T target) {
        target.fl_fragment = null;
        target.tv_address = null;
        target.tv_reload_location = null;
    }
}
