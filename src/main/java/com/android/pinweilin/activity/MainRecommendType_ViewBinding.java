/*
 * Binds the views of a MainRecommendType to its annotated fields, wires the retry button to its
 * onClick, and clears it all again on unbind. The constructor looks up each required view by id in
 * source, casts it to the field's type, and keeps the retry view so unbind can detach its
 * listener. unbind nulls all eight bound fields and works once; a second call throws.
 */
package com.android.pinweilin.activity;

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

public class MainRecommendType_ViewBinding<T extends MainRecommendType> implements Unbinder {
  protected T target;

  private View clickResetnetworkRefreshView;

  public MainRecommendType_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw, naming the quoted field, when the id is absent or the
    // view has another type.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", CustomRecycleView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.clickResetnetworkMsg = finder.findRequiredViewAsType(source, R.id.click_resetnetwork_msg, "field 'clickResetnetworkMsg'", TextView.class);
    // Looked up without a type first because the same view serves as both the field and the click
    // source.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh' and method 'onClick'");
    target.clickResetnetworkRefresh = finder.castView(view, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh'", TextView.class);
    clickResetnetworkRefreshView = view;
    // Butter Knife's debouncing listener drops a click that follows another too closely, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.clickResetnetworkMsg = null;
    target.clickResetnetworkRefresh = null;
    target.clickResetnetwork = null;

    // Detaching the listener drops its reference to the target before the view reference is
    // cleared.
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
