package com.views.Scrollable;

import android.content.res.Resources;

import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseFragment;

/**
 * 可放进可滚动分页容器的页面：提供标题、标记、能否继续滚动，以及接住外层的惯性滑动。
 */
public abstract class BaseFmtScrollable<T extends BasePresenterImpl> extends BaseFragment<T> {

    /** 分页标题 */
    public abstract CharSequence getTitle(Resources r);

    /** 页面标记 */
    public abstract String getSelfTag();

    /** 内容在 direction 方向（负为向上）能否继续滚动 */
    public abstract boolean canScrollVertically(int direction);

    /** 外层滑动结束后，剩下的距离 y 交给页面自己滚动 */
    public abstract void onFlingOver(int y, long duration);
}
