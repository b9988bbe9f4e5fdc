/*
 * Builds a number pad in code: a 3:1 split with digit keys on the left and delete and confirm on
 * the right. Each key's click reads the tag on its view and passes it to onKey. onKey hands the
 * tag to InputCallback when one is set, or otherwise edits the target EditText at its cursor.
 * Password mode turns the point key into a clear key by swapping its label and tag. init should be
 * called before use so the callbacks and mode are in place.
 */
package com.views.KeyboardPassword;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：左边 0-9 和小数点（密码模式下为"清空"），右边删除和确认。
 * 普通模式把输入写进目标 EditText；有 InputCallback 时把按键交给它（"d" 删除一位，"c" 清空，其余为数字）。
 */
public class VirtualKeyboardView extends LinearLayout {

    /** 确认键回调 */
    public interface ConfirmCallback {
        void onConfirmCallback();
    }

    /** 按键回调：key 为数字、"."、"d"（删除）或 "c"（清空） */
    public interface InputCallback {
        void callback(String key);
    }

    /**
     * Key targets and callbacks, set through init; the callbacks may stay null.
     */
    private boolean isPassword;
    private EditText editText;
    private InputCallback inputCallback;
    private ConfirmCallback confirmCallback;

    private TextView tv_point;
    private TextView tv_confirm;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));

        LinearLayout keys = new LinearLayout(context);
        keys.setOrientation(VERTICAL);
        // The last row holds only "." and "0", and "0" gets weight 2 so that row still fills three
        // columns.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0"}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView tv = createKey(context, key, key);
                line.addView(tv, new LayoutParams(0, dp(55), "0".equals(key) ? 2 : 1));
                if (".".equals(key)) {
                    // The point key is kept so setPassWord can relabel it and change its tag.
                    tv_point = tv;
                }
            }
            keys.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(keys, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));

        LinearLayout side = new LinearLayout(context);
        side.setOrientation(VERTICAL);
        // Delete is 55 dp and confirm is 165 dp, so the side column is four 55 dp rows tall, the
        // same as the digit column.
        side.addView(createKey(context, "删除", "d"), new LayoutParams(LayoutParams.MATCH_PARENT, dp(55)));
        tv_confirm = new TextView(context);
        tv_confirm.setGravity(Gravity.CENTER);
        tv_confirm.setTextColor(Color.WHITE);
        tv_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        StateListDrawable confirmBg = new StateListDrawable();
        // Confirm shows gold when selected and gray otherwise; setConfirmButtonSelect toggles the
        // state.
        confirmBg.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.parseColor("#D3A443")));
        confirmBg.addState(new int[]{}, new ColorDrawable(Color.parseColor("#C8C8C8")));
        tv_confirm.setBackground(confirmBg);
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEnabled here is the keyboard view's own state, so disabling the keyboard
                // blocks confirm as well as the keys.
                if (isEnabled() && confirmCallback != null) {
                    confirmCallback.onConfirmCallback();
                }
            }
        });
        side.addView(tv_confirm, new LayoutParams(LayoutParams.MATCH_PARENT, dp(165)));
        addView(side, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * @param isPassword 是否密码模式
     * @param title      确认键上的文字
     * @param editText   普通模式下接收输入的输入框，可为空
     * @param inputCallback 按键回调，可为空；不为空时按键交给它
     * @param confirmCallback 确认键回调
     */
    public void init(boolean isPassword, String title, EditText editText, InputCallback inputCallback,
                     ConfirmCallback confirmCallback) {
        this.editText = editText;
        this.inputCallback = inputCallback;
        this.confirmCallback = confirmCallback;
        setPassWord(isPassword, title);
    }

    public boolean isPassWord() {
        return isPassword;
    }

    /** 切换密码模式并设置确认键文字 */
    public void setPassWord(boolean isPassword, String title) {
        this.isPassword = isPassword;
        tv_point.setText(isPassword ? "清空" : ".");
        // Changing the tag makes the same key send "c", which clears, instead of "." in password
        // mode.
        tv_point.setTag(isPassword ? "c" : ".");
        tv_confirm.setText(title);
    }

    /** 确认键是否高亮 */
    public void setConfirmButtonSelect(boolean select) {
        tv_confirm.setSelected(select);
    }

    private TextView createKey(Context context, String text, String key) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTag(key);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#EEEEEE")));
        bg.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        tv.setBackground(bg);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnabled()) {
                    // The tag is read at click time, so the point key sends whatever tag the
                    // current mode gave it.
                    onKey((String) v.getTag());
                }
            }
        });
        return tv;
    }

    private void onKey(String key) {
        // When a callback is set it gets every key, and the EditText is not changed.
        if (inputCallback != null) {
            inputCallback.callback(key);
            return;
        }
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        // A selection start of -1 means no cursor, so edits apply at the end; with text "12" the
        // input goes at index 2.
        if (start < 0) {
            start = text.length();
        }
        switch (key) {
            case "d":
                // Deletes the character before the cursor; at position 0 nothing happens.
                if (start > 0) {
                    text.delete(start - 1, start);
                }
                break;
            case "c":
                text.clear();
                break;
            default:
                // Digits and "." are inserted at the cursor as typed.
                text.insert(start, key);
                break;
        }
    }

    private int dp(int dp) {
        // Adding 0.5 rounds to the nearest pixel; 55 dp at density 2.75 is 151.25, which becomes
        // 151.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
