/*
 * A collapsible delivery-method picker: tapping the header or the list animates the list's height
 * open or shut over 200 ms. Checking localBtn or sendBtn sets isToShop and notifies an optional
 * UiCallBack with "0" or "1", then collapses the list. Every collapse copies the checked button's
 * label into the header text. isExpand and isToShop expose the current state to callers, and
 * setCallBack must be called before a pick for the caller to be notified of it.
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

public class ReceiveTypeLayout extends LinearLayout {
    private ImageView mIconExpand;
    private TextView typeTv;
    private RadioGroup typeGroup;
    private LinearLayout mHandleView, mContentView;
    private Animation animationUp, animationDown;
    private boolean isExpand;
    /**
     * True for localBtn and false for sendBtn. Stays false until one of them is checked.
     */
    private boolean isToShop = false;
    private Context mContext;
    /**
     * Optional. While null, a selection only updates isToShop and the header text.
     */
    private UiCallBack callBack;

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isToShop() {
        return isToShop;
    }

    public ReceiveTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    int mContentHeight = 0;
    int mTitleHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural list height, measured once with an UNSPECIFIED height spec (0) and later fixed
        // into the DropDownAnim instances when they are first built.
        if (mContentHeight == 0) {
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
        mHandleView = (LinearLayout) findViewById(R.id.Ll_select_get);
        mContentView = (LinearLayout) findViewById(R.id.receiveTypeContainer);
        // Unlike the payment picker, the radio group here is a separate view inside the expanding
        // container.
        typeGroup = (RadioGroup) findViewById(R.id.typeGroup);
        typeTv = (TextView) findViewById(R.id.typeTv);
        //默认按钮监听
        mHandleView.setOnClickListener(new ExpandListener());
        mContentView.setOnClickListener(new ExpandListener());
        typeGroup.setOnCheckedChangeListener(new AddressSelectedListener());
        mContentView.setVisibility(GONE);
    }

    public void setCallBack(UiCallBack callBack) {
        this.callBack = callBack;
    }

    private class ExpandListener implements OnClickListener {

        @Override
        public final void onClick(View v) {
            if (!isExpand) {
                open();
            } else {
                close();
            }
        }
    }

    public void open() {
        // Clearing here, not in the click listener, means direct calls to open and close also
        // cancel a running animation.
        clearAnimation();
        if (animationDown == null) {
            animationDown = new DropDownAnim(mContentView, mContentHeight, true);
            animationDown.setDuration(200);
        }
        startAnimation(animationDown);
        mContentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animalpha));
        isExpand = true;
    }

    public void close() {
        clearAnimation();
        // Requires a checked button in typeGroup. Its label replaces the header text on every
        // close, including a plain tap on the header.
        String type = ((RadioButton) ReceiveTypeLayout.this.findViewById(typeGroup.getCheckedRadioButtonId())).getText().toString();
        typeTv.setText(type);
        isExpand = false;
        // Built lazily like animationDown, using whatever mContentHeight is at the first close.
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
            // Opening scales from 0 up to targetHeight and closing does the reverse. For example,
            // targetHeight 400 at interpolatedTime 0.75 gives 300 when opening and 100 when
            // closing.
            if (down)
                newHeight = (int) (targetHeight * interpolatedTime);
            else
                newHeight = (int) (targetHeight * (1 - interpolatedTime));


            view.getLayoutParams().height = newHeight;
            view.requestLayout();

            // The container starts GONE, so the first frame makes it visible. After closing it
            // remains VISIBLE at height 0.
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
            return true;
        }
    }

    private class AddressSelectedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The callback gets "0" for localBtn (isToShop true) and "1" for sendBtn. Any other id
            // changes nothing before the close.
            switch (checkedId) {
                case R.id.localBtn:
                    isToShop = true;
                    if (callBack != null)
                        callBack.callBack("0");
                    break;
                case R.id.sendBtn:
                    isToShop = false;
                    if (callBack != null)
                        callBack.callBack("1");
                    break;

                default:
                    break;
            }
            // close also writes the newly checked label into typeTv.
            close();
        }


    }
}
