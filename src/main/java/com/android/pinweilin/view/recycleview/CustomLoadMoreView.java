package com.android.pinweilin.view.recycleview;

import com.android.pinweilin.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The paged lists' footer: a spinner while the next page loads, a tap-to-retry text when it
 * failed and a "no more" text at the end (layout view_load_more).
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The base class finds each state's view by the ids below, so all three must exist inside
        // this layout.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
