/*
 * Wires the views of a Fragment_Mine_Money_Cash target to its fields and click handlers, and
 * undoes that wiring later. The constructor looks up each required view in source through the
 * Finder, casts it to the declared widget type and assigns it to the target's field. Four
 * clickable views also get a DebouncingOnClickListener that passes the clicked view to
 * target.onClick(View). Those four views are kept in the view fields so that unbind can detach
 * their listeners. unbind may run only once per binding: it clears every target field it set,
 * removes the listeners and drops the target reference.
 */
package com.android.pinweilin.fragment.member;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class Fragment_Mine_Money_Cash_ViewBinding<T extends Fragment_Mine_Money_Cash> implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  protected T target;

  /**
   * The cash_style view, kept so unbind can remove its click listener.
   */
  private View view2131624369;

  /**
   * The cash_post view, kept so unbind can remove its click listener.
   */
  private View view2131624373;

  /**
   * The cash_record view, kept so unbind can remove its click listener.
   */
  private View view2131624374;

  /**
   * The click_resetnetwork_refresh view, kept so unbind can remove its click listener.
   */
  private View view2131624741;

  public Fragment_Mine_Money_Cash_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.priceType = finder.findRequiredViewAsType(source, R.id.price_type, "field 'priceType'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // cash_style is both a field and a click target, so it is fetched once as a plain View, then
    // cast for the field and reused for the listener.
    view = finder.findRequiredView(source, R.id.cash_style, "field 'cashStyle' and method 'onClick'");
    target.cashStyle = finder.castView(view, R.id.cash_style, "field 'cashStyle'", TextView.class);
    view2131624369 = view;
    // One onClick(View) on the target serves all four clickable views, and it can tell them apart
    // only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cashName = finder.findRequiredViewAsType(source, R.id.cash_name, "field 'cashName'", EditText.class);
    target.cashNum = finder.findRequiredViewAsType(source, R.id.cash_num, "field 'cashNum'", EditText.class);
    target.cashPrice = finder.findRequiredViewAsType(source, R.id.cash_price, "field 'cashPrice'", EditText.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    // cash_post has no field on the target; it is looked up only to attach the shared click
    // handler.
    view = finder.findRequiredView(source, R.id.cash_post, "method 'onClick'");
    view2131624373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cash_record, "method 'onClick'");
    view2131624374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    view2131624741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing view fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.priceType = null;
    target.price = null;
    target.cashStyle = null;
    target.cashName = null;
    target.cashNum = null;
    target.cashPrice = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;
    target.progressLoading = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // listener that captures the target.
    view2131624369.setOnClickListener(null);
    view2131624369 = null;
    view2131624373.setOnClickListener(null);
    view2131624373 = null;
    view2131624374.setOnClickListener(null);
    view2131624374 = null;
    view2131624741.setOnClickListener(null);
    view2131624741 = null;

    this.target = null;
  }
}
