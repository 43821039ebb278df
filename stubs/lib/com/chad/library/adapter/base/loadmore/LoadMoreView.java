/*
 * Stand-in for the unserved list library (BaseRecyclerViewAdapterHelper): the load-more footer.
 * A subclass names the footer layout and its loading / fail / end views; the adapter drives the
 * status and this class shows the matching view. Written from this app's callers.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the view of the current status; the default status shows the loading view. */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_DEFAULT || mLoadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private void show(BaseViewHolder holder, int viewId, boolean visible) {
        holder.getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
