/*
 * Connects Fragment_Mine_AboutUs to its inflated layout. The constructor looks up each view by id,
 * casts it into the matching fragment field, and attaches click listeners that forward the update
 * and refresh buttons to the fragment's onClick. The two clicked views are kept so unbind can
 * detach their listeners. unbind then nulls every field, so the fragment holds no views after
 * teardown.
 */
package com.android.pinweilin.fragment.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class Fragment_Mine_AboutUs_ViewBinding<T extends Fragment_Mine_AboutUs> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener attached in the constructor.
   */
  private View aboutusUpdateView;

  private View clickResetnetworkRefreshView;

  public Fragment_Mine_AboutUs_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent from the inflated
    // layout. The layout and this field list must therefore stay in step.
    target.aboutusContent = finder.findRequiredViewAsType(source, R.id.aboutus_content, "field 'aboutusContent'", TextView.class);
    target.aboutusPhone = finder.findRequiredViewAsType(source, R.id.aboutus_phone, "field 'aboutusPhone'", TextView.class);
    target.companyname = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyname'", TextView.class);
    target.copyright = finder.findRequiredViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
    target.icpcode = finder.findRequiredViewAsType(source, R.id.icp_code, "field 'icpcode'", TextView.class);
    target.aboutusVersion = finder.findRequiredViewAsType(source, R.id.aboutus_version, "field 'aboutusVersion'", TextView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.aboutus_update, "method 'onClick'");
    aboutusUpdateView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not open two
    // dialogs or fire two requests.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutusContent = null;
    target.aboutusPhone = null;
    target.companyname = null;
    target.copyright = null;
    target.icpcode = null;
    target.aboutusVersion = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    aboutusUpdateView.setOnClickListener(null);
    aboutusUpdateView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    this.target = null;
  }
}
