/*
 * Passes finder, target and source to a new Fragment_Mine_Rank_ViewBinding, which binds
 * Fragment_Mine_Rank's views and serves as the Unbinder.
 */
package com.android.pinweilin.fragment.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class Fragment_Mine_Rank_ViewBinder implements ViewBinder<Fragment_Mine_Rank> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Mine_Rank target, Object source) {
    return new Fragment_Mine_Rank_ViewBinding<>(target, finder, source);
  }
}
