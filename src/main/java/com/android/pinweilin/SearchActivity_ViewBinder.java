package com.android.pinweilin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills SearchActivity's views and click handlers from the given source.
 */
public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    // Each call returns a new binding for this target and source. Its unbind is what clears the
    // bound views again.
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
