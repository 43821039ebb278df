/*
 * Assigns the views of a Fragment_Main_Type_Result layout to the fragment's fields and sends
 * clicks on the load-more text and the retry button to its onClick. The constructor looks up each
 * view by id and fails if a required one is absent. It keeps the two clickable views so that
 * unbind can remove their listeners. unbind nulls every field it set and can run only once per
 * binding.
 */
package com.android.pinweilin.fragment.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;
import com.mcxtzhang.nestlistview.NestFullListView;

public class Fragment_Main_Type_Result_ViewBinding<T extends Fragment_Main_Type_Result> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View view2131624355;

  private View view2131624741;

  public Fragment_Main_Type_Result_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.moneyAfter = finder.findRequiredViewAsType(source, R.id.money_after, "field 'moneyAfter'", TextView.class);
    target.moneyBefore = finder.findRequiredViewAsType(source, R.id.money_before, "field 'moneyBefore'", TextView.class);
    target.listFreeResult = finder.findRequiredViewAsType(source, R.id.list_free_result, "field 'listFreeResult'", NestFullListView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.resultListLoadmorePb = finder.findRequiredViewAsType(source, R.id.result_list_loadmore_pb, "field 'resultListLoadmorePb'", ProgressBar.class);
    // The load-more text is both a field and a click target, so it is looked up once and then
    // cast, and the same view gets the listener.
    view = finder.findRequiredView(source, R.id.result_list_loadmore_tv, "field 'resultListLoadmoreTv' and method 'onClick'");
    target.resultListLoadmoreTv = finder.castView(view, R.id.result_list_loadmore_tv, "field 'resultListLoadmoreTv'", TextView.class);
    view2131624355 = view;
    // The debouncing listener drops clicks that arrive in immediate succession, so a quick second
    // tap does not call onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    // The retry button is not stored in a fragment field; only its listener is bound.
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
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.moneyAfter = null;
    target.moneyBefore = null;
    target.listFreeResult = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.resultListLoadmorePb = null;
    target.resultListLoadmoreTv = null;
    target.noDataTv = null;
    target.noData = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // handlers.
    view2131624355.setOnClickListener(null);
    view2131624355 = null;
    view2131624741.setOnClickListener(null);
    view2131624741 = null;
  }
}
