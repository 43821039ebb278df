/*
 * Factory for Fragment_Store_Info: bind() builds a Fragment_Store_Info_ViewBinding, which wires
 * the views at once, and returns it as the Unbinder.
 */
package com.android.pinweilin.fragment.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_Store_Info_ViewBinder implements ViewBinder<Fragment_Store_Info> {
  @Override
  public Unbinder bind(Finder finder, Fragment_Store_Info target, Object source) {
    return new Fragment_Store_Info_ViewBinding<>(target, finder, source);
  }
}
