// Stand-in for ultra-ptr's PtrHandler (in.srain.cube:ultra-ptr); the served 1.0.11 lacks
// PtrFrameLayout.setScrollToTopListener, so the whole package is replaced by this stand-in.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * 下拉刷新的回调：是否允许下拉，以及开始刷新。
 */
public interface PtrHandler {

    /** 内容可以被拉下时返回 true。 */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** 松手越过刷新线或 autoRefresh 时调用一次；结束时调用 frame.refreshComplete()。 */
    void onRefreshBegin(PtrFrameLayout frame);
}
