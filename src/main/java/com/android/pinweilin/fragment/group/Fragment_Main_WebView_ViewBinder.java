/*
 * Builds the binding that connects a Fragment_Main_WebView to its layout views and close button,
 * returning it as the Unbinder that releases them.
 */
package com.android.pinweilin.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Main_WebView_ViewBinder implements ViewBinder<Fragment_Main_WebView> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Main_WebView target, Object source) {
    return new Fragment_Main_WebView_ViewBinding<>(target, finder, source);
  }
}
