/*
 * Draws six bordered boxes in a row and fills one dot for each character entered so far. A
 * keyboard drives it through addPassword, backspacePassword and removePassword, and each call
 * redraws the view. When the length reaches six, the finish listener gets the full string.
 */
package com.views.KeyboardPassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 6 位支付密码框：每格一个圆点，由外部键盘逐位输入，输满 6 位时回调 OnPasswordInputFinish。
 */
public class PasswordView extends View {

    private static final int LENGTH = 6;

    /**
     * Holds the characters entered so far; getPassword returns its contents and onDraw uses its
     * length.
     */
    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onFinishInput;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /** 追加一位，满 6 位时回调 */
    public void addPassword(String number) {
        // Once six characters are held, further input is ignored until a backspace or clear.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(number);
        invalidate();
        // The callback fires each time the length reaches exactly six after an append. Backspacing
        // and typing again fires it again.
        if (password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish(password.toString());
        }
    }

    /** 删除最后一位 */
    public void backspacePassword() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            invalidate();
        }
    }

    /** 清空 */
    public void removePassword() {
        password.setLength(0);
        invalidate();
    }

    public String getPassword() {
        return password.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each edge is inset by half the stroke width so the border lines stay inside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        // A 600 px wide view with no padding gives six cells of 100 px.
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) LENGTH;
        float top = getPaddingTop() + half;
        float bottom = getHeight() - getPaddingBottom() - half;
        // The dot radius is one eighth of the smaller of cell width and box height; 100 and 80
        // give a radius of 10.
        float radius = Math.min(cell, bottom - top) / 8;
        for (int i = 0; i < LENGTH; i++) {
            float left = getPaddingLeft() + cell * i;
            canvas.drawRect(left + half, top, left + cell - half, bottom, borderPaint);
            // Dots fill cells left to right, one for each character held.
            if (i < password.length()) {
                canvas.drawCircle(left + cell / 2, (top + bottom) / 2, radius, dotPaint);
            }
        }
    }
}
