/*
 * Builds a DataEditActivity_ViewBinding for target, and the Unbinder it returns is what later
 * releases those views.
 */
package com.android.pinweilin.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DataEditActivity_ViewBinder implements ViewBinder<DataEditActivity> {
  @Override
  public Unbinder bind(Finder finder, DataEditActivity target, Object source) {
    return new DataEditActivity_ViewBinding<>(target, finder, source);
  }
}
