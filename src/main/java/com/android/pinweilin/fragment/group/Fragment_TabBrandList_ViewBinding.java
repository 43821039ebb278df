/*
 * Fills the fragment's view fields from the source through ButterKnife's required lookups, and
 * attaches a debounced listener that sends retry-button clicks to target.onClick(). unbind clears
 * every field set here, removes that listener and drops the target, so binding and unbinding must
 * come in pairs. Any later use of the fragment's views must happen between the constructor and
 * unbind.
 */
package com.android.pinweilin.fragment.group;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;
import com.android.pinweilin.view.recycleview.CustomRecycleView;

public class Fragment_TabBrandList_ViewBinding<T extends Fragment_TabBrandList> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener and let the view go.
   */
  private View clickResetnetworkRefresh;

  public Fragment_TabBrandList_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefresh = view;
    // The debouncing listener drops a click that comes too soon after another, so a fast double
    // tap does not start two reloads.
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
    // target is cleared at the end of unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTopBg = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.progressLoading = null;

    // The listener is removed first so a click after unbind cannot reach the fragment.
    clickResetnetworkRefresh.setOnClickListener(null);
    clickResetnetworkRefresh = null;

    this.target = null;
  }
}
