/*
 * Factory that ButterKnife uses to bind a Fragment_TabNationList; bind builds a
 * Fragment_TabNationList_ViewBinding for the target and source.
 */
package com.android.pinweilin.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TabNationList_ViewBinder implements ViewBinder<Fragment_TabNationList> {
  @Override
  public Unbinder bind(Finder finder, Fragment_TabNationList target, Object source) {
    return new Fragment_TabNationList_ViewBinding<>(target, finder, source);
  }
}
