/*
 * Holds the target between construction and unbind. unbind nulls both the toolbar field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.android.pinweilin.activity;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

/**
 * Assigns BaseObject's toolbar from the source. unbind clears it again.
 */
public class BaseObject_ViewBinding<T extends BaseObject> implements Unbinder {
  protected T target;

  public BaseObject_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used in the error ButterKnife raises when the view is missing or
    // has another type.
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTopBg = null;

    this.target = null;
  }
}
