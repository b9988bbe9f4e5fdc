// Stand-in for ultra-ptr's PtrFrameLayout (in.srain.cube:ultra-ptr); the served 1.0.11 lacks
// setScrollToTopListener / ScrollToTopListener (HomeFragment calls them), so the whole package is
// replaced by this stand-in.
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新容器：一个头部和一个内容视图。内容在顶部时向下拖动露出头部，越过刷新线松手开始刷新，
 * refreshComplete() 后收回；收回到顶部时通知 ScrollToTopListener。
 */
public class PtrFrameLayout extends ViewGroup {

    /** 回到顶部（头部完全收回）时的回调。 */
    public interface ScrollToTopListener {
        void ScrollToTopCallback();
    }

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * These values are fixed here; the library uses the same defaults but lets them be changed
     * through setters and XML attributes.
     */
    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_CLOSE_HEADER = 1000;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private ScrollToTopListener mScrollToTopListener;

    private byte mStatus = PTR_STATUS_INIT;
    /** 内容当前下移的距离（像素）。 */
    private int mOffset;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mPulling;
    private boolean mPastSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return mContent;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setScrollToTopListener(ScrollToTopListener listener) {
        mScrollToTopListener = listener;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的子视图即内容；头部由代码加入
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the first child that is not mHeaderView becomes the content; the library
            // instead reads header and content ids from XML attributes or, with two children,
            // takes the first as header and the second as content.
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
            mContent.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int ht = top + lp.topMargin + mOffset - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(hl, ht, hl + mHeaderView.getMeasuredWidth(), ht + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + mOffset;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mLastY = e.getY();
                mPulling = false;
                mPastSlop = false;
                if (mAnimator != null && mOffset > 0) {
                    // 手指按住时停止收回动画
                    mAnimator.cancel();
                }
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                if (!mPastSlop) {
                    float totalY = e.getY() - mDownY;
                    // Before the slop is passed, a move that is more horizontal than vertical goes
                    // to the children; the library yields to horizontal moves only when that
                    // option is switched on, and it is off by default.
                    if (Math.abs(totalY) < mTouchSlop || Math.abs(totalY) < Math.abs(e.getX() - mDownX)) {
                        return super.dispatchTouchEvent(e);
                    }
                    mPastSlop = true;
                    dy = totalY;
                }
                mLastY = e.getY();
                boolean moveDown = dy > 0;
                boolean canMoveUp = mOffset > 0;
                boolean canPullDown = canMoveUp || mPtrHandler == null
                        || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
                if ((moveDown && canPullDown) || (!moveDown && canMoveUp)) {
                    if (!mPulling) {
                        mPulling = true;
                        // 交给下拉后，子视图收到取消，避免误点击
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    movePos(dy / RESISTANCE);
                    return true;
                }
                if (mPulling) {
                    return true;
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    onRelease();
                    return true;
                }
                if (mOffset > 0) {
                    onRelease();
                }
                return super.dispatchTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }

    /** 结束刷新，收回头部。 */
    public void refreshComplete() {
        if (mStatus == PTR_STATUS_LOADING) {
            mStatus = PTR_STATUS_COMPLETE;
            onUIChange(mStatus, false);
            animateTo(0, DURATION_TO_CLOSE_HEADER);
        }
    }

    /** 代码触发一次刷新：露出头部并调用 onRefreshBegin。 */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_LOADING;
        onUIChange(mStatus, true);
        animateTo(headerHeight(), DURATION_TO_CLOSE);
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /** 头部状态变化时调用，子类据此更新头部的显示。 */
    protected void onUIChange(byte status, boolean overRefreshLine) {
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private boolean overRefreshLine() {
        return mOffset >= headerHeight() * RATIO_OF_HEADER_HEIGHT_TO_REFRESH;
    }

    private void movePos(float delta) {
        int to = Math.max(0, (int) (mOffset + delta));
        if (to == mOffset) {
            return;
        }
        if (mStatus == PTR_STATUS_INIT && to > 0) {
            mStatus = PTR_STATUS_PREPARE;
        }
        setOffset(to);
        if (mStatus == PTR_STATUS_PREPARE) {
            onUIChange(mStatus, overRefreshLine());
        }
    }

    private void setOffset(int offset) {
        int change = offset - mOffset;
        mOffset = offset;
        mHeaderView.offsetTopAndBottom(change);
        mContent.offsetTopAndBottom(change);
        invalidate();
    }

    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE && overRefreshLine()) {
            mStatus = PTR_STATUS_LOADING;
            onUIChange(mStatus, true);
            animateTo(headerHeight(), DURATION_TO_CLOSE);
            if (mPtrHandler != null) {
                mPtrHandler.onRefreshBegin(this);
            }
        } else if (mStatus == PTR_STATUS_LOADING) {
            animateTo(headerHeight(), DURATION_TO_CLOSE);
        } else {
            animateTo(0, DURATION_TO_CLOSE);
        }
    }

    private void animateTo(final int to, int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (to == mOffset) {
            onScrollFinish();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mOffset, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!cancelled) {
                    onScrollFinish();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void onScrollFinish() {
        if (mOffset == 0 && mStatus != PTR_STATUS_LOADING) {
            onBackToTop();
        }
    }

    /** 头部完全收回：回到初始状态并通知回到顶部。 */
    private void onBackToTop() {
        mStatus = PTR_STATUS_INIT;
        onUIChange(mStatus, false);
        if (mScrollToTopListener != null) {
            mScrollToTopListener.ScrollToTopCallback();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
