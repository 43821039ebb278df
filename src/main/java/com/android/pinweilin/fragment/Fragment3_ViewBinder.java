/*
 * Binds a Fragment3 by passing the target, finder and source to a new Fragment3_ViewBinding,
 * returned as the Unbinder.
 */
package com.android.pinweilin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment3_ViewBinder implements ViewBinder<Fragment3> {
  @Override
  public Unbinder bind(Finder finder, Fragment3 target, Object source) {
    return new Fragment3_ViewBinding<>(target, finder, source);
  }
}
