/*
 * Assigns Fragment2's four bound views by id when constructed and sets them back to null in
 * unbind. Only fields are bound; no listeners are attached. A binding can be unbound once, since
 * target is then null and a second unbind throws IllegalStateException.
 */
package com.android.pinweilin.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class Fragment2_ViewBinding<T extends Fragment2> implements Unbinder {
  protected T target;

  public Fragment2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The tab and pager ids differ from Fragment1's, while the toolbar ids are shared.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_hot, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager_hot, "field 'viewPager'", ViewPager.class);
    target.mainTopTitle = finder.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.mainTopBg = finder.findRequiredViewAsType(source, R.id.main_top_bg, "field 'mainTopBg'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.mainTopTitle = null;
    target.mainTopBg = null;

    this.target = null;
  }
}
