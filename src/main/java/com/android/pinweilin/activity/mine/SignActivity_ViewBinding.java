/*
 * Binds views of the sign screen's layout to SignActivity fields and routes three clickable views
 * to its onClick. The constructor finds each required view by id through the Finder and keeps
 * private references to the clickable ones. unbind later nulls every field, detaches those
 * listeners and drops the target. It must run after construction and only once.
 */
package com.android.pinweilin.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

/**
 * T is bounded by SignActivity so the generated code can assign its package-visible fields.
 */
public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; llSignCodeSendView and loginView serve the same
   * purpose.
   */
  private View backView;

  private View llSignCodeSendView;

  private View loginView;

  /**
   * A missing id or a view of the wrong type makes the Finder throw, naming the field and method
   * from the description string.
   */
  public SignActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debounced listener ignores a click that arrives right after another. All three views
    // forward to the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginRadioLogin = finder.findRequiredViewAsType(source, R.id.login_radio_login, "field 'loginRadioLogin'", RadioButton.class);
    target.loginRadioSign = finder.findRequiredViewAsType(source, R.id.login_radio_sign, "field 'loginRadioSign'", RadioButton.class);
    target.loginRadioLl = finder.findRequiredViewAsType(source, R.id.login_radio_ll, "field 'loginRadioLl'", RadioGroup.class);
    target.llLoginPhone = finder.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'llLoginPhone'", EditText.class);
    target.llLoginPd = finder.findRequiredViewAsType(source, R.id.ll_login_pd, "field 'llLoginPd'", EditText.class);
    target.llLogin = finder.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llSignPhone = finder.findRequiredViewAsType(source, R.id.ll_sign_phone, "field 'llSignPhone'", EditText.class);
    target.llSignCode = finder.findRequiredViewAsType(source, R.id.ll_sign_code, "field 'llSignCode'", EditText.class);
    // The code-send view is bound both as a field, so the countdown can restyle it, and as a click
    // target.
    view = finder.findRequiredView(source, R.id.ll_sign_code_send, "field 'llSignCodeSend' and method 'onClick'");
    target.llSignCodeSend = finder.castView(view, R.id.ll_sign_code_send, "field 'llSignCodeSend'", TextView.class);
    llSignCodeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSignPd = finder.findRequiredViewAsType(source, R.id.ll_sign_pd, "field 'llSignPd'", EditText.class);
    target.llSign = finder.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.progress_loading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this twice throws, because the first call leaves target null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.loginRadioLogin = null;
    target.loginRadioSign = null;
    target.loginRadioLl = null;
    target.llLoginPhone = null;
    target.llLoginPd = null;
    target.llLogin = null;
    target.llSignPhone = null;
    target.llSignCode = null;
    target.llSignCodeSend = null;
    target.llSignPd = null;
    target.llSign = null;
    target.progress_loading = null;
    target.login = null;

    // Each listener captures target, so detaching them keeps the views from holding the activity
    // after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    llSignCodeSendView.setOnClickListener(null);
    llSignCodeSendView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    // Cleared last so the guard at the top rejects any later call.
    this.target = null;
  }
}
