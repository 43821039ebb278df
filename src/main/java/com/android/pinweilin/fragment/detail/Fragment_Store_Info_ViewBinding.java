/*
 * Wires Fragment_Store_Info to its layout. The constructor looks up the progress, retry,
 * empty-state and store detail views by id, stores each in the matching target field, and attaches
 * a debounced click listener on click_resetnetwork_refresh that calls target.onClick(). unbind()
 * reverses this: it nulls every field, detaches the listener and drops the target, so a second
 * call finds no target and throws.
 */
package com.android.pinweilin.fragment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class Fragment_Store_Info_ViewBinding<T extends Fragment_Store_Info> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener; the refresh button has no field on the
   * target.
   */
  private View clickResetnetworkRefreshView;

  public Fragment_Store_Info_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.storeInfoLogo = finder.findRequiredViewAsType(source, R.id.store_info_logo, "field 'storeInfoLogo'", ImageView.class);
    target.storeInfoName = finder.findRequiredViewAsType(source, R.id.store_info_name, "field 'storeInfoName'", TextView.class);
    target.storeInfoGoods = finder.findRequiredViewAsType(source, R.id.store_info_goods, "field 'storeInfoGoods'", TextView.class);
    target.storeInfoSell = finder.findRequiredViewAsType(source, R.id.store_info_sell, "field 'storeInfoSell'", TextView.class);
    target.storeInfoIntro = finder.findRequiredViewAsType(source, R.id.store_info_intro, "field 'storeInfoIntro'", TextView.class);
    target.storeInfoAddress = finder.findRequiredViewAsType(source, R.id.store_info_address, "field 'storeInfoAddress'", TextView.class);
    target.storeInfoTel = finder.findRequiredViewAsType(source, R.id.store_info_tel, "field 'storeInfoTel'", TextView.class);
    target.storeInfoTime = finder.findRequiredViewAsType(source, R.id.store_info_time, "field 'storeInfoTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind() detaches the listener.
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
    // Bindings are one-shot: target is nulled at the end, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.clickResetnetwork = null;
    target.noData = null;
    target.noDataTv = null;
    target.storeInfoLogo = null;
    target.storeInfoName = null;
    target.storeInfoGoods = null;
    target.storeInfoSell = null;
    target.storeInfoIntro = null;
    target.storeInfoAddress = null;
    target.storeInfoTel = null;
    target.storeInfoTime = null;

    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
