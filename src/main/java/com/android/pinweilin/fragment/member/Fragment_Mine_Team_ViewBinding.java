/*
 * Binds Fragment_Mine_Team's views: the constructor looks up seven required views by id in source,
 * casts and stores them on the fragment, and attaches one debounced click listener that calls
 * target.onClick() with no arguments. unbind clears those fields, removes the listener and nulls
 * target, and throws if called a second time.
 */
package com.android.pinweilin.fragment.member;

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

public class Fragment_Mine_Team_ViewBinding<T extends Fragment_Mine_Team> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the fragment has no field for this view.
   */
  private View clickResetnetworkRefreshView;

  public Fragment_Mine_Team_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
    // The id is listView while the field is mRecyclerView; the layout view with that id must be a
    // CustomRecycleView or the cast fails.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    View view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, so the clicked view is not passed to the fragment.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTopBg = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;
    target.noDataTv = null;

    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
