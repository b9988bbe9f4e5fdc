/*
 * Builds a non-cancellable dialog in code with a title, a horizontal progress bar scaled 0–100 and
 * a right-aligned percentage label. The caller sets the label text and bar value through
 * setUpdateProgress.
 */
package com.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载更新的进度框：进度条和进度文字，不可取消。
 */
public class UpdateProgressDialog extends Dialog {

    private final ProgressBar pb_update;
    private final TextView tv_progress;

    public UpdateProgressDialog(Context context) {
        super(context);
        // Both calls are needed: the first blocks the back key and the second blocks taps outside
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView tv_title = new TextView(context);
        tv_title.setText("正在下载新版本");
        tv_title.setTextColor(Color.parseColor("#333333"));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(tv_title);

        pb_update = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 lets the progress value be passed in directly as a percentage.
        pb_update.setMax(100);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad / 2;
        root.addView(pb_update, lp);

        tv_progress = new TextView(context);
        tv_progress.setText("0%");
        // Gravity END keeps the percentage under the right end of the bar.
        tv_progress.setGravity(Gravity.END);
        tv_progress.setTextColor(Color.parseColor("#666666"));
        root.addView(tv_progress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /**
     * @param text     进度文字，如 "45%"
     * @param progress 百分比 0-100
     */
    public void setUpdateProgress(String text, long progress) {
        tv_progress.setText(text);
        // The label and the bar are set separately, so the caller keeps the text and the number
        // consistent. The long is cast to int.
        pb_update.setProgress((int) progress);
    }
}
