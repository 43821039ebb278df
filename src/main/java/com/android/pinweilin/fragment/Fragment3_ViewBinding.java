/*
 * Connects a Fragment3's view fields and clicks to its inflated views, and later releases them.
 * The constructor stores six required views in the target's fields and hooks three more so their
 * clicks reach target.onClick. unbind nulls those fields, removes the three listeners and drops
 * the target. A second unbind throws IllegalStateException.
 */
package com.android.pinweilin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;
import com.android.pinweilin.view.recycleview.CustomRecycleView;

/**
 * Assigns the square's view fields from the source and wires the search, publish and retry clicks
 * to onClick. unbind clears them again.
 */
public class Fragment3_ViewBinding<T extends Fragment3> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to reject a second call.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners, since the target
   * has no field for them.
   */
  private View searchLayoutView;

  private View updateView;

  private View clickResetnetworkRefreshView;

  public Fragment3_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so the layout must contain every one of these ids.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    searchLayoutView = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled. All three views call the same onClick, which has only the view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.clickResetnetwork = null;

    // Each anonymous listener holds target, so removing the listeners stops the views from keeping
    // the fragment reachable.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
