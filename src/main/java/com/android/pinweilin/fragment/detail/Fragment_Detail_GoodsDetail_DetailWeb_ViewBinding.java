/*
 * Finds the web view, the progress overlay and the no-data text in the source and stores them in
 * the web detail fragment's fields. unbind clears those three fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.android.pinweilin.fragment.detail;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class Fragment_Detail_GoodsDetail_DetailWeb_ViewBinding<T extends Fragment_Detail_GoodsDetail_DetailWeb> implements Unbinder {
  protected T target;

  public Fragment_Detail_GoodsDetail_DetailWeb_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    // The no-data field is filled from the web_nodata id, not from an id matching its own name.
    target.nodata = finder.findRequiredViewAsType(source, R.id.web_nodata, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.progress = null;
    target.nodata = null;

    this.target = null;
  }
}
