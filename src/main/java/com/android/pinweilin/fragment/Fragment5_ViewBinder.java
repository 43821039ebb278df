package com.android.pinweilin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class Fragment5_ViewBinder implements ViewBinder<Fragment5> {
  /**
   * Hands binding to the matching Fragment5_ViewBinding, which ButterKnife.bind calls.
   */
  @Override
  public Unbinder bind(Finder finder, Fragment5 target, Object source) {
    return new Fragment5_ViewBinding<>(target, finder, source);
  }
}
