/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, BRVAH 2.x), which no registry serves
 * in the form the app calls. Written from the app's calls only; builds its views in code.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器：数据条目、头部（所有头部放在一个纵向 LinearLayout 里，占第 0 项）、
 * 加载更多（列表末尾一项，显示出来时请求下一页）。
 * 多布局：子类覆盖 getDefItemViewType / onCreateDefViewHolder，用 createBaseViewHolder 创建。
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    //头部和加载更多的条目类型（数据条目的类型由 getDefItemViewType 决定）
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;

    protected int mLayoutResId;

    protected List<T> mData;

    private LinearLayout mHeaderLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;

    //正在加载下一页
    private boolean mLoading;

    //没有更多数据
    private boolean mLoadMoreEnd;

    /**
     * 加载更多监听：列表滑到末尾时调用
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * @param position 数据列表中的位置
     */
    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * 替换数据，并重新开启加载更多
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    // ---------- 头部 ----------

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout == null) {
            return;
        }
        mHeaderLayout.removeView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (mHeaderLayout == null) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /**
     * 头部所占的条目数：有头部时为 1
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---------- 加载更多 ----------

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        notifyDataSetChanged();
    }

    /**
     * 本页加载完成，可以继续加载下一页
     */
    public void loadMoreComplete() {
        mLoading = false;
        notifyDataSetChanged();
    }

    /**
     * 没有更多数据了
     */
    public void loadMoreEnd() {
        // Unlike BRVAH's loadMoreEnd(boolean gone), this takes no argument, so the end row always
        // stays visible with its text instead of being hidden.
        mLoading = false;
        mLoadMoreEnd = true;
        notifyDataSetChanged();
    }

    //有数据且设置了监听时，列表末尾显示加载更多
    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && mData.size() > 0 ? 1 : 0;
    }

    // ---------- 多布局 ----------

    /**
     * 数据条目的类型，默认都是 0
     *
     * @param position 数据列表中的位置
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * 创建数据条目的 ViewHolder，默认用构造时的布局
     */
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    // ---------- RecyclerView.Adapter ----------

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(mHeaderLayout);
            case LOADING_VIEW:
                return new BaseViewHolder(createLoadMoreView(parent.getContext()));
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    //加载更多条目：一行居中的文字
    private View createLoadMoreView(Context context) {
        // The load-more row is a plain TextView built in code, whereas BRVAH uses a LoadMoreView
        // layout with loading, fail and end states; there is no load-failed state or loadMoreFail
        // here.
        TextView textView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density + 0.5f)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(14);
        return textView;
    }

    //显示加载更多条目：没有更多时提示，否则请求下一页
    private void bindLoadMoreView(BaseViewHolder holder) {
        TextView textView = (TextView) holder.itemView;
        if (mLoadMoreEnd) {
            textView.setText("没有更多数据了");
            return;
        }
        textView.setText("正在加载...");
        if (!mLoading) {
            mLoading = true;
            //不在 RecyclerView 布局过程中回调，回调里可以直接改数据
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }
}
