/*
 * Stand-in for Spotlight (com.wooplr.spotlight), written from the app's calls.
 */
package com.wooplr.spotlight;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wooplr.spotlight.prefs.PreferencesManager;
import com.wooplr.spotlight.utils.SpotlightListener;

/**
 * 引导层：盖在整个界面上的半透明遮罩，目标 View 处留出圆形亮区并描圈，
 * 从圈边引出一条线，线端显示标题和副标题。用户点掉后记下 usageId 并回调监听。
 */
public class SpotlightView extends View {

    private final Activity activity;
    private final SpotlightConfig config;
    private final View target;
    private final CharSequence headingText;
    private final CharSequence subHeadingText;
    private final String usageId;
    private final SpotlightListener listener;

    private final float dp;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subHeadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final int[] location = new int[2];

    private float lineProgress;
    private float textAlpha;
    private boolean dismissed;

    private SpotlightView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        config = builder.config;
        target = builder.target;
        headingText = builder.headingText;
        subHeadingText = builder.subHeadingText;
        usageId = builder.usageId;
        listener = builder.listener;

        dp = getResources().getDisplayMetrics().density;
        maskPaint.setColor(config.maskColor);
        linePaint.setColor(config.lineAndArcColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * dp);
        headingPaint.setColor(config.headingTvColor);
        headingPaint.setTextAlign(Paint.Align.CENTER);
        headingPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.headingTvSize, getResources().getDisplayMetrics()));
        // The subheading colour is fixed to white, because this config has no subheading colour.
        // The library's config also carries that colour as a setting.
        subHeadingPaint.setColor(Color.WHITE);
        subHeadingPaint.setTextAlign(Paint.Align.CENTER);
        subHeadingPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.subHeadingTvSize, getResources().getDisplayMetrics()));
        setFocusableInTouchMode(true);
    }

    /**
     * 加到 Activity 的窗口最上层并开始动画：遮罩淡入、画线、文字淡入。
     */
    private void show() {
        new PreferencesManager(activity).setDisplayed(usageId);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();

        ObjectAnimator intro = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        // When reveal is turned off, the mask appears at once, with a zero-length fade. The
        // library instead fades the mask in when reveal is off. When reveal is on, the library
        // uses a circular reveal, while this stub always plays an alpha fade.
        intro.setDuration(config.revealAnimationEnabled ? config.introAnimationDuration : 0);
        ValueAnimator line = ValueAnimator.ofFloat(0f, 1f);
        line.setDuration(config.lineAnimationDuration);
        line.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lineProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator text = ValueAnimator.ofFloat(0f, 1f);
        text.setDuration(config.fadingTextDuration);
        text.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textAlpha = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(new Animator[]{intro, line, text});
        set.start();
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onUserClicked(usageId);
        }
    }

    private float targetCenterX() {
        getLocationInWindow(location);
        int x = location[0];
        target.getLocationInWindow(location);
        return location[0] - x + target.getWidth() / 2f;
    }

    private float targetCenterY() {
        getLocationInWindow(location);
        int y = location[1];
        target.getLocationInWindow(location);
        return location[1] - y + target.getHeight() / 2f;
    }

    private float targetRadius() {
        return Math.max(target.getWidth(), target.getHeight()) / 2f + 10 * dp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = targetCenterX();
        float cy = targetCenterY();
        float r = targetRadius();

        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawCircle(cx, cy, r, linePaint);

        // 目标在上半屏时线和文字往下画，否则往上画
        boolean below = cy < getHeight() / 2f;
        float lineLength = 60 * dp * lineProgress;
        float lineStart = below ? cy + r : cy - r;
        float lineEnd = below ? lineStart + lineLength : lineStart - lineLength;
        canvas.drawLine(cx, lineStart, cx, lineEnd, linePaint);

        if (textAlpha > 0) {
            headingPaint.setAlpha((int) (Color.alpha(config.headingTvColor) * textAlpha));
            subHeadingPaint.setAlpha((int) (255 * textAlpha));
            Paint.FontMetrics hfm = headingPaint.getFontMetrics();
            Paint.FontMetrics sfm = subHeadingPaint.getFontMetrics();
            float gap = 12 * dp;
            float headingBaseline;
            float subHeadingBaseline;
            if (below) {
                headingBaseline = lineEnd + gap - hfm.ascent;
                subHeadingBaseline = headingBaseline + hfm.descent + gap / 2 - sfm.ascent;
            } else {
                subHeadingBaseline = lineEnd - gap - sfm.descent;
                headingBaseline = subHeadingBaseline + sfm.ascent - gap / 2 - hfm.descent;
            }
            drawText(canvas, headingText, cx, headingBaseline, headingPaint);
            drawText(canvas, subHeadingText, cx, subHeadingBaseline, subHeadingPaint);
        }
    }

    /**
     * 以线端为中心画文字，贴边时往里收，保证整行在屏幕内。
     */
    private void drawText(Canvas canvas, CharSequence text, float cx, float baseline, Paint paint) {
        if (text == null) {
            return;
        }
        String s = text.toString();
        float half = paint.measureText(s) / 2;
        float margin = 16 * dp;
        float x = Math.max(half + margin, Math.min(cx, getWidth() - half - margin));
        canvas.drawText(s, x, baseline, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean onTarget = Math.hypot(event.getX() - targetCenterX(), event.getY() - targetCenterY()) <= targetRadius();
            if (config.performClick && onTarget) {
                target.performClick();
            }
            if (config.dismissOnTouch) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && config.dismissOnBackpress) {
            dismiss();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public static class Builder {

        private final Activity activity;
        private SpotlightConfig config;
        private CharSequence headingText;
        private CharSequence subHeadingText;
        private String usageId;
        private View target;
        private SpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setConfiguration(SpotlightConfig config) {
            this.config = config;
            return this;
        }

        public Builder headingTvText(CharSequence headingText) {
            this.headingText = headingText;
            return this;
        }

        public Builder subHeadingTvText(CharSequence subHeadingText) {
            this.subHeadingText = subHeadingText;
            return this;
        }

        public Builder usageId(String usageId) {
            this.usageId = usageId;
            return this;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder setListener(SpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 该 usageId 的引导显示过时不再显示。
         */
        public SpotlightView show() {
            SpotlightView spotlightView = new SpotlightView(this);
            if (!new PreferencesManager(activity).isDisplayed(usageId)) {
                spotlightView.show();
            }
            return spotlightView;
        }
    }
}
