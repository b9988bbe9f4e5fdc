/*
 * Bottom-anchored dialog with three NumberPickers for year, month and day. Changing year or month
 * recomputes the number of days in that month. Confirm dismisses the dialog and reports the year
 * as written and month and day padded to two digits. The year range defaults to the last hundred
 * years up to today, and today is selected at start.
 */
package com.views.city_select.datepick;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的年月日选择框，确定时以两位补零的文字回调（如 "1990"、"01"、"01"）。
 */
public class DatePicker extends Dialog {

    /** 选定日期回调 */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final NumberPicker np_year;
    private final NumberPicker np_month;
    private final NumberPicker np_day;
    /**
     * Optional; when null, confirm only closes the dialog.
     */
    private OnYearMonthDayPickListener onDatePickListener;

    /**
     * @param mode 0：年月日（页面只用到这一种）
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv_cancel = createButton(activity, "取消", pad);
        TextView tv_submit = createButton(activity, "确定", pad);
        tv_submit.setTextColor(Color.parseColor("#D3A443"));
        bar.addView(tv_cancel);
        // A zero-width spacer with weight 1 pushes confirm to the right edge.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tv_submit);
        root.addView(bar);

        LinearLayout pickers = new LinearLayout(activity);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        np_year = createPicker(activity, pickers);
        np_month = createPicker(activity, pickers);
        np_day = createPicker(activity, pickers);
        root.addView(pickers);

        Calendar today = Calendar.getInstance();
        // By default, years run from 100 years ago up to the current year.
        np_year.setMinValue(today.get(Calendar.YEAR) - 100);
        np_year.setMaxValue(today.get(Calendar.YEAR));
        np_month.setMinValue(1);
        np_month.setMaxValue(12);
        np_day.setMinValue(1);
        // Calendar months start at 0, so 1 is added to match the 1–12 picker.
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));

        // Only year and month listen for changes. When a shorter month lowers the day maximum,
        // NumberPicker clamps the day; 31 March switched to February 2024 becomes 29.
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        np_year.setOnValueChangedListener(changeListener);
        np_month.setOnValueChangedListener(changeListener);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                if (onDatePickListener != null) {
                    // Month 3 and day 7 are reported as "03" and "07"; the year is not padded.
                    onDatePickListener.onDatePicked(String.valueOf(np_year.getValue()),
                            twoDigits(np_month.getValue()), twoDigits(np_day.getValue()));
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        // Anchors the dialog to the bottom edge at full screen width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 年份范围 */
    public void setRange(int startYear, int endYear) {
        np_year.setMinValue(startYear);
        np_year.setMaxValue(endYear);
        // A new year range can clamp the selected year, so the day count is recomputed.
        updateDays();
    }

    /** 初始选中的日期，月份从 1 开始 */
    public void setSelectedItem(int year, int month, int day) {
        // Year and month are set before updateDays and the day after it, so a day such as 31 is
        // checked against the new month's length and not the old one.
        np_year.setValue(year);
        np_month.setValue(month);
        updateDays();
        np_day.setValue(day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    /** 按所选年月设置当月天数 */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Clearing removes leftover time fields from the current moment before the date is set.
        calendar.clear();
        calendar.set(np_year.getValue(), np_month.getValue() - 1, 1);
        // February 2023 gives 28, and February 2024 gives 29.
        np_day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static String twoDigits(int value) {
        // Locale.US makes sure the output uses ASCII digits.
        return String.format(Locale.US, "%02d", value);
    }

    private static TextView createButton(Activity activity, String text, int pad) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static NumberPicker createPicker(Activity activity, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(activity);
        // Blocking descendant focus stops the picker's inner text field from taking focus and
        // opening the soft keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
