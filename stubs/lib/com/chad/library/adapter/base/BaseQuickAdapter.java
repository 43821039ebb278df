/*
 * Stand-in for the unserved list library (BaseRecyclerViewAdapterHelper): a RecyclerView adapter
 * over a live data list with one item layout, an optional header row, row and child click
 * listeners, and a load-more footer that asks the screen for the next page when the list end is
 * bound. Positions handed to listeners and getItem are data positions (the header not counted).
 * Written from this app's callers.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Fade-in item animation. */
    public static final int ALPHAIN = 0x00000001;

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    // ---- data ----

    /** Replaces all rows (the list is kept by reference) and re-arms load-more. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreView != null) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int before = getItemCount();
        int start = getHeaderLayoutCount() + mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, getItemCount() - before);
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        int before = getItemCount();
        mData.remove(position);
        notifyItemRangeRemoved(position + getHeaderLayoutCount(), before - getItemCount());
    }

    /** The live backing list. */
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ---- header ----

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---- listeners and animation ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Rows are shown without animating. */
    public void openLoadAnimation(int animationType) {
    }

    // ---- load more ----

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = listener;
        this.mRecyclerView = recyclerView;
    }

    /** The page arrived: the next time the list end is bound the next page is asked for. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /** No more pages: the footer says so and no further requests are made. */
    public void loadMoreEnd() {
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    /** The page failed: the footer offers a retry on tap. */
    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        if (mLoadMoreView == null) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(status);
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getHeaderLayoutCount() + mData.size());
        }
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener == null || mLoadMoreView == null || mData.isEmpty() ? 0 : 1;
    }

    /** Called when the footer (the list end) is bound: asks for the next page once, after the bind. */
    private void autoLoadMore() {
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        int dataPosition = position - header;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    /** The view type of the data row at a data position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The row layout for a data view type. */
    protected int getItemLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        final K holder;
        if (viewType == HEADER_VIEW) {
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(mLayoutInflater.inflate(mLoadMoreView.getLayoutId(), parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        } else {
            holder = createBaseViewHolder(mLayoutInflater.inflate(getItemLayoutId(viewType), parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            autoLoadMore();
            mLoadMoreView.convert(holder);
            return;
        }
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    /** Under a grid the header and the footer take a whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER_VIEW || type == LOADING_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
