/*
 * Binds Fragment_Group's six @BindView fields by looking each id up in the given source, and wires
 * the retry text to the fragment's onClick through a debouncing listener. unbind reverses this: it
 * nulls every bound field, detaches the click listener and drops the target, so it can run only
 * once.
 */
package com.android.pinweilin.fragment.group;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class Fragment_Group_ViewBinding<T extends Fragment_Group> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View clickResetnetworkRefreshView;

  public Fragment_Group_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.clickResetnetworkMsg = finder.findRequiredViewAsType(source, R.id.click_resetnetwork_msg, "field 'clickResetnetworkMsg'", TextView.class);
    View view;
    // Looked up once and used both for the field and for the click listener; if the id is absent,
    // the lookup fails with this description of what the view was needed for.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh' and method 'onClick'");
    target.clickResetnetworkRefresh = finder.castView(view, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh'", TextView.class);
    clickResetnetworkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind, or one after target was cleared, throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clickResetnetworkMsg = null;
    target.clickResetnetworkRefresh = null;
    target.clickResetnetwork = null;
    target.noDataTv = null;
    target.noData = null;
    target.mainTopBg = null;

    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
