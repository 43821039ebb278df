/*
 * Binds a Fragment1 by passing the target, finder and source to a new Fragment1_ViewBinding,
 * returned as the Unbinder.
 */
package com.android.pinweilin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment1_ViewBinder implements ViewBinder<Fragment1> {
  @Override
  public Unbinder bind(Finder finder, Fragment1 target, Object source) {
    return new Fragment1_ViewBinding<>(target, finder, source);
  }
}
