/*
 * Stand-in for FlycoDialog (com.flyco.dialog), written from the app's calls.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * ActionSheetDialog 条目点击回调，position 为条目下标。
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
