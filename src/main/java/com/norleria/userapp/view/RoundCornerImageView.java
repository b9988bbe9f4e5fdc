/*
 * Clips the image's drawing to a rounded rectangle that covers the whole view. The rectangle is
 * rebuilt on every draw, so size changes need no extra handling.
 */
package com.norleria.userapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：按 6dp 圆角裁剪
 */
public class RoundCornerImageView extends ImageView {

    //圆角半径 dp
    private static final float RADIUS_DP = 6;

    /**
     * Both objects are reused across draws so that onDraw allocates nothing.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts dp to pixels, e.g. at density 3.0 the radius is 18 px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // save and restore bracket the clip so it does not affect anything drawn after this view
        // on the same canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
