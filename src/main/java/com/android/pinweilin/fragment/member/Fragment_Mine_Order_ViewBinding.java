/*
 * Binds Fragment_Mine_Order's views for Butter Knife: the constructor finds each view by id in the
 * source and writes it into the target's fields, and unbind sets them back to null. The reload
 * panel is both a field and a click source, and taps on it call the target's no-argument onClick
 * through a debouncing listener. unbind works once per binding; a second call throws.
 */
package com.android.pinweilin.fragment.member;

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

public class Fragment_Mine_Order_ViewBinding<T extends Fragment_Mine_Order> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener even after the target's own field has been cleared.
   */
  private View clickResetnetworkView;

  public Fragment_Mine_Order_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw when the id is absent, so every view listed here
    // must exist in the inflated layout.
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.click_resetnetwork, "field 'clickResetnetwork' and method 'onClick'");
    target.clickResetnetwork = finder.castView(view, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    clickResetnetworkView = view;
    // DebouncingOnClickListener drops further taps until the current one has been dispatched, so a
    // double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled as the last step of unbind, which makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noData = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.progressLoading = null;
    target.mainTopBg = null;
    target.noDataTv = null;

    // Removing the listener drops its captured reference to target.
    clickResetnetworkView.setOnClickListener(null);
    clickResetnetworkView = null;

    this.target = null;
  }
}
