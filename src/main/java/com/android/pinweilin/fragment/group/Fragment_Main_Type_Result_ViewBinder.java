/*
 * Builds the binding that attaches views and click handlers to a Fragment_Main_Type_Result and
 * returns it as the Unbinder that later releases them.
 */
package com.android.pinweilin.fragment.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Main_Type_Result_ViewBinder implements ViewBinder<Fragment_Main_Type_Result> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Main_Type_Result target, Object source) {
    return new Fragment_Main_Type_Result_ViewBinding<>(target, finder, source);
  }
}
