/*
 * Exercises the store page activity under Robolectric against the test server. Each test builds
 * the activity with a "storeid" extra and waits for the header or goods list to load. It then
 * checks views, toasts, the intent the page starts, or the server's own records. open is the usual
 * entry point, and collect and coupon pick the follow button and a coupon row out of a loaded
 * page. Tests that change server data (removing coupons, adding goods, rerouting an endpoint,
 * repointing the server property) do so before the load or pull that should see the change.
 * Logged-in calls to the API reuse the credentials kept in the "userthreedata" preferences.
 */
package com.android.pinweilin.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.GoodsDetailActivity;
import com.android.pinweilin.activity.GoodsStoreActivity;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.adapt.MainlistAdapt;
import com.google.gson.JsonObject;
import com.mcxtzhang.nestlistview.NestFullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shop.server.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsStoreTest extends AppTestBase {

    /** Opens a store the way the goods detail and the followed-stores list do, and waits for its header. */
    private GoodsStoreActivity open(String storeid) {
        Intent intent = new Intent(context(), GoodsStoreActivity.class).putExtra("storeid", storeid);
        GoodsStoreActivity a = Robolectric.buildActivity(GoodsStoreActivity.class, intent).setup().get();
        // Both the follow label and the store name must be non-empty, so the helper returns only
        // after the store reply has been applied to the header. The label is filled for followed
        // and unfollowed stores alike, as the follow test shows with "关注店铺" and "已关注".
        waitFor(() -> collect(a).getText().length() > 0 && text(a, R.id.store_name).length() > 0);
        return a;
    }

    private static TextView collect(Activity a) {
        return (TextView) a.findViewById(R.id.store_collect);
    }

    private static View coupon(Activity a, int pos) {
        // Rows are picked by child position in the nested list, so pos 0 is the first coupon of
        // the store; a position past the last child gives null from getChildAt.
        return ((NestFullListView) a.findViewById(R.id.list_coupon)).getChildAt(pos);
    }

    @Test
    public void showsTheStoreAndItsCoupons() {
        GoodsStoreActivity a = open("1");
        assertEquals("优选旗舰店", text(a, R.id.store_name));
        assertEquals("全部商品(10)", text(a, R.id.store_goods));
        assertEquals("销量：12860", text(a, R.id.store_sell));
        assertEquals("关注店铺", collect(a).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.store_coupon_nodata).getVisibility());
        // Store 1 has two coupons in the test data, so the list holds exactly two rows while the
        // no-data view stays gone.
        assertEquals(2, ((NestFullListView) a.findViewById(R.id.list_coupon)).getChildCount());
        assertEquals("满99元立减", ((TextView) coupon(a, 0).findViewById(R.id.coupon_tv2)).getText().toString());
        assertEquals("有效期不限", ((TextView) coupon(a, 0).findViewById(R.id.coupon_tv3)).getText().toString());
        assertEquals("全场通用", ((TextView) coupon(a, 1).findViewById(R.id.coupon_tv2)).getText().toString());
        // The second coupon has an end date, so only the fixed prefix of its validity text is
        // compared; the first has no limit.
        assertTrue(((TextView) coupon(a, 1).findViewById(R.id.coupon_tv3)).getText().toString().startsWith("有限期至20"));
        assertEquals("领取", ((TextView) coupon(a, 0).findViewById(R.id.coupon_bg_right)).getText().toString());
    }

    @Test
    public void pullAfterTheCouponsAreGoneShowsNone() {
        GoodsStoreActivity a = open("1");
        // where selects the coupons whose sid is 1, and each is removed from the server store
        // after the page has loaded, so only the pull below can show the change.
        for (JsonObject c : server.store().where("coupons", "sid", 1)) {
            server.store().remove("coupons", c);
        }
        pull((SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> shown(a, R.id.store_coupon_nodata));
        // The refresh must empty the list as well as show the no-data view, rather than keep the
        // two stale rows.
        assertEquals(0, ((NestFullListView) a.findViewById(R.id.list_coupon)).getChildCount());
    }

    @Test
    public void successWithoutStoreDataShowsTheEmptyView() {
        // The index route is overridden before the activity is built, so the first load gets a
        // success reply with null data and must end in the no-data view, not the network-error
        // view.
        server.route("/api/store/index", r -> Api.ok(null));
        GoodsStoreActivity a = Robolectric.buildActivity(GoodsStoreActivity.class,
                new Intent(context(), GoodsStoreActivity.class).putExtra("storeid", "1")).setup().get();
        waitFor(() -> shown(a, R.id.no_data));
    }

    @Test
    public void followTogglesAndIsRememberedAfterLogin() throws Exception {
        GoodsStoreActivity visitor = open("1");
        click(collect(visitor));
        // Without a login the follow tap starts the login screen and does not change the label.
        assertEquals(LoginActivity.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());
        login();
        // A new activity is opened after login, because the visitor page was built while logged
        // out.
        GoodsStoreActivity a = open("1");
        click(collect(a));
        waitFor(() -> "已关注".equals(collect(a).getText().toString()));
        // The follow is checked on the server with the stored credentials: page 1 of the followed
        // stores must contain sid "1" as a string.
        assertTrue(call("GET", "/api/member/store_fav?page=1", null, pref("threeid"), pref("threepd")).toString().contains("\"sid\":\"1\""));
        // Opening again proves the followed state is read back from the server; the last tap then
        // unfollows and restores the original label.
        GoodsStoreActivity again = open("1");
        assertEquals("已关注", collect(again).getText().toString());
        click(collect(again));
        waitFor(() -> "关注店铺".equals(collect(again).getText().toString()));
    }

    private static String pref(String key) {
        // Mode 0 is Context.MODE_PRIVATE; a missing key reads as an empty string.
        return context().getSharedPreferences("userthreedata", 0).getString(key, "");
    }

    @Test
    public void aCouponIsClaimedOnce() throws Exception {
        login();
        GoodsStoreActivity a = open("1");
        // The tap on a coupon row claims it: the label turns to "已领", and a second tap only draws
        // the already-claimed toast.
        click(coupon(a, 0));
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已领", ((TextView) coupon(a, 0).findViewById(R.id.coupon_bg_right)).getText().toString());
        click(coupon(a, 0));
        waitFor(() -> "您已经领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        GoodsStoreActivity again = open("1");
        assertEquals("已领", ((TextView) coupon(again, 0).findViewById(R.id.coupon_bg_right)).getText().toString());
        // The claim is confirmed on the server, where the member's coupon list of type 1 must now
        // hold cid "1".
        assertTrue(call("GET", "/api/member/coupon?&page=1&type=1", null, pref("threeid"), pref("threepd")).toString().contains("\"cid\":\"1\""));
    }

    @Test
    public void storeGoodsOpenInTheGoodsDetail() {
        GoodsStoreActivity a = open("1");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.listView);
        MainlistAdapt adapter = (MainlistAdapt) list.getAdapter();
        // The goods arrive after the header, so the test waits for all ten items and then for
        // position 1 to be laid out before tapping it.
        waitFor(() -> adapter.getData().size() == 10);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("detailid"));
        // Goods at adapter position 1 carries detail id "1" and iskaipin 1; the same intent then
        // builds a real goods detail page to check it loads that goods' title.
        assertEquals(1, intent.getIntExtra("iskaipin", 0));
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.detail_title).equals("碎花雪纺连衣裙"));
    }

    @Test
    public void failedLoadMoreKeepsTheGoodsAndTheFooterAsksTheSamePageAgain() {
        // An eleventh goods is added as a deep copy of goods 1, so store 1 has more goods than the
        // ten of page 1 and the footer has a second page to ask for.
        server.store().add("goods", "id", server.store().byId("goods", 1).deepCopy());
        GoodsStoreActivity a = open("1");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 10);
        serverDown(true);
        // Scrolling past the rows and laying out brings the footer into view, which asks for page
        // 2 while the server is down; the lambda repeats scroll and layout until the footer's fail
        // view shows.
        waitFor(() -> { list.scrollToPosition(11); layout(list); return shown(list, R.id.load_more_load_fail_view); });
        // A failed page-2 load must keep the ten loaded rows and must not cover them with the
        // full-page network error view.
        assertFalse(shown(a, R.id.click_resetnetwork));
        serverDown(false);
        // The click goes to the footer item that holds the fail view; reaching 11 rows shows that
        // the retry asked for page 2 again.
        click((View) list.findViewById(R.id.load_more_load_fail_view).getParent());
        waitFor(() -> rows(list) == 11);
    }

    @Test
    public void storeDetailsAndContact() {
        GoodsStoreActivity a = open("1");
        click(a.findViewById(R.id.store_contact));
        // The contact button is not wired to a feature and only shows a "功能开发中" toast.
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.store_detail));
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Store details open in the generic BaseObject activity with the "店铺详情" title; building it
        // from the captured intent checks that it loads store 1's name, goods count, address and
        // phone.
        assertEquals(BaseObject.class.getName(), intent.getComponent().getClassName());
        assertEquals("店铺详情", intent.getStringExtra("title"));
        BaseObject info = Robolectric.buildActivity(BaseObject.class, intent).setup().get();
        waitFor(() -> text(info, R.id.store_info_name).equals("优选旗舰店"));
        assertEquals("全部商品(10)", text(info, R.id.store_info_goods));
        assertTrue(text(info, R.id.store_info_address).contains("科技园路"));
        assertTrue(text(info, R.id.store_info_tel).contains("0755-00000001"));
    }

    @Test
    public void retryReloadsTheStore() {
        // Port 1 on the loopback address refuses the connection, so the first load fails and the
        // page shows its retry view; the property is set back to base() before the retry tap so
        // the reload reaches the test server.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        Intent intent = new Intent(context(), GoodsStoreActivity.class).putExtra("storeid", "2");
        GoodsStoreActivity a = Robolectric.buildActivity(GoodsStoreActivity.class, intent).setup().get();
        waitVisible(a.findViewById(R.id.click_resetnetwork));
        System.setProperty("shop.server", base());
        click(a.findViewById(R.id.click_resetnetwork_refresh));
        waitFor(() -> text(a, R.id.store_name).equals("鲜果时光"));
        MainlistAdapt adapter = (MainlistAdapt) ((RecyclerView) a.findViewById(R.id.listView)).getAdapter();
        // Store 2 loads with its own name and seven goods, so the retry reloads both the header
        // and the goods list.
        waitFor(() -> adapter.getData().size() == 7);
    }
}
