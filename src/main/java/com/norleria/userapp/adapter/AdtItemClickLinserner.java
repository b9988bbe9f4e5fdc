/*
 * Callback for a click on an adapter row, given the clicked view and its position.
 */
package com.norleria.userapp.adapter;

import android.view.View;

public interface AdtItemClickLinserner {
    public void onItemClick(View view, int position);
}
