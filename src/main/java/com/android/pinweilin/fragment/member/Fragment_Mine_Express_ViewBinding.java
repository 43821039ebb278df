/*
 * Fills Fragment_Mine_Express's view fields from an inflated layout and wires the retry button to
 * its onClick, then undoes both on unbind. The constructor does every lookup at once, and unbind
 * clears the same fields plus the listener, so the fragment no longer holds the views.
 */
package com.android.pinweilin.fragment.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;
import com.android.pinweilin.view.MyGridView;
import com.mcxtzhang.nestlistview.NestFullListView;

public class Fragment_Mine_Express_ViewBinding<T extends Fragment_Mine_Express> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener, because the fragment has no field for this view.
   */
  private View clickResetnetworkRefresh;

  public Fragment_Mine_Express_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequired call fails with the quoted description if the id is missing from the
    // layout, so a layout change surfaces here at bind time.
    target.top = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.wuliuList = finder.findRequiredViewAsType(source, R.id.wuliu_list, "field 'wuliuList'", NestFullListView.class);
    target.detailLikeGrid = finder.findRequiredViewAsType(source, R.id.detail_like_grid, "field 'detailLikeGrid'", MyGridView.class);
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    clickResetnetworkRefresh = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap triggers one retry.
    clickResetnetworkRefresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.wuliuList = null;
    target.detailLikeGrid = null;
    target.scroll = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;

    clickResetnetworkRefresh.setOnClickListener(null);
    clickResetnetworkRefresh = null;

    this.target = null;
  }
}
