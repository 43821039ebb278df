/*
 * Connects Fragment_Mine_Detail to its inflated layout. The constructor looks up views by id,
 * assigns 48 of them to the target's fields, and attaches debounced click listeners to thirteen
 * views. Twelve of those listeners forward the clicked view to target.onClick(View), so that
 * method must tell them apart by id; the one on click_resetnetwork calls the no-argument
 * target.onClick() instead. unbind() nulls every field, removes each listener and drops the
 * target, after which any further unbind() throws.
 */
package com.android.pinweilin.fragment.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;
import com.android.pinweilin.view.MyGridView;
import com.mcxtzhang.nestlistview.NestFullListView;

public class Fragment_Mine_Detail_ViewBinding<T extends Fragment_Mine_Detail> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind(), which is how a repeated unbind() is
   * detected.
   */
  protected T target;

  /**
   * Each of these holds a view that got a click listener, so unbind() can detach it; three of them
   * (contact, call, topay) have no field on the target and are reachable only from here.
   */
  private View llOrderdetailBottomPayCanelView;

  private View llOrderdetailGoodsImgView;

  private View llOrderdetailBottomReceiveExpressView;

  private View llOrderdetailBottomReceiveSureView;

  private View llOrderdetailBottomRateTorateView;

  private View llOrderdetailBottomRateApplyrefoundView;

  private View llOrderdetailBottomDeteleTodeteleView;

  private View llOrderdetailBottomLotteryDetailView;

  private View llOrderdetailGoodsTeamdetailView;

  private View clickResetnetworkView;

  private View llOrderdetailGoodsContactView;

  private View llOrderdetailGoodsCallView;

  private View llOrderdetailBottomPayTopayView;

  /**
   * All lookups run eagerly; if any view is missing, the constructor throws partway and leaves the
   * earlier fields already set on target.
   */
  public Fragment_Mine_Detail_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: the view is first found
    // untyped, then cast to the field's type, then kept and given its listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class; the quoted description only feeds that error message.
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    // top is taken as a plain View, with no cast.
    target.top = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.llOrderdetailStautsTv = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_stauts_tv, "field 'llOrderdetailStautsTv'", TextView.class);
    // The description names both the field and the onClick method, since a missing view breaks
    // both bindings.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_pay_canel, "field 'llOrderdetailBottomPayCanel' and method 'onClick'");
    // castView checks the already found view against TextView and throws with this description if
    // it does not match.
    target.llOrderdetailBottomPayCanel = finder.castView(view, R.id.ll_orderdetail_bottom_pay_canel, "field 'llOrderdetailBottomPayCanel'", TextView.class);
    llOrderdetailBottomPayCanelView = view;
    // DebouncingOnClickListener ignores further clicks, on any of these listeners, until a
    // re-enable posted to the main thread has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that the target's single onClick(View) can branch on
        // its id.
        target.onClick(p0);
      }
    });
    // pay_ll is the container for the pay actions and has no listener of its own.
    target.llOrderdetailBottomPayLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_bottom_pay_ll, "field 'llOrderdetailBottomPayLl'", LinearLayout.class);
    target.llOrderdetailAddressName = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_address_name, "field 'llOrderdetailAddressName'", TextView.class);
    target.llOrderdetailAddressPhone = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_address_phone, "field 'llOrderdetailAddressPhone'", TextView.class);
    target.llOrderdetailAddressAddress = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_address_address, "field 'llOrderdetailAddressAddress'", TextView.class);
    target.llOrderdetailGoodsStorename = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_storename, "field 'llOrderdetailGoodsStorename'", TextView.class);
    target.llOrderdetailGoodsStutas = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_stutas, "field 'llOrderdetailGoodsStutas'", TextView.class);
    // The goods image is clickable, so after the untyped lookup it is cast to ImageView.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_goods_img, "field 'llOrderdetailGoodsImg' and method 'onClick'");
    target.llOrderdetailGoodsImg = finder.castView(view, R.id.ll_orderdetail_goods_img, "field 'llOrderdetailGoodsImg'", ImageView.class);
    llOrderdetailGoodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title, spec, price, count and the yunfree text are display-only TextViews.
    target.llOrderdetailGoodsTitle = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_title, "field 'llOrderdetailGoodsTitle'", TextView.class);
    target.llOrderdetailGoodsSpec = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_spec, "field 'llOrderdetailGoodsSpec'", TextView.class);
    target.llOrderdetailGoodsPrice = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_price, "field 'llOrderdetailGoodsPrice'", TextView.class);
    target.llOrderdetailGoodsNum = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_num, "field 'llOrderdetailGoodsNum'", TextView.class);
    target.llOrderdetailGoodsYunfree = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_yunfree, "field 'llOrderdetailGoodsYunfree'", TextView.class);
    // Both receive actions share onClick(View) with the pay actions; only the view id separates
    // them.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_receive_express, "field 'llOrderdetailBottomReceiveExpress' and method 'onClick'");
    target.llOrderdetailBottomReceiveExpress = finder.castView(view, R.id.ll_orderdetail_bottom_receive_express, "field 'llOrderdetailBottomReceiveExpress'", TextView.class);
    llOrderdetailBottomReceiveExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_receive_sure, "field 'llOrderdetailBottomReceiveSure' and method 'onClick'");
    target.llOrderdetailBottomReceiveSure = finder.castView(view, R.id.ll_orderdetail_bottom_receive_sure, "field 'llOrderdetailBottomReceiveSure'", TextView.class);
    llOrderdetailBottomReceiveSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderdetailBottomReceiveLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_bottom_receive_ll, "field 'llOrderdetailBottomReceiveLl'", LinearLayout.class);
    // The rate actions follow the same pattern, and their container is bound afterwards as a
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_rate_torate, "field 'llOrderdetailBottomRateTorate' and method 'onClick'");
    target.llOrderdetailBottomRateTorate = finder.castView(view, R.id.ll_orderdetail_bottom_rate_torate, "field 'llOrderdetailBottomRateTorate'", TextView.class);
    llOrderdetailBottomRateTorateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field keeps a snake_case name, and the description string quotes it the same way,
    // unlike the camelCase names around it.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_rate_applyrefound, "field 'll_orderdetail_bottom_rate_applyrefound' and method 'onClick'");
    target.ll_orderdetail_bottom_rate_applyrefound = finder.castView(view, R.id.ll_orderdetail_bottom_rate_applyrefound, "field 'll_orderdetail_bottom_rate_applyrefound'", TextView.class);
    llOrderdetailBottomRateApplyrefoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain containers and text fields need no listener, so each is looked up typed in one call.
    target.llOrderdetailBottomRateLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_bottom_rate_ll, "field 'llOrderdetailBottomRateLl'", LinearLayout.class);
    // The five fields from PricePay to Paytime are display-only TextViews.
    target.llOrderdetailGoodsPricePay = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_price_pay, "field 'llOrderdetailGoodsPricePay'", TextView.class);
    target.llOrderdetailGoodsPriceTotal = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_price_total, "field 'llOrderdetailGoodsPriceTotal'", TextView.class);
    target.llOrderdetailGoodsOrderSn = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_order_sn, "field 'llOrderdetailGoodsOrderSn'", TextView.class);
    target.llOrderdetailGoodsPaystyle = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_paystyle, "field 'llOrderdetailGoodsPaystyle'", TextView.class);
    target.llOrderdetailGoodsPaytime = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_paytime, "field 'llOrderdetailGoodsPaytime'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_detele_todetele, "field 'llOrderdetailBottomDeteleTodetele' and method 'onClick'");
    target.llOrderdetailBottomDeteleTodetele = finder.castView(view, R.id.ll_orderdetail_bottom_detele_todetele, "field 'llOrderdetailBottomDeteleTodetele'", TextView.class);
    llOrderdetailBottomDeteleTodeteleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderdetailBottomDeteleLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_bottom_detele_ll, "field 'llOrderdetailBottomDeteleLl'", LinearLayout.class);
    // lottery_detail follows the same find, cast, keep and listen sequence as the other clickable
    // TextViews.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_lottery_detail, "field 'llOrderdetailBottomLotteryDetail' and method 'onClick'");
    target.llOrderdetailBottomLotteryDetail = finder.castView(view, R.id.ll_orderdetail_bottom_lottery_detail, "field 'llOrderdetailBottomLotteryDetail'", TextView.class);
    llOrderdetailBottomLotteryDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderdetailBottomLotteryLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_bottom_lottery_ll, "field 'llOrderdetailBottomLotteryLl'", LinearLayout.class);
    // detailLikeGrid must be a MyGridView and payStyleList a NestFullListView; the lookup fails
    // unless the layout uses those classes or subclasses of them.
    target.detailLikeGrid = finder.findRequiredViewAsType(source, R.id.detail_like_grid, "field 'detailLikeGrid'", MyGridView.class);
    // The status image is display-only, unlike the clickable goods image.
    target.llOrderdetailStautsImg = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_stauts_img, "field 'llOrderdetailStautsImg'", ImageView.class);
    target.payStyleList = finder.findRequiredViewAsType(source, R.id.pay_style_list, "field 'payStyleList'", NestFullListView.class);
    // The three coupon kinds each bind a text view and its container, in pairs.
    target.llOrderdetailGoodsPriceCoupon = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_price_coupon, "field 'llOrderdetailGoodsPriceCoupon'", TextView.class);
    target.llOrderdetailGoodsCouponGeneralTv = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_general_tv, "field 'llOrderdetailGoodsCouponGeneralTv'", TextView.class);
    target.llOrderdetailGoodsCouponGeneralLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_general_ll, "field 'llOrderdetailGoodsCouponGeneralLl'", LinearLayout.class);
    target.llOrderdetailGoodsCouponStoreTv = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_store_tv, "field 'llOrderdetailGoodsCouponStoreTv'", TextView.class);
    target.llOrderdetailGoodsCouponStoreLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_store_ll, "field 'llOrderdetailGoodsCouponStoreLl'", LinearLayout.class);
    target.llOrderdetailGoodsCouponLeaderTv = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_leader_tv, "field 'llOrderdetailGoodsCouponLeaderTv'", TextView.class);
    target.llOrderdetailGoodsCouponLeaderLl = finder.findRequiredViewAsType(source, R.id.ll_orderdetail_goods_coupon_leader_ll, "field 'llOrderdetailGoodsCouponLeaderLl'", LinearLayout.class);
    target.payStyleLl = finder.findRequiredViewAsType(source, R.id.pay_style_ll, "field 'payStyleLl'", LinearLayout.class);
    // teamdetail is the last clickable TextView with a field, and its listener also forwards the
    // view.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_goods_teamdetail, "field 'llOrderdetailGoodsTeamdetail' and method 'onClick'");
    target.llOrderdetailGoodsTeamdetail = finder.castView(view, R.id.ll_orderdetail_goods_teamdetail, "field 'llOrderdetailGoodsTeamdetail'", TextView.class);
    llOrderdetailGoodsTeamdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // click_resetnetwork is both a field and a listener target, but its listener calls onClick()
    // with no argument, so it never reaches the onClick(View) branch.
    view = finder.findRequiredView(source, R.id.click_resetnetwork, "field 'clickResetnetwork' and method 'onClick'");
    target.clickResetnetwork = finder.castView(view, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    clickResetnetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is a separate no-argument overload on the target; renaming or removing it breaks
        // this call but not the others.
        target.onClick();
      }
    });
    // These loading and scroll views have no listener.
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // Method-only binding: the description names no field, no cast is made, and the view is kept
    // solely for unbind().
    view = finder.findRequiredView(source, R.id.ll_orderdetail_goods_contact, "method 'onClick'");
    llOrderdetailGoodsContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The call view shares onClick(View) with contact; only the id tells them apart.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_goods_call, "method 'onClick'");
    llOrderdetailGoodsCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The topay button, unlike pay_canel, has no target field.
    view = finder.findRequiredView(source, R.id.ll_orderdetail_bottom_pay_topay, "method 'onClick'");
    llOrderdetailBottomPayTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The order is fields first, then listeners, then the target; target is read into a local so
    // the fields can be cleared before this.target is nulled.
    T target = this.target;
    // A second call finds target already null and throws, so unbind() must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment must not touch any bound view field; each stays null until a new
    // binding is made.
    target.noDataTv = null;
    target.noData = null;
    target.top = null;
    target.llOrderdetailStautsTv = null;
    target.llOrderdetailBottomPayCanel = null;
    target.llOrderdetailBottomPayLl = null;
    target.llOrderdetailAddressName = null;
    target.llOrderdetailAddressPhone = null;
    target.llOrderdetailAddressAddress = null;
    target.llOrderdetailGoodsStorename = null;
    target.llOrderdetailGoodsStutas = null;
    target.llOrderdetailGoodsImg = null;
    target.llOrderdetailGoodsTitle = null;
    target.llOrderdetailGoodsSpec = null;
    target.llOrderdetailGoodsPrice = null;
    target.llOrderdetailGoodsNum = null;
    target.llOrderdetailGoodsYunfree = null;
    target.llOrderdetailBottomReceiveExpress = null;
    target.llOrderdetailBottomReceiveSure = null;
    target.llOrderdetailBottomReceiveLl = null;
    target.llOrderdetailBottomRateTorate = null;
    target.ll_orderdetail_bottom_rate_applyrefound = null;
    target.llOrderdetailBottomRateLl = null;
    target.llOrderdetailGoodsPricePay = null;
    target.llOrderdetailGoodsPriceTotal = null;
    target.llOrderdetailGoodsOrderSn = null;
    target.llOrderdetailGoodsPaystyle = null;
    target.llOrderdetailGoodsPaytime = null;
    target.llOrderdetailBottomDeteleTodetele = null;
    target.llOrderdetailBottomDeteleLl = null;
    target.llOrderdetailBottomLotteryDetail = null;
    target.llOrderdetailBottomLotteryLl = null;
    target.detailLikeGrid = null;
    target.llOrderdetailStautsImg = null;
    target.payStyleList = null;
    target.llOrderdetailGoodsPriceCoupon = null;
    target.llOrderdetailGoodsCouponGeneralTv = null;
    target.llOrderdetailGoodsCouponGeneralLl = null;
    target.llOrderdetailGoodsCouponStoreTv = null;
    target.llOrderdetailGoodsCouponStoreLl = null;
    target.llOrderdetailGoodsCouponLeaderTv = null;
    target.llOrderdetailGoodsCouponLeaderLl = null;
    target.payStyleLl = null;
    target.llOrderdetailGoodsTeamdetail = null;
    // Clearing clickResetnetwork here does not detach its listener; that happens below through
    // clickResetnetworkView.
    target.clickResetnetwork = null;
    target.progress = null;
    target.progressLoading = null;
    target.scroll = null;

    // Each listener's anonymous class holds target, so removing it stops the views from keeping
    // the fragment reachable; all thirteen held views were set in the constructor, because every
    // lookup there throws rather than returning null.
    llOrderdetailBottomPayCanelView.setOnClickListener(null);
    llOrderdetailBottomPayCanelView = null;
    llOrderdetailGoodsImgView.setOnClickListener(null);
    llOrderdetailGoodsImgView = null;
    llOrderdetailBottomReceiveExpressView.setOnClickListener(null);
    llOrderdetailBottomReceiveExpressView = null;
    llOrderdetailBottomReceiveSureView.setOnClickListener(null);
    llOrderdetailBottomReceiveSureView = null;
    llOrderdetailBottomRateTorateView.setOnClickListener(null);
    llOrderdetailBottomRateTorateView = null;
    // The held view for applyrefound is cleared under its camelCase name, while the target field
    // above keeps its snake_case name.
    llOrderdetailBottomRateApplyrefoundView.setOnClickListener(null);
    llOrderdetailBottomRateApplyrefoundView = null;
    llOrderdetailBottomDeteleTodeteleView.setOnClickListener(null);
    llOrderdetailBottomDeteleTodeteleView = null;
    llOrderdetailBottomLotteryDetailView.setOnClickListener(null);
    llOrderdetailBottomLotteryDetailView = null;
    llOrderdetailGoodsTeamdetailView.setOnClickListener(null);
    llOrderdetailGoodsTeamdetailView = null;
    // click_resetnetwork is cleared like the rest, even though its listener calls the no-argument
    // onClick().
    clickResetnetworkView.setOnClickListener(null);
    clickResetnetworkView = null;
    llOrderdetailGoodsContactView.setOnClickListener(null);
    llOrderdetailGoodsContactView = null;
    llOrderdetailGoodsCallView.setOnClickListener(null);
    llOrderdetailGoodsCallView = null;
    llOrderdetailBottomPayTopayView.setOnClickListener(null);
    llOrderdetailBottomPayTopayView = null;

    // Nulling target last makes the guard above fire on any later call.
    this.target = null;
  }
}
