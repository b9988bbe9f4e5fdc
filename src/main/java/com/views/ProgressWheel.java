/*
 * Draws a 270-degree arc inside a square centred in the padded area. After spin(), each onDraw
 * advances the start angle by the time elapsed and asks for another frame. The arc bounds are
 * recomputed when the size or bar width changes.
 */
package com.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载圈：一段圆弧，spin() 后持续旋转。
 */
public class ProgressWheel extends View {

    /** 每秒转过的角度 */
    private static final float SPIN_SPEED = 230f;
    /** 圆弧长度（度） */
    private static final float BAR_LENGTH = 270f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private int barWidth;
    private boolean isSpinning = false;
    private float progress = 0f;
    /**
     * Time of the last frame, used to turn elapsed milliseconds into degrees.
     */
    private long lastTimeAnimated = 0;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp, rounded to the nearest pixel.
        barWidth = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#D3A443"));
        barPaint.setStrokeWidth(barWidth);
    }

    public void setBarColor(int barColor) {
        barPaint.setColor(barColor);
        invalidate();
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        barPaint.setStrokeWidth(barWidth);
        updateBounds(getWidth(), getHeight());
        invalidate();
    }

    /** 开始旋转 */
    public void spin() {
        // Resetting the timestamp stops the first frame from counting time that passed before
        // spinning started.
        lastTimeAnimated = SystemClock.uptimeMillis();
        isSpinning = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    private void updateBounds(int w, int h) {
        int size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        // Inset by half the bar width so the stroke stays inside. A 100×60 view with no padding
        // and an 8 px bar gives size 60 and bounds 24,4 to 76,56.
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f + barWidth / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f + barWidth / 2f;
        circleBounds.set(left, top, left + size - barWidth, top + size - barWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSpinning) {
            long now = SystemClock.uptimeMillis();
            // A 50 ms gap adds 50 × 230 / 1000 = 11.5 degrees; the modulo keeps progress between 0
            // and 360.
            progress = (progress + (now - lastTimeAnimated) * SPIN_SPEED / 1000f) % 360f;
            lastTimeAnimated = now;
        }
        // Subtracting 90 makes angle 0 start at the top instead of at 3 o'clock.
        canvas.drawArc(circleBounds, progress - 90, BAR_LENGTH, false, barPaint);
        if (isSpinning && getVisibility() == VISIBLE) {
            // Frames are requested only while spinning and visible. Once hidden, the loop stops
            // until something else redraws the view.
            postInvalidateOnAnimation();
        }
    }
}
