/*
 * Factory ButterKnife calls for this fragment; bind creates a new ViewBinding, and the Unbinder it
 * returns later releases those views.
 */
package com.android.pinweilin.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_group_BrandNation_Sort_ViewBinder
        implements ViewBinder<Fragment_group_BrandNation_Sort> {
  @Override public Unbinder bind(Finder finder, Fragment_group_BrandNation_Sort target,
      Object source) {
    return new Fragment_group_BrandNation_Sort_ViewBinding<>(target, finder, source);
  }
}
