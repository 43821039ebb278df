/*
 * Looks up each required view in source, casts it and stores it in the fragment's fields, and
 * routes clicks on the retry button to the fragment's onClick. unbind may run only once: it clears
 * those fields and the listener, then drops the target, so a second call throws.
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

public class Fragment_TabSearchList_ViewBinding<T extends Fragment_TabSearchList> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listener set on it.
   */
  private View view2131624741;

  public Fragment_TabSearchList_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of another type, so the layout must
    // contain every id listed here.
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    view2131624741 = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    // The debouncing listener suppresses rapid repeat clicks, so quick double taps on retry do not
    // start several reloads.
    view2131624741.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to the bound views.
    target.mainTopBg = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.progressLoading = null;

    view2131624741.setOnClickListener(null);
    view2131624741 = null;

    this.target = null;
  }
}
