// Stand-in for ultra-ptr's PtrClassicFrameLayout (in.srain.cube:ultra-ptr); the served 1.0.11 lacks
// PtrFrameLayout.setScrollToTopListener, so the whole package is replaced by this stand-in.
// The header is built in code (no resources).
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带经典头部（进度圈 + 提示文字）的下拉刷新容器。
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private ProgressBar mProgress;
    private TextView mTitle;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int pad = dp(context, 15);
        // This header holds only a progress circle and one text line; the library's classic header
        // also shows a rotating arrow and the time of the last refresh.
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, pad, 0, pad);

        mProgress = new ProgressBar(context);
        int size = dp(context, 20);
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(size, size);
        plp.rightMargin = dp(context, 10);
        header.addView(mProgress, plp);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTitle.setTextColor(Color.parseColor("#666666"));
        header.addView(mTitle);

        setHeaderView(header);
        onUIChange(PTR_STATUS_INIT, false);
    }

    @Override
    protected void onUIChange(byte status, boolean overRefreshLine) {
        switch (status) {
            case PTR_STATUS_LOADING:
                mProgress.setVisibility(View.VISIBLE);
                mTitle.setText("正在刷新...");
                break;
            case PTR_STATUS_COMPLETE:
                mProgress.setVisibility(View.GONE);
                mTitle.setText("刷新完成");
                break;
            default:
                mProgress.setVisibility(View.GONE);
                mTitle.setText(overRefreshLine ? "松开刷新" : "下拉刷新");
                break;
        }
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
