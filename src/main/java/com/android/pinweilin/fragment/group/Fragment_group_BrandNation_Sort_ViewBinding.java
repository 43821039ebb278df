/*
 * Assigns the fragment's annotated fields from views found in the given source and attaches the
 * retry button's click handler, then undoes both in unbind.
 */
package com.android.pinweilin.fragment.group;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;
import com.android.pinweilin.view.recycleview.CustomRecycleView;

public class Fragment_group_BrandNation_Sort_ViewBinding<T extends Fragment_group_BrandNation_Sort>
        implements Unbinder {
    protected T target;

    private View clickResetnetworkRefreshView;

    /**
     * Each required lookup fails, naming the quoted field in its message, when the view is missing
     * or has another type, so the layout must contain every id listed.
     */
    public Fragment_group_BrandNation_Sort_ViewBinding(final T target, Finder finder,
                                                       Object source) {
        this.target = target;

        target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
        target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
        target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
        target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);

        View view;
        // The retry view is kept in a field only so that unbind can detach its listener.
        view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
        clickResetnetworkRefreshView = view;
        // ButterKnife's debouncing listener ignores a click that follows the previous one too
        // closely, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing these fields and the listener keeps the fragment and the views from holding
        // references to each other after the views are gone.
        target.mainTopBg = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.clickResetnetwork = null;
        target.progress = null;
        target.noData = null;
        target.noDataTv = null;

        clickResetnetworkRefreshView.setOnClickListener(null);
        clickResetnetworkRefreshView = null;

        this.target = null;
    }
}
