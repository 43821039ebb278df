/*
 * Butter Knife binding for MainTab. The constructor finds each required view in source, stores it
 * in the matching MainTab field, and installs debounced click listeners. Four ids forward to
 * onClick(View) and main_top_back forwards to the no-argument onClick(). unbind reverses this by
 * nulling the target's fields, detaching the listeners and clearing the target, so a second unbind
 * throws.
 */
package com.android.pinweilin.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

/**
 * T can be MainTab or a subclass, so the same binding serves both.
 */
public class MainTab_ViewBinding<T extends MainTab> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View sortListView;

  private View clickResetnetworkRefreshView;

  private View closeImgView;

  private View closeView;

  private View mainTopBackView;

  public MainTab_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is used in Butter Knife's error when the required view is missing or
    // has the wrong type.
    target.sortTab = finder.findRequiredViewAsType(source, R.id.sort_tab, "field 'sortTab'", TabLayout.class);
    view = finder.findRequiredView(source, R.id.sort_list, "field 'sortList' and method 'onClick'");
    target.sortList = finder.castView(view, R.id.sort_list, "field 'sortList'", ImageView.class);
    sortListView = view;
    // Debouncing drops a click that arrives before the previous click has finished dispatching, so
    // a double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sortViewpager = finder.findRequiredViewAsType(source, R.id.sort_viewpager, "field 'sortViewpager'", ViewPager.class);
    target.clickResetnetworkMsg = finder.findRequiredViewAsType(source, R.id.click_resetnetwork_msg, "field 'clickResetnetworkMsg'", TextView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.gridView_sort = finder.findRequiredViewAsType(source, R.id.gridView_sort, "field 'gridView_sort'", GridView.class);
    target.popSort = finder.findRequiredViewAsType(source, R.id.pop_sort, "field 'popSort'", LinearLayout.class);
    // This view has a click listener but no field, so only the listener is bound.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_img, "method 'onClick'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The top back button uses the no-argument onClick, which finishes the page and sets
        // RESULT_OK when isupdate is true.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortTab = null;
    target.sortList = null;
    target.sortViewpager = null;
    target.clickResetnetworkMsg = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.gridView_sort = null;
    target.popSort = null;

    // Clearing the listeners stops the views from keeping the binding and its target reachable
    // after unbind.
    sortListView.setOnClickListener(null);
    sortListView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;

    this.target = null;
  }
}
