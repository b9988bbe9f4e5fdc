/*
 * A collapsible payment-method picker. Tapping the header row or the list toggles a 200 ms height
 * animation of the list. Checking a radio button copies its label into the header, swaps the
 * header icon, records a payment code and collapses the list. The list's natural height is
 * measured once in onMeasure and then fixed into each DropDownAnim when that animation is first
 * built, so measuring must happen before the first open. Callers read the chosen code through
 * getPayType.
 */
package com.norleria.userapp.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norleria.userapp.R;

public class PayTypeLayout extends LinearLayout {
    private ImageView mIconExpand;
    private TextView payTv;
    private ImageView payIconIv;
    private RadioGroup typeGroup;
    private LinearLayout mHandleView, mContentView;
    private Animation animationUp, animationDown;
    private boolean isExpand;
    private Context mContext;
    /**
     * Payment code read by callers. "2" is the value walletBtn sets, so before any button is
     * checked the code already equals the wallet choice.
     */
    private String payType = "2";

    public String getPayType() {
        return payType;
    }

    public PayTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Cached natural height of the list. Zero means not yet measured, so onMeasure keeps measuring
     * until it gets a non-zero height.
     */
    int mContentHeight = 0;
    int mTitleHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContentHeight == 0) {
            // A height spec of 0 is UNSPECIFIED mode with size 0, so the list reports the full
            // height it wants. That is the height the open animation grows to.
            mContentView.measure(widthMeasureSpec, 0);
            mContentHeight = mContentView.getMeasuredHeight();

        }
        if (mTitleHeight == 0) {
            mHandleView.measure(widthMeasureSpec, 0);
            mTitleHeight = mHandleView.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHandleView = (LinearLayout) findViewById(R.id.Ll_select_pay);
        mContentView = (LinearLayout) findViewById(R.id.payGroup);
        // mContentView and typeGroup resolve to the same payGroup view, so the radio group itself
        // is what expands and collapses.
        typeGroup = (RadioGroup) findViewById(R.id.payGroup);
        payIconIv = (ImageView) findViewById(R.id.payIconIv);
        payTv = (TextView) findViewById(R.id.payTv);
        //默认按钮监听
        mHandleView.setOnClickListener(new ExpandListener());
        mContentView.setOnClickListener(new ExpandListener());
        typeGroup.setOnCheckedChangeListener(new PaySelectedListener());
        // Starts collapsed. The first frame of the open animation makes it visible again.
        mContentView.setVisibility(GONE);
    }

    private class ExpandListener implements OnClickListener {

        @Override
        public final void onClick(View v) {
            // Cancels any expand or collapse still running on this layout before starting the
            // opposite one.
            clearAnimation();
            if (!isExpand) {
                open();
            } else {
                close();
            }
        }
    }

    public void open() {
        if (animationDown == null) {
            // Built lazily on the first open, so it keeps whatever mContentHeight was at that
            // moment. Later height changes are not picked up.
            animationDown = new DropDownAnim(mContentView, mContentHeight, true);
            animationDown.setDuration(200);
        }
        // The animation runs on this layout, but its frames resize mContentView. The alpha
        // animation runs on the list at the same time.
        startAnimation(animationDown);
        mContentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animalpha));
        isExpand = true;
    }

    public void close() {
        isExpand = false;
        if (animationUp == null) {
            animationUp = new DropDownAnim(mContentView, mContentHeight, false);
            animationUp.setDuration(200);
        }
        startAnimation(animationUp);
    }

    class DropDownAnim extends Animation {
        private int targetHeight;
        private View view;
        private boolean down;

        public DropDownAnim(View targetview, int vieweight, boolean isdown) {
            view = targetview;
            targetHeight = vieweight;
            down = isdown;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newHeight;
            if (down) {
                // Example: with targetHeight 300, interpolatedTime 0.5 gives 150 px when opening.
                // When closing, 0.25 gives 225 px, and the height ends at 0.
                newHeight = (int) (targetHeight * interpolatedTime);
            } else {
                newHeight = (int) (targetHeight * (1 - interpolatedTime));
            }
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
            // Needed because the list starts GONE. After a close it stays VISIBLE at height 0.
            if (view.getVisibility() == GONE) {
                view.setVisibility(VISIBLE);
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the framework that this animation changes layout size, not just drawing.
            return true;
        }
    }

    private class PaySelectedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // checkedId must belong to a RadioButton inside this layout. Its label goes into the
            // header whatever the id is.
            String type = ((RadioButton) PayTypeLayout.this.findViewById(checkedId)).getText().toString();
            payTv.setText(type);
            // Only walletBtn and alipayBtn change the icon and payType. Any other id keeps the
            // previous payType.
            switch (checkedId) {
                case R.id.walletBtn:
                    payIconIv.setImageResource(R.drawable.icon_balance_pay);
                    payType = "2";
                    break;
                case R.id.alipayBtn:
                    payIconIv.setImageResource(R.drawable.icon_pay_zfb);
                    payType = "1";
                    break;

                default:
                    break;
            }
            // Every selection collapses the list.
            close();
        }
    }
}
