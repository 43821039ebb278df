/*
 * Wires a TransparentActivity to its layout. The constructor looks up nine views and stores them
 * in the activity's fields, then gives six clickable views a debouncing listener that forwards
 * every tap to target.onClick. unbind undoes this: it nulls the fields, removes the listeners and
 * drops target, so a second unbind throws IllegalStateException.
 */
package com.android.pinweilin.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class TransparentActivity_ViewBinding<T extends TransparentActivity> implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * These six view references are kept only so that unbind can remove their listeners.
   */
  private View transparentBgView;

  private View shareCancelView;

  private View addressSaveView;

  private View shareWechatView;

  private View shareCircleView;

  private View shareQqView;

  public TransparentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.llAddress = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.addressTitle = finder.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
    target.addressName = finder.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", EditText.class);
    target.addressPhone = finder.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", EditText.class);
    target.addressCity = finder.findRequiredViewAsType(source, R.id.address_city, "field 'addressCity'", EditText.class);
    target.addressDetail = finder.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    target.llShare = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.shareTitle = finder.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    // One local variable is reused for each clickable view in turn.
    view = finder.findRequiredView(source, R.id.transparent_bg, "method 'onClick'");
    transparentBgView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until its re-enable
    // post runs on the main thread. So rapid taps on save or share in the same frame reach onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_cancel, "method 'onClick'");
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_save, "method 'onClick'");
    addressSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    shareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    shareQqView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAddress = null;
    target.addressTitle = null;
    target.addressName = null;
    target.addressPhone = null;
    target.addressCity = null;
    target.addressDetail = null;
    target.llShare = null;
    target.shareTitle = null;
    target.progressLoading = null;

    // Listeners are removed before the references are dropped, so the views stop calling into a
    // finished activity.
    transparentBgView.setOnClickListener(null);
    transparentBgView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    addressSaveView.setOnClickListener(null);
    addressSaveView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;

    // Cleared last, so the guard above fires on any later call.
    this.target = null;
  }
}
