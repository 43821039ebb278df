/*
 * Lets ButterKnife bind a Fragment_TabKillList by returning a new Fragment_TabKillList_ViewBinding
 * over the given source.
 */
package com.android.pinweilin.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_TabKillList_ViewBinder implements ViewBinder<Fragment_TabKillList> {
  @Override public Unbinder bind(Finder finder, Fragment_TabKillList target, Object source) {
    return new Fragment_TabKillList_ViewBinding<>(target, finder, source);
  }
}
