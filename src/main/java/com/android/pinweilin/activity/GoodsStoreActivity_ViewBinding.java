/*
 * Wires the pay-style store screen's layout into a GoodsStoreActivity instance and undoes that
 * wiring again. The constructor looks up seven required views and stores them in the target's
 * fields. It then attaches debounced click listeners to three more views, each forwarding to
 * target.onClick. unbind() must be called at most once: it nulls the target's view fields,
 * detaches the three listeners and drops every reference it holds.
 */
package com.android.pinweilin.activity;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class GoodsStoreActivity_ViewBinding<T extends GoodsStoreActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind(), so a null value here marks the
   * bindings as already released.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from this view; the activity itself gets
   * no field for it.
   */
  private View storeDetailView;

  private View clickResetnetworkRefreshView;

  private View storeContactView;

  public GoodsStoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each of the three clickable views, because every one of them is stored in its own
    // field before the next lookup.
    View view;
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.store_detail, "method 'onClick'");
    storeDetailView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before doClick
    // forwards the view to the shared onClick, which tells the sources apart by view id.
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
    view = finder.findRequiredView(source, R.id.store_contact, "method 'onClick'");
    storeContactView = view;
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
    // A second unbind() call stops here with an exception instead of touching views whose fields
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.clickResetnetwork = null;
    target.progressLoading = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.noData = null;
    target.noDataTv = null;

    // Each listener is removed before its field is nulled, so the view no longer reaches the
    // activity through the anonymous listener.
    storeDetailView.setOnClickListener(null);
    storeDetailView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;
    storeContactView.setOnClickListener(null);
    storeContactView = null;

    this.target = null;
  }
}
