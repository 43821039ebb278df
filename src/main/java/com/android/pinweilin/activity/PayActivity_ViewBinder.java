/*
 * Butter Knife entry point that creates a PayActivity_ViewBinding for the given PayActivity target
 * and source.
 */
package com.android.pinweilin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayActivity_ViewBinder implements ViewBinder<PayActivity> {
  @Override public Unbinder bind(Finder finder, PayActivity target, Object source) {
    return new PayActivity_ViewBinding<>(target, finder, source);
  }
}
