/*
 * Connects TransparentActivity to ButterKnife: bind passes target, finder and source to
 * TransparentActivity_ViewBinding and returns it as the Unbinder.
 */
package com.android.pinweilin.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransparentActivity_ViewBinder implements ViewBinder<TransparentActivity> {
  @Override public Unbinder bind(final Finder finder, final TransparentActivity target, Object source) {
    return new TransparentActivity_ViewBinding<>(target, finder, source);
  }
}
