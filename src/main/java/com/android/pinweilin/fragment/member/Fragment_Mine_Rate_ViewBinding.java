/*
 * Wires Fragment_Mine_Rate to its layout. The constructor finds each required view in the source,
 * writes it into the target's fields, and hooks the finish button to target.onClick. unbind
 * reverses all of it and may run only once.
 */
package com.android.pinweilin.fragment.member;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class Fragment_Mine_Rate_ViewBinding<T extends Fragment_Mine_Rate> implements Unbinder {
  protected T target;

  private View finishView;

  public Fragment_Mine_Rate_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.activityPinjiaImg = finder.findRequiredViewAsType(source, R.id.activity_pinjia_img, "field 'activityPinjiaImg'", ImageView.class);
    target.activityPinjiaRatingBar = finder.findRequiredViewAsType(source, R.id.activity_pinjia_RatingBar, "field 'activityPinjiaRatingBar'", RatingBar.class);
    target.activityPinjiaEdit = finder.findRequiredViewAsType(source, R.id.activity_pinjia_edit, "field 'activityPinjiaEdit'", EditText.class);
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.activity_pinjia_finish, "method 'onClick'");
    finishView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityPinjiaImg = null;
    target.activityPinjiaRatingBar = null;
    target.activityPinjiaEdit = null;
    target.progressLoading = null;

    // The listener is removed so the button no longer references this binding or the fragment.
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
