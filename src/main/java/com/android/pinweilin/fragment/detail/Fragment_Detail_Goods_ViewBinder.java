/*
 * Butter Knife factory that creates the view binding for the goods detail fragment from a Finder
 * and a source.
 */
package com.android.pinweilin.fragment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Detail_Goods_ViewBinder implements ViewBinder<Fragment_Detail_Goods> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Detail_Goods target, Object source) {
    return new Fragment_Detail_Goods_ViewBinding<>(target, finder, source);
  }
}
