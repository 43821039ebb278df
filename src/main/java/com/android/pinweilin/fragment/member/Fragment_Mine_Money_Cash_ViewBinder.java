/*
 * Hands the finder, target and source to a new Fragment_Mine_Money_Cash_ViewBinding, which binds
 * the fragment's views and is returned as the Unbinder.
 */
package com.android.pinweilin.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Mine_Money_Cash_ViewBinder implements ViewBinder<Fragment_Mine_Money_Cash> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Mine_Money_Cash target, Object source) {
    return new Fragment_Mine_Money_Cash_ViewBinding<>(target, finder, source);
  }
}
