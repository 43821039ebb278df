/*
 * Binds the team detail fragment's views. The constructor looks up each required view by resource
 * id in source through the Finder, casts it to the field's type and stores it on the fragment. It
 * also attaches debounced click listeners that all forward to the fragment's onClick. Views that
 * get listeners are also kept in private fields of this binding so unbind can detach them. unbind
 * must run at most once: it clears every fragment field, every listener and finally the target,
 * and a second call throws.
 */
package com.android.pinweilin.fragment.member;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;
import com.android.pinweilin.view.MyGridView;
import com.android.pinweilin.view.group.CountDownTimerView;
import com.android.pinweilin.view.group.ViewPagerIndicator;
import com.mcxtzhang.nestlistview.NestFullListView;

/**
 * T can be Fragment_Mine_TeamDetail or a subclass; since the constructor writes the fragment's
 * fields directly, those fields must not be private.
 */
public class Fragment_Mine_TeamDetail_ViewBinding<T extends Fragment_Mine_TeamDetail> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is what unbind checks to reject a
   * second call.
   */
  protected T target;

  /**
   * Each private View field holds a view that received a click listener, so unbind can still
   * remove that listener after the fragment's own fields are nulled.
   */
  private View llTuanGoodsLlView;

  private View llTuanDetailInfoIsopenLlView;

  private View llTuanBottomCommonInviteView;

  private View llTuanBottomCommonCanView;

  private View llTuanBottomFailKaiView;

  private View llTuanBottomSuccedOrderView;

  private View mainTopRightView;

  /**
   * This field and the two after it reference views that have no matching fragment field, so these
   * are the only references kept to them.
   */
  private View detailLiuchengDetailLlView;

  private View mainTopBackView;

  private View clickResetnetworkRefreshView;

  /**
   * Lookups run in sequence; if one required view is missing or of the wrong type, the Finder
   * throws, every field assigned before it stays set on target, and the listeners of later views
   * are never attached.
   */
  public Fragment_Mine_TeamDetail_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Bound as a plain View, so no type check is done for this id.
    target.top = finder.findRequiredView(source, R.id.top, "field 'top'");
    // findRequiredViewAsType checks the found view against the given class; the quoted description
    // is what the error message shows when the lookup or cast fails.
    target.llTuanGoodsStuats = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_stuats, "field 'llTuanGoodsStuats'", ImageView.class);
    target.llTuanGoodsTitle = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_title, "field 'llTuanGoodsTitle'", TextView.class);
    target.llTuanGoodsPriceBefore = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_price_before, "field 'llTuanGoodsPriceBefore'", TextView.class);
    target.llTuanGoodsTip = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_tip, "field 'llTuanGoodsTip'", TextView.class);
    target.llTuanGoodsPriceAfter = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_price_after, "field 'llTuanGoodsPriceAfter'", TextView.class);
    target.llTuanGoodsImg = finder.findRequiredViewAsType(source, R.id.ll_tuan_goods_img, "field 'llTuanGoodsImg'", ImageView.class);
    // The description names both the field and the click method because this one view serves both
    // bindings.
    View view = finder.findRequiredView(source, R.id.ll_tuan_goods_ll, "field 'llTuanGoodsLl' and method 'onClick'");
    // castView reuses the view already found instead of doing a second lookup by id.
    target.llTuanGoodsLl = finder.castView(view, R.id.ll_tuan_goods_ll, "field 'llTuanGoodsLl'", RelativeLayout.class);
    llTuanGoodsLlView = view;
    // The debouncing listener ignores a click that arrives before clicks have been re-enabled on
    // the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view bound with a View argument calls the same target.onClick(View), so the
        // fragment must tell the views apart by their ids.
        target.onClick(p0);
      }
    });
    target.llTuanDetailNum = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_num, "field 'llTuanDetailNum'", TextView.class);
    target.llTuanDetailGridAvatar = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_grid_avatar, "field 'llTuanDetailGridAvatar'", MyGridView.class);
    target.llTuanDetailMsg = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_msg, "field 'llTuanDetailMsg'", TextView.class);
    target.llTuanDetailTimeFinish = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_time_finish, "field 'llTuanDetailTimeFinish'", TextView.class);
    target.llTuanDetailTimeTime = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_time_time, "field 'llTuanDetailTimeTime'", CountDownTimerView.class);
    target.llTuanDetailTimeLl = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_time_ll, "field 'llTuanDetailTimeLl'", LinearLayout.class);
    target.llTuanDetailInfoIsopenTv = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_info_isopen_tv, "field 'llTuanDetailInfoIsopenTv'", TextView.class);
    // Same find, cast, keep and listen sequence as above; the kept reference in
    // llTuanDetailInfoIsopenLlView is what unbind uses to remove this listener.
    view = finder.findRequiredView(source, R.id.ll_tuan_detail_info_isopen_ll, "field 'llTuanDetailInfoIsopenLl' and method 'onClick'");
    target.llTuanDetailInfoIsopenLl = finder.castView(view, R.id.ll_tuan_detail_info_isopen_ll, "field 'llTuanDetailInfoIsopenLl'", LinearLayout.class);
    llTuanDetailInfoIsopenLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTuanDetailInfoIsopenListview = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_info_isopen_listview, "field 'llTuanDetailInfoIsopenListview'", NestFullListView.class);
    target.llTuanBottomCommonInviteTv = finder.findRequiredViewAsType(source, R.id.ll_tuan_bottom_common_invite_tv, "field 'llTuanBottomCommonInviteTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_tuan_bottom_common_invite, "field 'llTuanBottomCommonInvite' and method 'onClick'");
    target.llTuanBottomCommonInvite = finder.castView(view, R.id.ll_tuan_bottom_common_invite, "field 'llTuanBottomCommonInvite'", LinearLayout.class);
    llTuanBottomCommonInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuan_bottom_common_can, "field 'llTuanBottomCommonCan' and method 'onClick'");
    target.llTuanBottomCommonCan = finder.castView(view, R.id.ll_tuan_bottom_common_can, "field 'llTuanBottomCommonCan'", LinearLayout.class);
    llTuanBottomCommonCanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuan_bottom_fail_kai, "field 'llTuanBottomFailKai' and method 'onClick'");
    target.llTuanBottomFailKai = finder.castView(view, R.id.ll_tuan_bottom_fail_kai, "field 'llTuanBottomFailKai'", LinearLayout.class);
    llTuanBottomFailKaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuan_bottom_succed_order, "field 'llTuanBottomSuccedOrder' and method 'onClick'");
    target.llTuanBottomSuccedOrder = finder.castView(view, R.id.ll_tuan_bottom_succed_order, "field 'llTuanBottomSuccedOrder'", LinearLayout.class);
    llTuanBottomSuccedOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here down to llJieti, apart from main_top_right, the views are bound without listeners,
    // so unbind only has to null the fragment fields for them.
    target.detailListLaituantuijiang = finder.findRequiredViewAsType(source, R.id.detail_list_laituantuijiang, "field 'detailListLaituantuijiang'", NestFullListView.class);
    target.llPintuanvis = finder.findRequiredViewAsType(source, R.id.ll_pintuanvis, "field 'llPintuanvis'", LinearLayout.class);
    target.llLiucheng = finder.findRequiredViewAsType(source, R.id.ll_liucheng, "field 'llLiucheng'", LinearLayout.class);
    target.detailLiuchengDetailTv = finder.findRequiredViewAsType(source, R.id.detail_liucheng_detail_tv, "field 'detailLiuchengDetailTv'", TextView.class);
    // pager and indicator are bound independently here; nothing in this binding connects the
    // indicator to the pager.
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.detailLikeGrid = finder.findRequiredViewAsType(source, R.id.detail_like_grid, "field 'detailLikeGrid'", MyGridView.class);
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.clickResetnetwork = finder.findRequiredViewAsType(source, R.id.click_resetnetwork, "field 'clickResetnetwork'", LinearLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.llNormal = finder.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.llTuanDetailJietiNum = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_jieti_num, "field 'llTuanDetailJietiNum'", TextView.class);
    target.teamMax = finder.findRequiredViewAsType(source, R.id.team_max, "field 'teamMax'", TextView.class);
    // The description uses the field name main_top_right as it stands, so error messages for this
    // id show that name.
    view = finder.findRequiredView(source, R.id.main_top_right, "field 'main_top_right' and method 'onClick'");
    target.main_top_right = finder.castView(view, R.id.main_top_right, "field 'main_top_right'", ImageView.class);
    mainTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teamSeekbar = finder.findRequiredViewAsType(source, R.id.team_seekbar, "field 'teamSeekbar'", SeekBar.class);
    target.llTuanDetailGridJieti = finder.findRequiredViewAsType(source, R.id.ll_tuan_detail_grid_jieti, "field 'llTuanDetailGridJieti'", MyGridView.class);
    target.llJieti = finder.findRequiredViewAsType(source, R.id.ll_jieti, "field 'llJieti'", LinearLayout.class);
    // Only the click is bound here; the fragment gets no field for this view, which is why the
    // description names just the method.
    view = finder.findRequiredView(source, R.id.detail_liucheng_detail_ll, "method 'onClick'");
    detailLiuchengDetailLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
    mainTopBackView = view;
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
        // Unlike the other listeners this one calls the no-argument onClick(), so the fragment
        // declares two onClick overloads and the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it twice throws IllegalStateException rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field bound in the constructor leaves the fragment with no references into the
    // old view hierarchy.
    target.top = null;
    target.llTuanGoodsStuats = null;
    target.llTuanGoodsTitle = null;
    target.llTuanGoodsPriceBefore = null;
    target.llTuanGoodsTip = null;
    target.llTuanGoodsPriceAfter = null;
    target.llTuanGoodsImg = null;
    target.llTuanGoodsLl = null;
    target.llTuanDetailNum = null;
    target.llTuanDetailGridAvatar = null;
    target.llTuanDetailMsg = null;
    target.llTuanDetailTimeFinish = null;
    target.llTuanDetailTimeTime = null;
    target.llTuanDetailTimeLl = null;
    target.llTuanDetailInfoIsopenTv = null;
    target.llTuanDetailInfoIsopenLl = null;
    target.llTuanDetailInfoIsopenListview = null;
    target.llTuanBottomCommonInviteTv = null;
    target.llTuanBottomCommonInvite = null;
    target.llTuanBottomCommonCan = null;
    target.llTuanBottomFailKai = null;
    target.llTuanBottomSuccedOrder = null;
    target.detailListLaituantuijiang = null;
    target.llPintuanvis = null;
    target.llLiucheng = null;
    target.detailLiuchengDetailTv = null;
    target.pager = null;
    target.indicator = null;
    target.detailLikeGrid = null;
    target.scroll = null;
    target.clickResetnetwork = null;
    target.progress = null;
    target.noDataTv = null;
    target.noData = null;
    target.llNormal = null;
    target.llTuanDetailJietiNum = null;
    target.teamMax = null;
    target.main_top_right = null;
    target.teamSeekbar = null;
    target.llTuanDetailGridJieti = null;
    target.llJieti = null;

    // Each listener's anonymous class captures target, so removing it stops the views from keeping
    // the fragment reachable; the private reference is then dropped too.
    llTuanGoodsLlView.setOnClickListener(null);
    llTuanGoodsLlView = null;
    llTuanDetailInfoIsopenLlView.setOnClickListener(null);
    llTuanDetailInfoIsopenLlView = null;
    llTuanBottomCommonInviteView.setOnClickListener(null);
    llTuanBottomCommonInviteView = null;
    llTuanBottomCommonCanView.setOnClickListener(null);
    llTuanBottomCommonCanView = null;
    llTuanBottomFailKaiView.setOnClickListener(null);
    llTuanBottomFailKaiView = null;
    llTuanBottomSuccedOrderView.setOnClickListener(null);
    llTuanBottomSuccedOrderView = null;
    mainTopRightView.setOnClickListener(null);
    mainTopRightView = null;
    detailLiuchengDetailLlView.setOnClickListener(null);
    detailLiuchengDetailLlView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    clickResetnetworkRefreshView.setOnClickListener(null);
    clickResetnetworkRefreshView = null;

    // Cleared last, after all views are released, so a later unbind hits the check above.
    this.target = null;
  }
}
