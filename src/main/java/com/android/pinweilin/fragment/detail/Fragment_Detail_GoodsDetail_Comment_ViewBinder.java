/*
 * Butter Knife factory that creates the view binding for the comment fragment from a Finder and a
 * source view.
 */
package com.android.pinweilin.fragment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Detail_GoodsDetail_Comment_ViewBinder implements ViewBinder<Fragment_Detail_GoodsDetail_Comment> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Detail_GoodsDetail_Comment target, Object source) {
    return new Fragment_Detail_GoodsDetail_Comment_ViewBinding<>(target, finder, source);
  }
}
