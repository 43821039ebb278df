/*
 * Creates a Fragment_TabRecommendList_ViewBinding for ButterKnife and returns it as the Unbinder
 * that later clears the fragment's bindings.
 */
package com.android.pinweilin.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TabRecommendList_ViewBinder implements ViewBinder<Fragment_TabRecommendList> {
  @Override public Unbinder bind(Finder finder, Fragment_TabRecommendList target, Object source) {
    return new Fragment_TabRecommendList_ViewBinding<>(target, finder, source);
  }
}
