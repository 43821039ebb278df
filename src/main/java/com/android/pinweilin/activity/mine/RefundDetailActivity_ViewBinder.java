/*
 * Lets ButterKnife bind a RefundDetailActivity by creating a RefundDetailActivity_ViewBinding for
 * it, returned as the Unbinder that later clears those bindings.
 */
package com.android.pinweilin.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundDetailActivity_ViewBinder implements ViewBinder<RefundDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, RefundDetailActivity target, Object source) {
    return new RefundDetailActivity_ViewBinding<>(target, finder, source);
  }
}
