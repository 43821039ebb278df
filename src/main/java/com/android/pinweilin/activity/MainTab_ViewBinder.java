/*
 * Butter Knife entry point that creates a MainTab_ViewBinding for the given target and source.
 */
package com.android.pinweilin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainTab_ViewBinder implements ViewBinder<MainTab> {
  @Override public Unbinder bind(Finder finder, MainTab target, Object source) {
    return new MainTab_ViewBinding<>(target, finder, source);
  }
}
