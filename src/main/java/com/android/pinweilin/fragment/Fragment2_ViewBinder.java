/*
 * Binds a Fragment2 by passing the target, finder and source to a new Fragment2_ViewBinding,
 * returned as the Unbinder.
 */
package com.android.pinweilin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment2_ViewBinder implements ViewBinder<Fragment2> {
  @Override
  public Unbinder bind(Finder finder, Fragment2 target, Object source) {
    return new Fragment2_ViewBinding<>(target, finder, source);
  }
}
