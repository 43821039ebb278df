/*
 * Binds LoginActivity's loading overlay as a field and gives its four login buttons debounced
 * listeners that all forward to target.onClick. It keeps the button views so that unbind can
 * remove those listeners, null the field and clear target. Calling unbind a second time throws.
 */
package com.android.pinweilin.activity.mine;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on that.
   */
  protected T target;

  /**
   * The buttons are kept only so their listeners can be removed; the activity has no fields for
   * them.
   */
  private View loginPhoneView;

  private View loginWechatView;

  private View loginWeiboView;

  private View loginQqView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws during construction if the layout lacks progress_loading or it is not a FrameLayout.
    target.progress_loading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.login_phone, "method 'onClick'");
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share one onClick, which tells them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_wechat, "method 'onClick'");
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_weibo, "method 'onClick'");
    loginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    loginQqView = view;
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
    // Prevents a second unbind from calling setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress_loading = null;

    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    loginWeiboView.setOnClickListener(null);
    loginWeiboView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;

    // Cleared last so that any repeat call hits the guard.
    this.target = null;
  }
}
