/*
 * Hands back a Fragment_TabBrandList_ViewBinding for the fragment and view source, as the Unbinder
 * that later clears those bindings.
 */
package com.android.pinweilin.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TabBrandList_ViewBinder implements ViewBinder<Fragment_TabBrandList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_TabBrandList target, Object source) {
    return new Fragment_TabBrandList_ViewBinding<>(target, finder, source);
  }
}
