/*
 * Factory that ButterKnife calls to create the SignActivity binding, returning it as the Unbinder
 * that releases views later.
 */
package com.android.pinweilin.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignActivity_ViewBinder implements ViewBinder<SignActivity> {
  @Override
  public Unbinder bind(Finder finder, SignActivity target, Object source) {
    return new SignActivity_ViewBinding<>(target, finder, source);
  }
}
