/*
 * Binds the fragment's view fields and its retry click handler from a source view, and undoes
 * both. The constructor looks up each required view by id, stores it on the target, and attaches a
 * debounced listener that forwards to target.onClick. unbind nulls the same fields and detaches
 * that listener, so it may run only once per binding.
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

public class Fragment_TabNationList_ViewBinding<T extends Fragment_TabNationList> implements Unbinder {
  protected T target;

  private View clickResetnetworkRefreshView;

  /**
   * Each findRequiredViewAsType call makes ButterKnife fail with the given description if the id
   * is missing or has another view type.
   */
  public Fragment_TabNationList_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    // Kept so unbind can remove the listener from this view later.
    clickResetnetworkRefreshView = view;
    // ButterKnife's debouncing listener drops taps that come too quickly after an earlier one, so
    // a quick double tap starts only one reload.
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTopBg = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.progressLoading = null;

    // Detaching the listener stops a retry tap from reaching a fragment whose fields are now null.
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
