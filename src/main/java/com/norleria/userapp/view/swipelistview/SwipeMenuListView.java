/*
 * Wraps any ListAdapter so that each row becomes a SwipeRow: the original row view across the full
 * width, with the menu laid out just past its right edge and shown by scrolling the row.
 * dispatchTouchEvent records where a gesture starts and which row it hit, and closes any other
 * open row. onInterceptTouchEvent takes the gesture from child views once it turns horizontal.
 * onTouchEvent then moves the row with the finger and, on release, snaps it open or closed.
 * mOpenRow tracks the single open row and is cleared whenever that row is closed by a new adapter,
 * by rebinding or by a menu click.
 */
package com.norleria.userapp.view.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可左滑出菜单的 ListView：每行右侧放 SwipeMenuCreator 建的菜单，左滑过一半菜单宽度就停在打开处，
 * 点菜单项回调 OnMenuItemClickListener（返回 false 时收起菜单）。同一时间只开一行。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return false：收起菜单；true：菜单保持打开
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    /**
     * Distance in pixels a finger must move before a move can count as a swipe.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * The touched row's scrollX at press, so dragging an already open row continues from its open
     * position.
     */
    private int mStartScroll;
    private boolean mSwiping;
    /**
     * Row under the current gesture's press; null on headers, footers or empty space.
     */
    private SwipeRow mTouchRow;
    /**
     * The one row left open after the last swipe, or null.
     */
    private SwipeRow mOpenRow;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows of the old adapter are discarded, so a reference to one of them must not survive.
        mOpenRow = null;
        // A null adapter passes through unwrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            // The row is found on every press, even if no swipe follows, because the intercept and
            // touch handling depend on it.
            mTouchRow = rowAt((int) ev.getX(), (int) ev.getY());
            // 按到别的行时收起已打开的那一行
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                mOpenRow.close();
                mOpenRow = null;
            }
            // Example: a row open at 200 px is pressed, so a drag of 50 px to the right later
            // scrolls it to 200 - 50 = 150.
            mStartScroll = mTouchRow != null ? mTouchRow.getScrollX() : 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the gesture here stops a clickable row content from keeping a horizontal drag as
        // a press.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && isHorizontalSwipe(ev)) {
                    mSwiping = true;
                    // Keeps an enclosing scrollable parent from taking the rest of the horizontal
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // 列表自身不再把这次触摸当作点击或上下滚动
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // Example: pressed at x 300 on a closed row, now at x 220, gives a scroll of 0
                    // + 80 = 80, which scrollMenu clamps to between 0 and the menu width.
                    mTouchRow.scrollMenu(mStartScroll + (int) (mDownX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Half the menu width decides the outcome, e.g. with a 240 px menu, 130 opens
                    // and 120 closes.
                    if (mTouchRow.getScrollX() > mTouchRow.getMenuWidth() / 2) {
                        mTouchRow.open();
                        mOpenRow = mTouchRow;
                    } else {
                        mTouchRow.close();
                        mOpenRow = null;
                    }
                    // Consuming the release keeps the list from treating the end of a swipe as an
                    // item click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Needs a touched row that can swipe; disabled rows and rows without a menu report width 0.
     * After that, the move must pass the slop and be more horizontal than vertical, e.g. slop 16,
     * dx 20, dy 15 gives true, and dx 20, dy 25 gives false.
     */
    private boolean isHorizontalSwipe(MotionEvent ev) {
        if (mTouchRow == null || mTouchRow.getMenuWidth() == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        return dx > mTouchSlop && dx > dy;
    }

    private SwipeRow rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives an adapter position, while getChildAt counts from the first
        // visible row.
        View child = getChildAt(position - getFirstVisiblePosition());
        // Header and footer views are not SwipeRows, so touches on them never swipe.
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    /**
     * 把原适配器的每一行放进带菜单的行里
     */
    private class MenuAdapter extends BaseAdapter {

        /**
         * Forwards every query to the wrapped adapter; only getView differs, by wrapping each row.
         */
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Passes the inner adapter's change notices on, so the ListView reacts when the
            // wrapped data changes.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // Keeping the inner view types means recycled SwipeRows hold content of the same type,
            // which is then handed back as convertView.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
            } else {
                row = new SwipeRow(getContext());
            }
            // The row's current content is given as convertView so the inner adapter can rebind it
            // instead of inflating a new one.
            View content = mAdapter.getView(position, row.getContentView(), row);
            row.setContentView(content);
            // Adapters that are not BaseSwipListAdapter let every row swipe; otherwise the adapter
            // decides per position.
            boolean swipeEnable = !(mAdapter instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position);
            // A menu is created once per SwipeRow and kept when the row is recycled, so the
            // creator runs once per row view, not once per position.
            if (row.getMenu() == null && mMenuCreator != null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                mMenuCreator.create(menu);
                row.setMenu(menu);
            }
            row.setSwipeEnable(swipeEnable);
            row.setPosition(position);
            // A recycled row may still be scrolled open from its previous position, so every bind
            // starts closed.
            row.close();
            if (row == mOpenRow) {
                mOpenRow = null;
            }
            return row;
        }
    }

    /**
     * 一行：左边是原来的行，右边是菜单，左滑（scrollX）露出菜单
     */
    private class SwipeRow extends FrameLayout {

        private View mContentView;
        private LinearLayout mMenuView;
        private SwipeMenu mMenu;
        private int mPosition;
        private boolean mSwipeEnable = true;

        SwipeRow(Context context) {
            super(context);
        }

        View getContentView() {
            return mContentView;
        }

        /**
         * Rebinding the same view does nothing, which avoids removing and re-adding it on every
         * getView.
         */
        void setContentView(View content) {
            if (content == mContentView) {
                return;
            }
            if (mContentView != null) {
                removeView(mContentView);
            }
            mContentView = content;
            // Index 0 puts the content beneath the menu in child order.
            addView(content, 0);
        }

        SwipeMenu getMenu() {
            return mMenu;
        }

        /**
         * Called at most once per row, from getView, so the menu view is never added twice.
         */
        void setMenu(SwipeMenu menu) {
            mMenu = menu;
            mMenuView = new LinearLayout(getContext());
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                mMenuView.addView(createItemView(menu.getMenuItems().get(i), i));
            }
            addView(mMenuView);
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            // The item's width in pixels, and the full row height.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            itemView.setBackgroundDrawable(item.getBackground());
            if (item.getIcon() != null) {
                ImageView iconView = new ImageView(getContext());
                iconView.setImageDrawable(item.getIcon());
                itemView.addView(iconView);
            }
            if (item.getTitle() != null) {
                TextView titleView = new TextView(getContext());
                titleView.setText(item.getTitle());
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextColor(item.getTitleColor());
                // A size of 0 or less keeps the TextView's default size.
                if (item.getTitleSize() > 0) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                itemView.addView(titleView);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, keepOpen is false, so clicking any item closes the row.
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                    if (!keepOpen) {
                        close();
                        if (mOpenRow == SwipeRow.this) {
                            mOpenRow = null;
                        }
                    }
                }
            });
            return itemView;
        }

        void setPosition(int position) {
            mPosition = position;
        }

        void setSwipeEnable(boolean swipeEnable) {
            mSwipeEnable = swipeEnable;
        }

        int getMenuWidth() {
            // Reports 0 for disabled rows, which blocks swipe detection and clamps any scroll to
            // 0. The width is only valid after a measure pass.
            return mMenuView != null && mSwipeEnable ? mMenuView.getMeasuredWidth() : 0;
        }

        void scrollMenu(int x) {
            // Clamps to [0, menu width], e.g. with a 200 px menu, 250 becomes 200 and -30 becomes
            // 0.
            scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
        }

        void open() {
            scrollTo(getMenuWidth(), 0);
        }

        void close() {
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (mContentView != null) {
                measureChild(mContentView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = mContentView.getMeasuredHeight();
            }
            if (mMenuView != null) {
                // The menu gets unlimited width, so its width is the sum of the item widths, and
                // exactly the content's height, so the items fill the row vertically.
                mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            int height = bottom - top;
            if (mContentView != null) {
                mContentView.layout(0, 0, width, height);
            }
            if (mMenuView != null) {
                // The menu sits just past the right edge and is only seen when scrollX is above 0.
                mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
            }
        }
    }
}
