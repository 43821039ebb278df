/*
 * Butter Knife ViewBinder whose bind creates a MainRecommendType_ViewBinding, and that constructor
 * does every view lookup.
 */
package com.android.pinweilin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainRecommendType_ViewBinder implements ViewBinder<MainRecommendType> {
  @Override
  public Unbinder bind(Finder finder, MainRecommendType target, Object source) {
    return new MainRecommendType_ViewBinding<>(target, finder, source);
  }
}
