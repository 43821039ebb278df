/*
 * Connects views in the target activity's layout to its fields and routes eight clickable views to
 * its single onClick method. The constructor looks each view up by id in the source through the
 * Finder, casts it to the field's type, and keeps a private reference to every view that gets a
 * listener. unbind reverses this: it clears every bound field of the target, detaches the
 * listeners through those saved references and drops the target. It must follow the constructor
 * and may run only once.
 */
package com.android.pinweilin.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * T is bounded by the activity type so this code can assign the activity's package-visible view
 * fields directly.
 */
public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value means the bindings are
   * already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; each private View field below
   * follows the same pattern.
   */
  private View llDetailBackView;

  private View llDetailContactView;

  private View postView;

  private View serviceApplyView;

  private View resultApplyView;

  private View photoView;

  /**
   * This view and the reset-network refresh view have no matching field on the target, so these
   * references are the only handle unbind has on them.
   */
  private View mainTopBackView;

  private View clickResetnetworkRefreshView;

  /**
   * Every lookup is required: if the layout lacks an id, the Finder throws and names the field or
   * method from the description string. Every layout id listed here must therefore exist in the
   * source.
   */
  public RefundDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mainTopTitle = finder.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.llDetailStautsImg = finder.findRequiredViewAsType(source, R.id.ll_detail_stauts_img, "field 'llDetailStautsImg'", ImageView.class);
    target.llDetailStautsTv = finder.findRequiredViewAsType(source, R.id.ll_detail_stauts_tv, "field 'llDetailStautsTv'", TextView.class);
    target.llDetailStautsReason = finder.findRequiredViewAsType(source, R.id.ll_detail_stauts_reason, "field 'llDetailStautsReason'", TextView.class);
    // For a view that is both a field and a click target, the raw View is found once and then
    // cast. The same object becomes the field value and the listener owner.
    View view = finder.findRequiredView(source, R.id.ll_detail_back, "field 'llDetailBack' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a wrong widget type fails here
    // rather than being stored.
    target.llDetailBack = finder.castView(view, R.id.ll_detail_back, "field 'llDetailBack'", TextView.class);
    llDetailBackView = view;
    // The debounced listener drops a click that arrives right after another, so a double tap does
    // not call onClick twice. All eight listeners call the same target.onClick, which must tell
    // views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_detail_contact, "field 'llDetailContact' and method 'onClick'");
    target.llDetailContact = finder.castView(view, R.id.ll_detail_contact, "field 'llDetailContact'", TextView.class);
    llDetailContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDetail = finder.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.llExpressStoreName = finder.findRequiredViewAsType(source, R.id.ll_express_store_name, "field 'llExpressStoreName'", TextView.class);
    target.llExpressStorePhone = finder.findRequiredViewAsType(source, R.id.ll_express_store_phone, "field 'llExpressStorePhone'", TextView.class);
    target.llExpressStoreAddress = finder.findRequiredViewAsType(source, R.id.ll_express_store_address, "field 'llExpressStoreAddress'", TextView.class);
    target.llExpressEditName = finder.findRequiredViewAsType(source, R.id.ll_express_edit_name, "field 'llExpressEditName'", EditText.class);
    target.llExpressEditNumber = finder.findRequiredViewAsType(source, R.id.ll_express_edit_number, "field 'llExpressEditNumber'", EditText.class);
    target.llExpressEditLl = finder.findRequiredViewAsType(source, R.id.ll_express_edit_ll, "field 'llExpressEditLl'", LinearLayout.class);
    target.llExpressTvName = finder.findRequiredViewAsType(source, R.id.ll_express_tv_name, "field 'llExpressTvName'", TextView.class);
    target.llExpressTvNumber = finder.findRequiredViewAsType(source, R.id.ll_express_tv_number, "field 'llExpressTvNumber'", TextView.class);
    target.llExpressTvLl = finder.findRequiredViewAsType(source, R.id.ll_express_tv_ll, "field 'llExpressTvLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'onClick'");
    target.post = finder.castView(view, R.id.post, "field 'post'", Button.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The express section and the apply section (llApply) are both scroll views bound
    // independently. Which one shows is left to the activity.
    target.llExpress = finder.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.service_apply, "field 'serviceApply' and method 'onClick'");
    target.serviceApply = finder.castView(view, R.id.service_apply, "field 'serviceApply'", TextView.class);
    serviceApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_apply, "field 'resultApply' and method 'onClick'");
    target.resultApply = finder.castView(view, R.id.result_apply, "field 'resultApply'", TextView.class);
    resultApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentApply = finder.findRequiredViewAsType(source, R.id.content_apply, "field 'contentApply'", EditText.class);
    target.gridphoto = finder.findRequiredViewAsType(source, R.id.gridphoto, "field 'gridphoto'", MyGridView.class);
    view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'", Button.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llApply = finder.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", ScrollView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    // Bound for its click only, as the description string says; no target field receives this
    // view.
    view = finder.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also bound for its click only; it is separate from clickResetnetwork, which is bound above
    // as a field without a listener.
    view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "method 'onClick'");
    clickResetnetworkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Order is fields first, then listeners, then the target reference, which arms the guard below
   * for any later call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTopTitle = null;
    target.llDetailStautsImg = null;
    target.llDetailStautsTv = null;
    target.llDetailStautsReason = null;
    target.llDetailBack = null;
    target.llDetailContact = null;
    target.llDetail = null;
    target.llExpressStoreName = null;
    target.llExpressStorePhone = null;
    target.llExpressStoreAddress = null;
    target.llExpressEditName = null;
    target.llExpressEditNumber = null;
    target.llExpressEditLl = null;
    target.llExpressTvName = null;
    target.llExpressTvNumber = null;
    target.llExpressTvLl = null;
    target.post = null;
    target.llExpress = null;
    target.serviceApply = null;
    target.resultApply = null;
    target.contentApply = null;
    target.gridphoto = null;
    target.photo = null;
    target.llApply = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.progressLoading = null;

    // Each anonymous listener captures target, so a view left with its listener would keep the
    // activity reachable after it is unbound.
    llDetailBackView.setOnClickListener(null);
    llDetailBackView = null;
    llDetailContactView.setOnClickListener(null);
    llDetailContactView = null;
    postView.setOnClickListener(null);
    postView = null;
    serviceApplyView.setOnClickListener(null);
    serviceApplyView = null;
    resultApplyView.setOnClickListener(null);
    resultApplyView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    // Clearing this last means the guard above trips on any repeated call.
    this.target = null;
  }
}
