/*
 * Factory that ButterKnife calls to bind GoodsDetailActivity: each bind call returns a new
 * GoodsDetailActivity_ViewBinding for that target and source.
 */
package com.android.pinweilin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailActivity_ViewBinder implements ViewBinder<GoodsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailActivity target, Object source) {
    return new GoodsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
