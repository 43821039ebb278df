/*
 * Assigns the progress bar, WebView, retry view and no-data views of a Fragment_Main_WebView from
 * the inflated layout, and sends clicks on the close button to its onClick. The close button's
 * view is kept only so unbind can detach its listener. unbind clears every field and throws if
 * called a second time.
 */
package com.android.pinweilin.fragment.group;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class Fragment_Main_WebView_ViewBinding<T extends Fragment_Main_WebView> implements Unbinder {
  protected T target;

  private View view2131624064;

  public Fragment_Main_WebView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.progressBarH = finder.findRequiredViewAsType(source, R.id.progressBar_h, "field 'progressBarH'", ProgressBar.class);
    target.webView1 = finder.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131624064 = view;
    // The clicked view is not passed on, because the fragment's onClick takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarH = null;
    target.webView1 = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;

    view2131624064.setOnClickListener(null);
    view2131624064 = null;
  }
}
