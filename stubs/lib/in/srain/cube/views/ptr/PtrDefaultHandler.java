// Stand-in for ultra-ptr's PtrDefaultHandler (in.srain.cube:ultra-ptr); the served 1.0.11 lacks
// PtrFrameLayout.setScrollToTopListener, so the whole package is replaced by this stand-in.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * 默认的下拉判断：内容已滚到顶部时才可下拉。
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /** 内容不能再向上滚动（已在顶部）时返回 true。 */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
