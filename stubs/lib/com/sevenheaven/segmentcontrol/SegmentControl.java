/*
 * Stand-in for SegmentControl (com.sevenheaven.segmentcontrol), written from the app's calls.
 */
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分段选择控件：按 setText 的文字等分成若干段，选中段填充颜色；点击某段时选中它并回调其下标。
 */
public class SegmentControl extends View {

    /**
     * One fixed colour is used for the fill, the frame, the dividers and the unselected text. The
     * library takes its colours, corner radius and segment texts from layout attributes, which
     * this stub never reads; here the texts come only from setText.
     */
    private static final int COLOR = 0xFFE4A55A;

    private String[] texts = new String[0];
    private int selectedIndex;
    private OnSegmentControlClickListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final RectF rect = new RectF();

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String... texts) {
        this.texts = texts;
        requestLayout();
        invalidate();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String text : texts) {
            textWidth = Math.max(textWidth, textPaint.measureText(text));
        }
        int width = (int) ((textWidth + 24 * dp) * texts.length) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent + 16 * dp) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.length == 0) {
            return;
        }
        float stroke = Math.max(1, dp);
        float radius = 4 * dp;
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float right = getWidth() - getPaddingRight() - stroke / 2;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        float segmentWidth = (right - left) / texts.length;

        // 选中段：先填满整个圆角框再裁剪到该段
        canvas.save();
        canvas.clipRect(left + segmentWidth * selectedIndex, top, left + segmentWidth * (selectedIndex + 1), bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restore();

        // 外框与分隔线
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRoundRect(rect, radius, radius, paint);
        for (int i = 1; i < texts.length; i++) {
            canvas.drawLine(left + segmentWidth * i, top, left + segmentWidth * i, bottom, paint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < texts.length; i++) {
            textPaint.setColor(i == selectedIndex ? Color.WHITE : COLOR);
            canvas.drawText(texts[i], left + segmentWidth * i + segmentWidth / 2, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (texts.length == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float segmentWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / texts.length;
            int index = (int) ((event.getX() - getPaddingLeft()) / segmentWidth);
            if (index >= 0 && index < texts.length) {
                setSelectedIndex(index);
                if (listener != null) {
                    listener.onSegmentControlClick(index);
                }
            }
        }
        return true;
    }

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }
}
