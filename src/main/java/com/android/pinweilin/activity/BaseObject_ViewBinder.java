/*
 * Factory that ButterKnife calls to bind BaseObject: it creates a BaseObject_ViewBinding for the
 * given target and source.
 */
package com.android.pinweilin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseObject_ViewBinder implements ViewBinder<BaseObject> {
  @Override
  public Unbinder bind(Finder finder, BaseObject target, Object source) {
    return new BaseObject_ViewBinding<>(target, finder, source);
  }
}
