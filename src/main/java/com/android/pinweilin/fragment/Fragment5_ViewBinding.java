/*
 * Connects a Fragment5's fields and clicks to the views of its layout, and releases them again.
 * The constructor stores sixteen views in the target's fields, three of which (exit, avatar and
 * money) are also clickable. It hooks twenty-four views in all, so a click on any of them calls
 * target.onClick with the tapped view. unbind nulls every field, detaches every listener and
 * forgets the target. The order is therefore bind once, unbind once; a second unbind throws
 * IllegalStateException.
 */
package com.android.pinweilin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

/**
 * T is the fragment type whose package-visible fields are filled, so a subclass of Fragment5 can
 * be bound with the same class.
 */
public class Fragment5_ViewBinding<T extends Fragment5> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is what makes a second unbind fail.
   */
  protected T target;

  /**
   * Each of the following view fields keeps one clickable view so unbind can detach its listener;
   * no other method of this class reads them.
   */
  private View mineExitView;

  private View userAvatarView;

  private View mineMoneyView;

  private View clickResetnetworkRefreshView;

  private View userLlView;

  private View messageView;

  private View setView;

  private View mineOrderAllView;

  /**
   * The five mine_dingdang views are kept separately, but onClick receives only the tapped view,
   * so the fragment must tell them apart by id.
   */
  private View mineDingdang1View;

  private View mineDingdang2View;

  private View mineDingdang3View;

  private View mineDingdang4View;

  private View mineDingdang5View;

  private View mineMoneyCashView;

  private View mineGroupView;

  private View mineLotteryView;

  private View mineCollectView;

  private View mineCouponView;

  private View mineAddressView;

  private View mineRankView;

  private View mineFansView;

  private View mineQuestionView;

  private View mineAboutView;

  private View mineMessageView;

  /**
   * Lookups run in order, and the first missing or mistyped id stops the constructor with an
   * exception. The target's earlier fields are then already assigned, and no binding object exists
   * to clear them.
   */
  public Fragment5_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType casts to the given class; a view of another type fails here, and the
    // quoted field name appears in the message.
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.numDfk = finder.findRequiredViewAsType(source, R.id.num_dfk, "field 'numDfk'", TextView.class);
    target.numDfh = finder.findRequiredViewAsType(source, R.id.num_dfh, "field 'numDfh'", TextView.class);
    target.numDsh = finder.findRequiredViewAsType(source, R.id.num_dsh, "field 'numDsh'", TextView.class);
    target.numDpj = finder.findRequiredViewAsType(source, R.id.num_dpj, "field 'numDpj'", TextView.class);
    target.numDtk = finder.findRequiredViewAsType(source, R.id.num_dtk, "field 'numDtk'", TextView.class);
    target.mineMoneyTotal = finder.findRequiredViewAsType(source, R.id.mine_money_total, "field 'mineMoneyTotal'", TextView.class);
    target.mineMoneyUse = finder.findRequiredViewAsType(source, R.id.mine_money_use, "field 'mineMoneyUse'", TextView.class);
    target.num_msg = finder.findRequiredViewAsType(source, R.id.num_msg, "field 'num_msg'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast with castView into
    // the field's type, and kept uncast for unbind. The description names both uses, so an error
    // for a missing id reports both.
    view = finder.findRequiredView(source, R.id.mine_exit, "field 'mineExit' and method 'onClick'");
    target.mineExit = finder.castView(view, R.id.mine_exit, "field 'mineExit'", Button.class);
    mineExitView = view;
    // Every listener forwards to the same target.onClick, so the fragment's single onClick
    // receives all twenty-four clicks and has only the view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter captured by the listener, not the field.
        // The listener therefore still holds the fragment after unbind nulls this.target, until
        // the listener itself is removed.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onClick'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_money, "field 'mineMoney' and method 'onClick'");
    target.mineMoney = finder.castView(view, R.id.mine_money, "field 'mineMoney'", LinearLayout.class);
    mineMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four are fields only; of this group, just the click_resetnetwork_refresh view below
    // gets a listener.
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    // Only this child is hooked, not the clickResetnetwork container stored above, so taps
    // elsewhere in the container are not forwarded.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // user_ll is bound only as a click target, with no field on the fragment.
    view = finder.findRequiredView(source, R.id.user_ll, "method 'onClick'");
    userLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set, "method 'onClick'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mine_order_all and the five mine_dingdang views each get their own listener, and the
    // fragment gets no field for any of them.
    view = finder.findRequiredView(source, R.id.mine_order_all, "method 'onClick'");
    mineOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dingdang_1, "method 'onClick'");
    mineDingdang1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dingdang_2, "method 'onClick'");
    mineDingdang2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dingdang_3, "method 'onClick'");
    mineDingdang3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dingdang_4, "method 'onClick'");
    mineDingdang4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dingdang_5, "method 'onClick'");
    mineDingdang5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining menu entry is hooked the same way. Adding an entry needs a new id in the
    // layout, a kept view field, a listener here and a matching detach in unbind.
    view = finder.findRequiredView(source, R.id.mine_money_cash, "method 'onClick'");
    mineMoneyCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_group, "method 'onClick'");
    mineGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_lottery, "method 'onClick'");
    mineLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_collect, "method 'onClick'");
    mineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_coupon, "method 'onClick'");
    mineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_address, "method 'onClick'");
    mineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_rank, "method 'onClick'");
    mineRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_fans, "method 'onClick'");
    mineFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_question, "method 'onClick'");
    mineQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_about, "method 'onClick'");
    mineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message, "method 'onClick'");
    mineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The null check below turns a second call into an IllegalStateException instead of a
   * NullPointerException on the already cleared views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the old view tree be collected while the fragment instance lives on.
    // Later use of these fields in the fragment fails with NullPointerException instead of
    // touching stale views.
    target.userName = null;
    target.numDfk = null;
    target.numDfh = null;
    target.numDsh = null;
    target.numDpj = null;
    target.numDtk = null;
    target.mineMoneyTotal = null;
    target.mineMoneyUse = null;
    target.num_msg = null;
    target.mineExit = null;
    target.userAvatar = null;
    target.mineMoney = null;
    target.progress = null;
    target.noData = null;
    target.noDataTv = null;
    target.clickResetnetwork = null;

    // Detaching each listener removes the views' last reference back to target, since every
    // listener captured it.
    mineExitView.setOnClickListener(null);
    mineExitView = null;
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    mineMoneyView.setOnClickListener(null);
    mineMoneyView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;
    userLlView.setOnClickListener(null);
    userLlView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    setView.setOnClickListener(null);
    setView = null;
    mineOrderAllView.setOnClickListener(null);
    mineOrderAllView = null;
    mineDingdang1View.setOnClickListener(null);
    mineDingdang1View = null;
    mineDingdang2View.setOnClickListener(null);
    mineDingdang2View = null;
    mineDingdang3View.setOnClickListener(null);
    mineDingdang3View = null;
    mineDingdang4View.setOnClickListener(null);
    mineDingdang4View = null;
    mineDingdang5View.setOnClickListener(null);
    mineDingdang5View = null;
    mineMoneyCashView.setOnClickListener(null);
    mineMoneyCashView = null;
    mineGroupView.setOnClickListener(null);
    mineGroupView = null;
    mineLotteryView.setOnClickListener(null);
    mineLotteryView = null;
    mineCollectView.setOnClickListener(null);
    mineCollectView = null;
    mineCouponView.setOnClickListener(null);
    mineCouponView = null;
    mineAddressView.setOnClickListener(null);
    mineAddressView = null;
    mineRankView.setOnClickListener(null);
    mineRankView = null;
    mineFansView.setOnClickListener(null);
    mineFansView = null;
    mineQuestionView.setOnClickListener(null);
    mineQuestionView = null;
    mineAboutView.setOnClickListener(null);
    mineAboutView = null;
    mineMessageView.setOnClickListener(null);
    mineMessageView = null;

    // Cleared last; from here on this binding cannot be reused, and a new view needs a new
    // binding.
    this.target = null;
  }
}
