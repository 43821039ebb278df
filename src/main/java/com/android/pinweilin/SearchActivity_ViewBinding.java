/*
 * Binds SearchActivity's views for ButterKnife. The constructor looks up each view by resource id
 * in the source, casts it into the matching field of the target, and attaches debounced click
 * listeners to three of them, all forwarding to the target's onClick. Each view that gets a
 * listener is also kept in a field of this binding so unbind can detach it later. unbind may run
 * only once after construction: it nulls the target's fields, clears the listeners and then drops
 * the target.
 */
package com.android.pinweilin;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.view.MyListView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the view with the canel id so unbind can remove its click listener; the other two view
   * fields below do the same for the tv_clear view and the click_resetnetwork_refresh view.
   */
  private View view2131624216;

  private View view2131624219;

  private View view2131624741;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // findRequiredView is used here instead of findRequiredViewAsType because the raw view is
    // needed both for the typed field and for attaching the listener.
    view = finder.findRequiredView(source, R.id.canel, "field 'canel' and method 'onClick'");
    target.canel = finder.castView(view, R.id.canel, "field 'canel'", TextView.class);
    view2131624216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", ScrollView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView_result, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.llResult = finder.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", FrameLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    // This view has no field on the target and is kept only in this binding; its click calls the
    // no-argument onClick, unlike the two listeners above, which pass the clicked view.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    view2131624741 = view;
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
    // A second unbind fails here with IllegalStateException, before any of the already-nulled
    // listener views would be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.canel = null;
    target.tvTip = null;
    target.listView = null;
    target.tvClear = null;
    target.llSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.llResult = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;
    target.progressLoading = null;

    view2131624216.setOnClickListener(null);
    view2131624216 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131624741.setOnClickListener(null);
    view2131624741 = null;

    this.target = null;
  }
}
