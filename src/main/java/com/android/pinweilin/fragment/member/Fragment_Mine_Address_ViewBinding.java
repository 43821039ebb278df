/*
 * Connects Fragment_Mine_Address to its inflated layout. The constructor looks up the list, the
 * panels and the loading overlay by id into the fragment's fields. It also routes the refresh and
 * add buttons to the fragment's onClick. The two button views are kept so unbind can detach their
 * listeners before nulling every field and the target.
 */
package com.android.pinweilin.fragment.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;
import com.mcxtzhang.nestlistview.NestFullListView;

public class Fragment_Mine_Address_ViewBinding<T extends Fragment_Mine_Address> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View clickResetnetworkRefreshView;

  private View addressAddView;

  public Fragment_Mine_Address_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent from the layout.
    // Renaming an id in the layout without changing it here fails at bind time.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NestFullListView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data_address, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    // The debouncing listener ignores rapid repeated clicks, so one tap on add does not start the
    // edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_add, "method 'onClick'");
    addressAddView = view;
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
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.progress = null;
    target.noData = null;
    target.noDataTv = null;
    target.clickResetnetwork = null;
    target.progressLoading = null;

    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;
    addressAddView.setOnClickListener(null);
    addressAddView = null;

    this.target = null;
  }
}
