/*
 * Binds the views of the goods detail layout into fields of a GoodsDetailActivity and wires its
 * click handling, using Butter Knife's Finder and Unbinder. The constructor runs once. It looks up
 * each id against source, casts the view to the field's widget type and stores it on target. For
 * clickable ids it also installs a debouncing listener that forwards the clicked view to the
 * activity's onClick. Each view that gets a listener is also kept in a private field here, so
 * unbind can later detach the listeners and drop every reference; unbind must follow the
 * constructor and may run only once.
 */
package com.android.pinweilin.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.pinweilin.R;
import com.android.pinweilin.view.MyGridView;
import com.mcxtzhang.nestlistview.NestFullListView;

/**
 * 详情界面
 */
public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in. It is held until unbind, which nulls it and then relies
     * on that null to reject a second call.
     */
    protected T target;
    /**
     * This field and the ones after it keep each view that got a click listener, whether or not
     * the activity also has a field for it, because unbind needs them to call
     * setOnClickListener(null).
     */
    private View detailBottomPintuanLlView;
    private View detailKaituanSingleLlView;
    private View detailKaituanPintuanLlView; //拼团
    private View detailBottomKaiPintuanFinishView;
    private View detailBottomPintuanStartLlView;
    private View detailBottomShouwanView;
    private View clickResetnetworkRefreshView; //点击刷新
    private View bottomCollectLlView; //收藏
    private View bottomContactView;
    private View detailBottomKaiPintuanPayDepositView; //支付定金
    private View detailBottomKaiPintuanIsCanView;
    private View closeView;
    private View topView;
    private View storeMsgView;
    private View detailRateLlView;
    private View mainTopBackView;
    private View mainTopRightView;
    private View storeInView;
    /**
     * This id has no field on the activity, like main_top_back, main_top_right, store_in and
     * detail_rate_ll, so this private reference is the only handle to it that unbind has.
     */
    private View detailLiuchengDetailLlView;

    /**
     * Every lookup here uses Finder's required variants, so this throws as soon as an id is
     * missing from source or its view is not of the requested class. Fields assigned before that
     * point stay set on target, and the caller gets no binding object to unbind them with. target
     * is final so the anonymous listeners below can capture it.
     */
    public GoodsDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        // Stored before any lookup so unbind can reach the same activity later.
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. The quoted description
        // only feeds the exception message when the id is absent or the type does not match.
        target.detailBottomPintuanPrice = finder.findRequiredViewAsType(source, R.id.detail_bottom_pintuan_price, "field 'detailBottomPintuanPrice'", TextView.class);
        // For clickable views the lookup and cast are split, because the plain View from
        // findRequiredView is needed both for the typed field and for the listener. The same local
        // variable is reused for every such view below.
        View view = finder.findRequiredView(source, R.id.detail_bottom_pintuan_ll, "field 'detailBottomPintuanLl' and method 'onClick'");
        // castView checks the same view against LinearLayout, so the activity field and the
        // private holder field end up pointing at one object.
        target.detailBottomPintuanLl = finder.castView(view, R.id.detail_bottom_pintuan_ll, "field 'detailBottomPintuanLl'", LinearLayout.class);
        // Kept so unbind can remove the listener set next.
        detailBottomPintuanLlView = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession
        // and calls doClick only for the accepted one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, so the activity's single onClick(View) is
                // reached from every clickable view bound here and has to tell them apart by that
                // argument.
                target.onClick(p0);
            }
        });
        // Same pattern again: the price TextView is bound plain, then its container LinearLayout
        // is bound and made clickable.
        target.detailKaituanSinglePrice = finder.findRequiredViewAsType(source, R.id.detail_kaituan_single_price, "field 'detailKaituanSinglePrice'", TextView.class);
        view = finder.findRequiredView(source, R.id.detail_kaituan_single_ll, "field 'detailKaituanSingleLl' and method 'onClick'");
        target.detailKaituanSingleLl = finder.castView(view, R.id.detail_kaituan_single_ll, "field 'detailKaituanSingleLl'", LinearLayout.class);
        detailKaituanSingleLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.detailKaituanPintuanPrcie = finder.findRequiredViewAsType(source, R.id.detail_kaituan_pintuan_prcie, "field 'detailKaituanPintuanPrcie'", TextView.class);
        view = finder.findRequiredView(source, R.id.detail_kaituan_pintuan_ll, "field 'detailKaituanPintuanLl' and method 'onClick'");
        target.detailKaituanPintuanLl = finder.castView(view, R.id.detail_kaituan_pintuan_ll, "field 'detailKaituanPintuanLl'", LinearLayout.class);
        detailKaituanPintuanLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This clickable container has no TextView bound beside it; only the LinearLayout and its
        // listener are set up.
        view = finder.findRequiredView(source, R.id.detail_bottom_kai_pintuan_finish, "field 'detailBottomKaiPintuanFinish' and method 'onClick'");
        target.detailBottomKaiPintuanFinish = finder.castView(view, R.id.detail_bottom_kai_pintuan_finish, "field 'detailBottomKaiPintuanFinish'", LinearLayout.class);
        detailBottomKaiPintuanFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a field only, with no listener, so unbind nulls it on target but keeps no
        // private reference for it.
        target.detailBottomKaituanLl = finder.findRequiredViewAsType(source, R.id.detail_bottom_kaituan_ll, "field 'detailBottomKaituanLl'", LinearLayout.class);
        // The description string and the target field here use the underscore name matching the
        // id, unlike the camel-case fields around it.
        view = finder.findRequiredView(source, R.id.detail_bottom_pintuan_start_ll, "field 'detail_bottom_pintuan_start_ll' and method 'onClick'");
        target.detail_bottom_pintuan_start_ll = finder.castView(view, R.id.detail_bottom_pintuan_start_ll, "field 'detail_bottom_pintuan_start_ll'", LinearLayout.class);
        detailBottomPintuanStartLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text inside is bound plain; only the container looked up next is clickable.
        target.detailBottomShouwanTv = finder.findRequiredViewAsType(source, R.id.detail_bottom_shouwan_tv, "field 'detailBottomShouwanTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.detail_bottom_shouwan, "field 'detailBottomShouwan' and method 'onClick'");
        target.detailBottomShouwan = finder.castView(view, R.id.detail_bottom_shouwan, "field 'detailBottomShouwan'", LinearLayout.class);
        detailBottomShouwanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Message text and refresh button for the network error state; only the refresh button
        // gets a listener.
        target.clickResetnetworkMsg = finder.findRequiredViewAsType(source, R.id.click_resetnetwork_msg, "field 'clickResetnetworkMsg'", TextView.class);
        view = finder.findRequiredView(source, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh' and method 'onClick'");
        target.clickResetnetworkRefresh = finder.castView(view, R.id.click_resetnetwork_refresh, "field 'clickResetnetworkRefresh'", TextView.class);
        clickResetnetworkRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Empty-state image, text and container are bound without listeners.
        target.noDataImg = finder.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
        target.noDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
        target.bottomCollectImg = finder.findRequiredViewAsType(source, R.id.bottom_collect_img, "field 'bottomCollectImg'", ImageView.class);
        view = finder.findRequiredView(source, R.id.bottom_collect_ll, "field 'bottomCollectLl' and method 'onClick'");
        target.bottomCollectLl = finder.castView(view, R.id.bottom_collect_ll, "field 'bottomCollectLl'", LinearLayout.class);
        bottomCollectLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a TextView rather than a container, yet wired to the same onClick as the
        // layouts.
        view = finder.findRequiredView(source, R.id.bottom_contact, "field 'bottomContact' and method 'onClick'");
        target.bottomContact = finder.castView(view, R.id.bottom_contact, "field 'bottomContact'", TextView.class);
        bottomContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The deposit and eligibility containers are clickable LinearLayouts with no text fields
        // bound alongside them.
        view = finder.findRequiredView(source, R.id.detail_bottom_kai_pintuan_pay_deposit, "field 'detailBottomKaiPintuanPayDeposit' and method 'onClick'");
        target.detailBottomKaiPintuanPayDeposit = finder.castView(view, R.id.detail_bottom_kai_pintuan_pay_deposit, "field 'detailBottomKaiPintuanPayDeposit'", LinearLayout.class);
        detailBottomKaiPintuanPayDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_bottom_kai_pintuan_is_can, "field 'detailBottomKaiPintuanIsCan' and method 'onClick'");
        target.detailBottomKaiPintuanIsCan = finder.castView(view, R.id.detail_bottom_kai_pintuan_is_can, "field 'detailBottomKaiPintuanIsCan'", LinearLayout.class);
        detailBottomKaiPintuanIsCanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A long run of display-only views follows. None of them gets a listener, and each is
        // nulled again in unbind.
        target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.detailTitle = finder.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
        target.titleType = finder.findRequiredViewAsType(source, R.id.title_type, "field 'titleType'", TextView.class);
        target.aaTuanTv = finder.findRequiredViewAsType(source, R.id.aa_tuan_tv, "field 'aaTuanTv'", TextView.class);
        target.detailTitleAfter = finder.findRequiredViewAsType(source, R.id.detail_title_after, "field 'detailTitleAfter'", TextView.class);
        target.detailTitleBefore = finder.findRequiredViewAsType(source, R.id.detail_title_before, "field 'detailTitleBefore'", TextView.class);
        target.aaTuanTv2 = finder.findRequiredViewAsType(source, R.id.aa_tuan_tv2, "field 'aaTuanTv2'", TextView.class);
        target.detailTuan = finder.findRequiredViewAsType(source, R.id.detail_tuan, "field 'detailTuan'", TextView.class);
        target.detailRule = finder.findRequiredViewAsType(source, R.id.detail_rule, "field 'detailRule'", TextView.class);
        // NestFullListView comes from the imported nestlistview package and MyGridView from the
        // app's view package. The required-type check applies to them like to any widget class, so
        // a different widget under this id makes the cast throw.
        target.detailListLaituantuijiang = finder.findRequiredViewAsType(source, R.id.detail_list_laituantuijiang, "field 'detailListLaituantuijiang'", NestFullListView.class);
        target.llPintuanvis = finder.findRequiredViewAsType(source, R.id.ll_pintuanvis, "field 'llPintuanvis'", LinearLayout.class);
        target.detailLikeGrid = finder.findRequiredViewAsType(source, R.id.detail_like_grid, "field 'detailLikeGrid'", MyGridView.class);
        // close and top are ImageViews that forward clicks to onClick just like the container
        // layouts.
        view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = finder.castView(view, R.id.close, "field 'close'", ImageView.class);
        // Written with this. here, but it is the same kind of private holder field as the other
        // listener views.
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.top, "field 'top' and method 'onClick'");
        target.top = finder.castView(view, R.id.top, "field 'top'", ImageView.class);
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.recommendReason = finder.findRequiredViewAsType(source, R.id.recommend_reason, "field 'recommendReason'", TextView.class);
        target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
        // The WebView is only stored on the activity; nothing in this binding configures or loads
        // it.
        target.detailWebView = finder.findRequiredViewAsType(source, R.id.detail_webView, "field 'detailWebView'", WebView.class);
        // progressLoading is bound as a FrameLayout, so the activity's field must be a type that a
        // FrameLayout can be assigned to.
        target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", FrameLayout.class);
        target.ruleType = finder.findRequiredViewAsType(source, R.id.rule_type, "field 'ruleType'", TextView.class);
        target.rule = finder.findRequiredViewAsType(source, R.id.rule, "field 'rule'", LinearLayout.class);
        target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RelativeLayout.class);
        target.nodata = finder.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
        target.adderPriceBefore = finder.findRequiredViewAsType(source, R.id.adder_price_before, "field 'adderPriceBefore'", TextView.class);
        target.adderTuan = finder.findRequiredViewAsType(source, R.id.adder_tuan, "field 'adderTuan'", TextView.class);
        target.adderGridview = finder.findRequiredViewAsType(source, R.id.adder_gridview, "field 'adderGridview'", MyGridView.class);
        target.adderLl = finder.findRequiredViewAsType(source, R.id.adder_ll, "field 'adderLl'", LinearLayout.class);
        target.pin_ll = finder.findRequiredViewAsType(source, R.id.pin_ll, "field 'pin_ll'", LinearLayout.class);
        target.comssPrice = finder.findRequiredViewAsType(source, R.id.comss_price, "field 'comssPrice'", TextView.class);
        target.comssLl = finder.findRequiredViewAsType(source, R.id.comss_ll, "field 'comssLl'", LinearLayout.class);
        // The next four fields are filled from ids whose names differ from the fields: h_title,
        // grid, progress_hot_tv and progress_hot. Renaming either the layout ids or these lines
        // must keep the pairs matched.
        target.store_hor_title = finder.findRequiredViewAsType(source, R.id.h_title, "field 'store_hor_title'", TextView.class);
        target.store_hor_list = finder.findRequiredViewAsType(source, R.id.grid, "field 'store_hor_list'", NestFullListView.class);
        target.store_hor_progress_tv = finder.findRequiredViewAsType(source, R.id.progress_hot_tv, "field 'store_hor_progress_tv'", TextView.class);
        target.store_hor_progress = finder.findRequiredViewAsType(source, R.id.progress_hot, "field 'store_hor_progress'", RelativeLayout.class);
        target.hLl = finder.findRequiredViewAsType(source, R.id.h_ll, "field 'hLl'", LinearLayout.class);
        target.storeLogo = finder.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", ImageView.class);
        target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.storeGoods = finder.findRequiredViewAsType(source, R.id.store_goods, "field 'storeGoods'", TextView.class);
        target.storeSell = finder.findRequiredViewAsType(source, R.id.store_sell, "field 'storeSell'", TextView.class);
        // Store info row. It is clickable, while the logo, name, goods and sales texts bound above
        // it are not.
        view = finder.findRequiredView(source, R.id.store_msg, "field 'storeMsg' and method 'onClick'");
        target.storeMsg = finder.castView(view, R.id.store_msg, "field 'storeMsg'", LinearLayout.class);
        storeMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.adderPrice = finder.findRequiredViewAsType(source, R.id.adder_price, "field 'adderPrice'", TextView.class);
        target.adderTeamNumYes = finder.findRequiredViewAsType(source, R.id.adder_team_num_yes, "field 'adderTeamNumYes'", TextView.class);
        target.adderTeamPrice = finder.findRequiredViewAsType(source, R.id.adder_team_price, "field 'adderTeamPrice'", TextView.class);
        // The only widget bound here as a ProgressBar.
        target.adderTeamProgress = finder.findRequiredViewAsType(source, R.id.adder_team_progress, "field 'adderTeamProgress'", ProgressBar.class);
        target.adderTeamLl = finder.findRequiredViewAsType(source, R.id.adder_team_ll, "field 'adderTeamLl'", LinearLayout.class);
        target.recommendNum = finder.findRequiredViewAsType(source, R.id.recommend_num, "field 'recommendNum'", TextView.class);
        // Bound as ScrollView, so a different scroll container class under this id in the layout
        // would make the cast throw.
        target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.detailRateTv = finder.findRequiredViewAsType(source, R.id.detail_rate_tv, "field 'detailRateTv'", TextView.class);
        target.detailRateList = finder.findRequiredViewAsType(source, R.id.detail_rate_list, "field 'detailRateList'", NestFullListView.class);
        target.detailRateTip = finder.findRequiredViewAsType(source, R.id.detail_rate_tip, "field 'detailRateTip'", LinearLayout.class);
        target.detail_kaituan_pintuan_num = finder.findRequiredViewAsType(source, R.id.detail_kaituan_pintuan_num, "field 'detail_kaituan_pintuan_num'", TextView.class);
        target.detail_goods_service = finder.findRequiredViewAsType(source, R.id.detail_goods_service, "field 'detail_goods_service'", MyGridView.class);
        // No activity field exists for this id, so only the listener reference is kept. The
        // description names onClick twice because two handler calls are attached to this one view.
        view = finder.findRequiredView(source, R.id.detail_rate_ll, "method 'onClick' and method 'onClick'");
        detailRateLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // On each accepted click, calls the no-argument onClick overload first and then
                // onClick(View) with the clicked view. Both run in this order inside the same
                // doClick.
                target.onClick();
                target.onClick(p0);
            }
        });
        // The last four clickable ids are listener-only. Each is looked up as a plain View, kept
        // in its private field and forwarded to onClick(View).
        view = finder.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
        mainTopBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_top_right, "method 'onClick'");
        mainTopRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.store_in, "method 'onClick'");
        storeInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_liucheng_detail_ll, "method 'onClick'");
        detailLiuchengDetailLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases what the constructor set up: clears every field it assigned on the activity,
     * detaches every listener it installed, and finally forgets the activity.
     */
    @Override
    public void unbind() {
        // Local copy, so the null check and all the field writes use a single read of this.target.
        T target = this.target;
        // A second unbind fails here before touching any view, because the last step below sets
        // this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the same fields the constructor assigned, so the activity no longer holds the
        // views. Listener-only ids have no activity field and do not appear in this list.
        target.detailBottomPintuanPrice = null;
        target.detailBottomPintuanLl = null;
        target.detailKaituanSinglePrice = null;
        target.detailKaituanSingleLl = null;
        target.detailKaituanPintuanPrcie = null;
        target.detailKaituanPintuanLl = null;
        target.detailBottomKaiPintuanFinish = null;
        target.detailBottomKaituanLl = null;
        target.detail_bottom_pintuan_start_ll = null;
        target.detailBottomShouwanTv = null;
        target.detailBottomShouwan = null;
        target.clickResetnetworkMsg = null;
        target.clickResetnetworkRefresh = null;
        target.noDataImg = null;
        target.noDataTv = null;
        target.noData = null;
        target.bottomCollectImg = null;
        target.bottomCollectLl = null;
        target.bottomContact = null;
        target.detailBottomKaiPintuanPayDeposit = null;
        target.detailBottomKaiPintuanIsCan = null;
        target.pager = null;
        target.detailTitle = null;
        target.titleType = null;
        target.aaTuanTv = null;
        target.detailTitleAfter = null;
        target.detailTitleBefore = null;
        target.aaTuanTv2 = null;
        target.detailTuan = null;
        target.detailRule = null;
        target.detailListLaituantuijiang = null;
        target.llPintuanvis = null;
        target.detailLikeGrid = null;
        target.close = null;
        target.top = null;
        target.recommendReason = null;
        target.indicator = null;
        target.detailWebView = null;
        target.progressLoading = null;
        target.ruleType = null;
        target.rule = null;
        target.banner = null;
        target.nodata = null;
        target.adderPriceBefore = null;
        target.adderTuan = null;
        target.adderGridview = null;
        target.adderLl = null;
        target.pin_ll = null;
        target.comssPrice = null;
        target.comssLl = null;
        target.store_hor_title = null;
        target.store_hor_list = null;
        target.store_hor_progress_tv = null;
        target.store_hor_progress = null;
        target.hLl = null;
        target.storeLogo = null;
        target.storeName = null;
        target.storeGoods = null;
        target.storeSell = null;
        target.storeMsg = null;
        target.adderPrice = null;
        target.adderTeamNumYes = null;
        target.adderTeamPrice = null;
        target.adderTeamProgress = null;
        target.adderTeamLl = null;
        target.recommendNum = null;
        target.scroll = null;
        target.detailRateTv = null;
        target.detailRateList = null;
        target.detailRateTip = null;
        target.detail_kaituan_pintuan_num = null;
        target.detail_goods_service = null;

        // Each listener has to be removed because the anonymous listeners capture target, and a
        // view that outlives this binding would otherwise keep the activity reachable. Each holder
        // field is then nulled too. These calls dereference every holder without a null check, so
        // they rely on the constructor having completed.
        detailBottomPintuanLlView.setOnClickListener(null);
        detailBottomPintuanLlView = null;
        detailKaituanSingleLlView.setOnClickListener(null);
        detailKaituanSingleLlView = null;
        detailKaituanPintuanLlView.setOnClickListener(null);
        detailKaituanPintuanLlView = null;
        detailBottomKaiPintuanFinishView.setOnClickListener(null);
        detailBottomKaiPintuanFinishView = null;
        detailBottomPintuanStartLlView.setOnClickListener(null);
        detailBottomPintuanStartLlView = null;
        detailBottomShouwanView.setOnClickListener(null);
        detailBottomShouwanView = null;
        clickResetnetworkRefreshView.setOnClickListener(null);
        clickResetnetworkRefreshView = null;
        bottomCollectLlView.setOnClickListener(null);
        bottomCollectLlView = null;
        bottomContactView.setOnClickListener(null);
        bottomContactView = null;
        detailBottomKaiPintuanPayDepositView.setOnClickListener(null);
        detailBottomKaiPintuanPayDepositView = null;
        detailBottomKaiPintuanIsCanView.setOnClickListener(null);
        detailBottomKaiPintuanIsCanView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        topView.setOnClickListener(null);
        topView = null;
        storeMsgView.setOnClickListener(null);
        storeMsgView = null;
        // This single call removes both handler calls of detail_rate_ll, since they share one
        // listener.
        detailRateLlView.setOnClickListener(null);
        detailRateLlView = null;
        mainTopBackView.setOnClickListener(null);
        mainTopBackView = null;
        mainTopRightView.setOnClickListener(null);
        mainTopRightView = null;
        storeInView.setOnClickListener(null);
        storeInView = null;
        detailLiuchengDetailLlView.setOnClickListener(null);
        detailLiuchengDetailLlView = null;

        // Cleared last. This is the value the check at the top tests, so it marks the binding as
        // spent.
        this.target = null;
    }
}
