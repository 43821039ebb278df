/*
 * Wires DataEditActivity's views into the activity. The constructor finds each required id in
 * source, stores views in target's fields and gives the four clickable views debounced listeners
 * that forward to target.onClick. It keeps those four views so that unbind can remove their
 * listeners after nulling target's fields. A second unbind throws.
 */
package com.android.pinweilin.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

/**
 * Works for DataEditActivity or any subclass, since every field it assigns is reached through
 * target.
 */
public class DataEditActivity_ViewBinding<T extends DataEditActivity> implements Unbinder {
  /**
   * Non-null until unbind; its becoming null is what the guard in unbind checks.
   */
  protected T target;

  private View dataAvatarView;

  private View dataNickSaveView;

  private View dataPhoneCodeSendView;

  private View dataPhoneSaveView;

  public DataEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // data_avatar is both a field and a click target, so it is found once and then cast with
    // castView, which checks that it is an ImageView.
    view = finder.findRequiredView(source, R.id.data_avatar, "field 'dataAvatar' and method 'onClick'");
    target.dataAvatar = finder.castView(view, R.id.data_avatar, "field 'dataAvatar'", ImageView.class);
    // The same view object is kept here so unbind can detach its listener after target.dataAvatar
    // is nulled.
    dataAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are fields only, with no listener, because the activity handles no clicks on
    // them.
    target.dataNick = finder.findRequiredViewAsType(source, R.id.data_nick, "field 'dataNick'", EditText.class);
    target.dataPhone = finder.findRequiredViewAsType(source, R.id.data_phone, "field 'dataPhone'", TextView.class);
    target.dataPhoneNew = finder.findRequiredViewAsType(source, R.id.data_phone_new, "field 'dataPhoneNew'", EditText.class);
    target.dataPhoneCode = finder.findRequiredViewAsType(source, R.id.data_phone_code, "field 'dataPhoneCode'", EditText.class);
    target.progress_loading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", FrameLayout.class);
    // The save buttons and the code-send button get no field on the activity; only a listener is
    // attached to each.
    view = finder.findRequiredView(source, R.id.data_nick_save, "method 'onClick'");
    dataNickSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.data_phone_code_send, "method 'onClick'");
    dataPhoneCodeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.data_phone_save, "method 'onClick'");
    dataPhoneSaveView = view;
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
    // Stops a second unbind, whose listener fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataAvatar = null;
    target.dataNick = null;
    target.dataPhone = null;
    target.dataPhoneNew = null;
    target.dataPhoneCode = null;
    target.progress_loading = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // activity no longer calls into it.
    dataAvatarView.setOnClickListener(null);
    dataAvatarView = null;
    dataNickSaveView.setOnClickListener(null);
    dataNickSaveView = null;
    dataPhoneCodeSendView.setOnClickListener(null);
    dataPhoneCodeSendView = null;
    dataPhoneSaveView.setOnClickListener(null);
    dataPhoneSaveView = null;

    this.target = null;
  }
}
