/*
 * Wires PayActivity's views into the activity. The constructor looks up each required view by id
 * in source and stores it in a field on target. It then gives four clickable views debounced
 * listeners that all forward to target.onClick, and keeps those four views so unbind can detach
 * them later. unbind nulls every field it set on target, removes the listeners and clears target,
 * so a second call fails at its guard.
 */
package com.android.pinweilin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;
import com.mcxtzhang.nestlistview.NestFullListView;

/**
 * The type parameter lets this binding serve PayActivity or any subclass of it, since every field
 * it assigns is reached through target.
 */
public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; becoming null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener; the activity gets no field for this view.
   */
  private View payAddressLlView;

  private View payCouponLlView;

  private View paySubmitView;

  /**
   * This refresh view gets only a listener, while its container, click_resetnetwork, is bound as a
   * field on target.
   */
  private View clickResetnetworkRefreshView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is absent from source or has the
   * wrong type, so the layout must already be inflated and must contain every id listed here.
   */
  public PayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.payAddressName = finder.findRequiredViewAsType(source, R.id.pay_address_name, "field 'payAddressName'", TextView.class);
    target.payAddressPhone = finder.findRequiredViewAsType(source, R.id.pay_address_phone, "field 'payAddressPhone'", TextView.class);
    target.payAddressAddress = finder.findRequiredViewAsType(source, R.id.pay_address_address, "field 'payAddressAddress'", TextView.class);
    target.payGoodsStorename = finder.findRequiredViewAsType(source, R.id.pay_goods_storename, "field 'payGoodsStorename'", TextView.class);
    target.payGoodsImg = finder.findRequiredViewAsType(source, R.id.pay_goods_img, "field 'payGoodsImg'", ImageView.class);
    target.payGoodsTitle = finder.findRequiredViewAsType(source, R.id.pay_goods_title, "field 'payGoodsTitle'", TextView.class);
    target.payGoodsSpec = finder.findRequiredViewAsType(source, R.id.pay_goods_spec, "field 'payGoodsSpec'", TextView.class);
    target.payGoodsPrice = finder.findRequiredViewAsType(source, R.id.pay_goods_price, "field 'payGoodsPrice'", TextView.class);
    target.payGoodsNum = finder.findRequiredViewAsType(source, R.id.pay_goods_num, "field 'payGoodsNum'", TextView.class);
    target.payCouponTv = finder.findRequiredViewAsType(source, R.id.pay_coupon_tv, "field 'payCouponTv'", TextView.class);
    target.payStyleList = finder.findRequiredViewAsType(source, R.id.pay_style_list, "field 'payStyleList'", NestFullListView.class);
    target.payPriceTotal = finder.findRequiredViewAsType(source, R.id.pay_price_total, "field 'payPriceTotal'", TextView.class);
    target.payPriceCoupon = finder.findRequiredViewAsType(source, R.id.pay_price_coupon, "field 'payPriceCoupon'", TextView.class);
    target.payPricePay = finder.findRequiredViewAsType(source, R.id.pay_price_pay, "field 'payPricePay'", TextView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    // The one view variable is reused for each clickable view, and each is copied into its own
    // field before the variable moves on to the next.
    view = finder.findRequiredView(source, R.id.pay_address_ll, "method 'onClick'");
    payAddressLlView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the
    // address row opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the activity must tell the clicks apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_coupon_ll, "method 'onClick'");
    payCouponLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_submit, "method 'onClick'");
    paySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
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
    // Guards against a second unbind, because the listener fields below would already be null and
    // calling setOnClickListener on them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payAddressName = null;
    target.payAddressPhone = null;
    target.payAddressAddress = null;
    target.payGoodsStorename = null;
    target.payGoodsImg = null;
    target.payGoodsTitle = null;
    target.payGoodsSpec = null;
    target.payGoodsPrice = null;
    target.payGoodsNum = null;
    target.payCouponTv = null;
    target.payStyleList = null;
    target.payPriceTotal = null;
    target.payPriceCoupon = null;
    target.payPricePay = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noData = null;
    target.noDataTv = null;
    target.progressLoading = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // activity no longer calls back into it.
    payAddressLlView.setOnClickListener(null);
    payAddressLlView = null;
    payCouponLlView.setOnClickListener(null);
    payCouponLlView = null;
    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    // target is cleared last so that any later call to unbind trips the guard above.
    this.target = null;
  }
}
