/*
 * Lets ButterKnife bind GoodsStoreActivity's annotated views and clicks by creating a
 * GoodsStoreActivity_ViewBinding for the given target, finder and source.
 */
package com.android.pinweilin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class GoodsStoreActivity_ViewBinder implements ViewBinder<GoodsStoreActivity> {
  @Override public Unbinder bind(Finder finder, GoodsStoreActivity target, Object source) {
    return new GoodsStoreActivity_ViewBinding<>(target, finder, source);
  }
}
