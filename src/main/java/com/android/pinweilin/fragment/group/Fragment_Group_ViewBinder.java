/*
 * Lets ButterKnife create a Fragment_Group_ViewBinding for a fragment and return it as the
 * Unbinder that later clears the bound fields.
 */
package com.android.pinweilin.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Group_ViewBinder implements ViewBinder<Fragment_Group> {
  @Override public Unbinder bind(Finder finder, Fragment_Group target, Object source) {
    return new Fragment_Group_ViewBinding<>(target, finder, source);
  }
}
