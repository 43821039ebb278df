/*
 * Robolectric tests for GoodsDetailActivity against the shop test server. They cover what the page
 * shows for each kind of goods, which checkout, login, store or detail intent each button starts,
 * the favourite round trip, and the failure panels. open() goes through
 * ObjectUtils.ToDetailActivity, so the tests use the intent that the app builds, and it waits
 * until the title is filled. Tests that need a member call login() before opening, and the others
 * check the logged-out behaviour. The store card, reviews, hot goods and likes arrive after the
 * title, so each is waited for on its own.
 */
package com.android.pinweilin.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.GoodsDetailActivity;
import com.android.pinweilin.activity.GoodsStoreActivity;
import com.android.pinweilin.activity.PayActivity;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.utils.ObjectUtils;
import com.google.gson.JsonObject;
import com.mcxtzhang.nestlistview.NestFullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends AppTestBase {

    /** Opens the goods detail with the intent ObjectUtils.ToDetailActivity builds, and waits for the goods. */
    private GoodsDetailActivity open(int mode, String id) {
        // The bare host Activity only serves to capture the intent that ToDetailActivity starts.
        // The empty last argument is passed through unchanged.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ObjectUtils.ToDetailActivity(host, mode, id, "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView title = v(a, R.id.detail_title);
        // A non-empty title shows that the goods request has returned. Sections loaded by their
        // own requests still need their own waits.
        waitFor(() -> title.getText().length() > 0);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T v(Activity a, int id) {
        return (T) a.findViewById(id);
    }

    @Test
    public void showsTheGoodsWithItsStoreReviewsAndLikes() {
        // Goods 1 in mode 1 shows a group price of 129, a former price of 199, a 3-person group,
        // three service entries and a banner at image 1 of 3.
        GoodsDetailActivity a = open(1, "1");
        assertEquals("碎花雪纺连衣裙", text(a, R.id.detail_title));
        assertEquals("拼团", text(a, R.id.title_type));
        assertEquals("￥129.00", text(a, R.id.detail_title_after));
        assertEquals("￥199.00", text(a, R.id.detail_title_before));
        assertEquals("3人团", text(a, R.id.detail_tuan));
        assertEquals("1/3", text(a, R.id.indicator));
        assertEquals(3, ((GridView) a.findViewById(R.id.detail_goods_service)).getAdapter().getCount());
        assertTrue(text(a, R.id.detail_rule).contains("人满成团"));
        assertTrue(shadowOf((WebView) a.findViewById(R.id.detail_webView)).getLastLoadDataWithBaseURL().data.contains("碎花雪纺连衣裙"));
        // The store name, 2 reviews, the hot goods and 8 likes each come from a separate request,
        // so each is polled instead of asserted at once.
        waitFor(() -> text(a, R.id.store_name).equals("优选旗舰店"));
        waitFor(() -> ((NestFullListView) a.findViewById(R.id.detail_rate_list)).getChildCount() == 2);
        assertTrue(text(a, R.id.detail_rate_tv).startsWith("用户评价("));
        waitFor(() -> shown(a, R.id.grid) && !shown(a, R.id.progress_hot));
        waitFor(() -> ((GridView) a.findViewById(R.id.detail_like_grid)).getAdapter().getCount() == 8);
    }

    @Test
    public void joiningAnOpenGroupGoesToCheckoutWithTheGroup() throws Exception {
        login();
        GoodsDetailActivity a = open(1, "1");
        // Goods 1 has one open group. Tapping it starts PayActivity with pay_type 2 and common_id
        // "4" for that group.
        NestFullListView groups = v(a, R.id.detail_list_laituantuijiang);
        assertTrue(shown(a, R.id.ll_pintuanvis));
        assertEquals(1, groups.getChildCount());
        groups.getChildAt(0).performClick();
        Intent pay = next(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("pay_type", -1));
        assertEquals("4", pay.getStringExtra("common_id"));
    }

    @Test
    public void groupAndSinglePricesStartTheirOwnCheckout() throws Exception {
        login();
        GoodsDetailActivity a = open(1, "1");
        assertTrue(shown(a, R.id.detail_bottom_kaituan_ll));
        // The single price (199) starts checkout with pay_type 0, and the group price (129) starts
        // it with pay_type 1.
        assertEquals("￥199.00", text(a, R.id.detail_kaituan_single_price));
        assertEquals("￥129.00", text(a, R.id.detail_kaituan_pintuan_prcie));
        assertEquals("3人团", text(a, R.id.detail_kaituan_pintuan_num));
        click(a, R.id.detail_kaituan_single_ll);
        Intent single = next(a);
        assertEquals("1", single.getStringExtra("goods_id"));
        assertEquals(0, single.getIntExtra("pay_type", -1));
        click(a, R.id.detail_kaituan_pintuan_ll);
        assertEquals(1, next(a).getIntExtra("pay_type", -1));
    }

    @Test
    public void buyingWhenLoggedOutAsksForLogin() {
        // While logged out, both buying and the favourite button start LoginActivity.
        GoodsDetailActivity a = open(1, "1");
        click(a, R.id.detail_kaituan_pintuan_ll);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.bottom_collect_ll);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void flashSaleBuysFromTheBottomBarAtItsPrice() throws Exception {
        login();
        // Goods 16 is a flash sale. One bottom bar priced at 99 replaces the group-buy bar and
        // starts checkout with pay_type 1.
        GoodsDetailActivity a = open(1, "16");
        assertEquals("限时秒杀", text(a, R.id.title_type));
        assertTrue(shown(a, R.id.detail_bottom_pintuan_ll));
        assertFalse(shown(a, R.id.detail_bottom_kaituan_ll));
        assertEquals("￥99.00", text(a, R.id.detail_bottom_pintuan_price));
        click(a, R.id.detail_bottom_pintuan_ll);
        Intent pay = next(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("pay_type", -1));
    }

    @Test
    public void ladderGroupShowsItsStepsAndPaysADeposit() throws Exception {
        login();
        // Goods 30 is a ladder group with 3 steps and a deposit of 20, and it hides the normal
        // price block.
        GoodsDetailActivity a = open(1, "30");
        assertTrue(shown(a, R.id.adder_ll));
        assertFalse(shown(a, R.id.pin_ll));
        assertEquals("定金￥20.00", text(a, R.id.adder_price));
        assertEquals(3, ((GridView) a.findViewById(R.id.adder_gridview)).getAdapter().getCount());
        // 4 people joined: the 2-person step is reached, the 5-person one not yet.
        assertEquals("当前价￥199.00", text(a, R.id.adder_team_price));
        assertEquals(4, ((ProgressBar) a.findViewById(R.id.adder_team_progress)).getProgress());
        // Paying the deposit starts checkout with pay_type 3.
        click(a, R.id.detail_bottom_kai_pintuan_pay_deposit);
        assertEquals(3, next(a).getIntExtra("pay_type", -1));
    }

    @Test
    public void aaGroupAndPromotionShowTheirPrices() {
        // Goods 27 shows the per-person AA text. Goods 28 shows the comss price of 5.90 and no AA
        // text.
        GoodsDetailActivity aa = open(1, "27");
        assertEquals("每人50元", text(aa, R.id.aa_tuan_tv2));
        GoodsDetailActivity promo = open(1, "28");
        assertTrue(shown(promo, R.id.comss_ll));
        assertEquals("￥5.90", text(promo, R.id.comss_price));
        assertFalse(shown(promo, R.id.aa_tuan_tv2));
    }

    @Test
    public void goodsStatesComeFromTheirTimes() {
        // Opened as running (mode 1), yet ended two hours ago.
        GoodsDetailActivity ended = open(1, "21");
        assertTrue(shown(ended, R.id.detail_bottom_kai_pintuan_finish));
        click(ended, R.id.detail_bottom_kai_pintuan_finish);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        // Goods 19 shows the start button even though it is opened as running. The tap gives a
        // toast that begins with the start notice.
        GoodsDetailActivity coming = open(1, "19");
        assertTrue(shown(coming, R.id.detail_bottom_pintuan_start_ll));
        click(coming, R.id.detail_bottom_pintuan_start_ll);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("活动将于"));
        // Goods 17, also opened as running, shows the sold-out bar.
        GoodsDetailActivity soldOut = open(1, "17");
        assertTrue(shown(soldOut, R.id.detail_bottom_shouwan));
        assertEquals("已被抢完", text(soldOut, R.id.detail_bottom_shouwan_tv));
        // Goods without times keep the state they were opened with.
        GoodsDetailActivity untimed = open(3, "1");
        assertTrue(shown(untimed, R.id.detail_bottom_pintuan_start_ll));
        assertFalse(shown(untimed, R.id.detail_bottom_kaituan_ll));
    }

    @Test
    public void newcomerGoodsAreForMembersWithoutOrders() throws Exception {
        // A visitor sees the normal buy bar. After login() the same goods shows the is_can button
        // instead, and that button's toast contains the first-order notice.
        GoodsDetailActivity visitor = open(1, "14");
        assertTrue(shown(visitor, R.id.detail_bottom_pintuan_ll));
        login();
        GoodsDetailActivity member = open(1, "14");
        assertTrue(shown(member, R.id.detail_bottom_kai_pintuan_is_can));
        assertFalse(shown(member, R.id.detail_bottom_pintuan_ll));
        click(member, R.id.detail_bottom_kai_pintuan_is_can);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("仅限首次下单"));
    }

    /**
     * Reads the credentials that login() left in the userthreedata preferences and asks the server
     * for favourites directly, without going through the app.
     */
    private boolean inFavourites(String goodsId) throws Exception {
        String uid = context().getSharedPreferences("userthreedata", 0).getString("threeid", "");
        String upsw = context().getSharedPreferences("userthreedata", 0).getString("threepd", "");
        JsonObject fav = call("GET", "/api/member/fav?page=1", null, uid, upsw);
        // True only when data is not JSON null and the raw JSON contains that goods_id as a
        // string. Only page 1 is checked.
        return !fav.get("data").isJsonNull() && fav.toString().contains("\"goods_id\":\"" + goodsId + "\"");
    }

    @Test
    public void favouriteTogglesAndShowsInMyFavourites() throws Exception {
        login();
        GoodsDetailActivity a = open(1, "2");
        ImageView icon = v(a, R.id.bottom_collect_img);
        // getCreatedFromResId shows which mipmap the icon was set from, and that tells the
        // favourite state.
        assertEquals(R.mipmap.detail_uncollect, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(a, R.id.bottom_collect_ll);
        // The toggle waits for its toast, which comes after the server replies. The icon is
        // checked only after that.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.detail_collect, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(inFavourites("2"));
        // Opened again, the goods shows as a favourite.
        GoodsDetailActivity again = open(1, "2");
        ImageView icon2 = v(again, R.id.bottom_collect_img);
        assertEquals(R.mipmap.detail_collect, shadowOf(icon2.getDrawable()).getCreatedFromResId());
        click(again, R.id.bottom_collect_ll);
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.detail_uncollect, shadowOf(icon2.getDrawable()).getCreatedFromResId());
        assertFalse(inFavourites("2"));
    }

    @Test
    public void contactIsNotBuiltYet() {
        GoodsDetailActivity a = open(1, "1");
        // The contact button only shows the under-development toast.
        click(a, R.id.bottom_contact);
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeCardAndHotGoodsOpenTheirPages() {
        GoodsDetailActivity a = open(1, "1");
        // Both store_in and store_msg open store "1". The first hot item opens goods "1".
        click(a, R.id.store_in);
        Intent store = next(a);
        assertEquals(GoodsStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("storeid"));
        click(a, R.id.store_msg);
        assertEquals("1", next(a).getStringExtra("storeid"));
        NestFullListView hot = v(a, R.id.grid);
        waitFor(() -> hot.getChildCount() > 0);
        hot.getChildAt(0).performClick();
        Intent goods = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("detailid"));
    }

    @Test
    public void allReviewsOpenTheReviewsPage() {
        GoodsDetailActivity a = open(1, "1");
        click(a, R.id.detail_rate_ll);
        Intent reviews = next(a);
        assertEquals(BaseObject.class.getName(), reviews.getComponent().getClassName());
        assertEquals("用户评价", reviews.getStringExtra("title"));
        assertEquals("1", reviews.getStringExtra("need_id"));
    }

    @Test
    public void groupProcessOpensOverTheGoodsAndCloses() {
        GoodsDetailActivity a = open(1, "1");
        click(a, R.id.detail_liucheng_detail_ll);
        assertTrue(shown(a, R.id.detail_web_ll));
        WebView web = v(a, R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("拼团流程"));
        click(a, R.id.close);
        assertFalse(shown(a, R.id.detail_web_ll));
    }

    @Test
    public void youMayLikeOpensAnotherGoods() {
        GoodsDetailActivity a = open(1, "1");
        GridView grid = v(a, R.id.detail_like_grid);
        waitFor(() -> grid.getAdapter().getCount() == 8);
        // Position 1 is the second liked item, and it opens goods "2".
        grid.performItemClick(null, 1, 0);
        assertEquals("2", next(a).getStringExtra("detailid"));
    }

    @Test
    public void shareSendsTheGoodsAsText() {
        GoodsDetailActivity a = open(1, "1");
        // The share starts a chooser. The wrapped intent's text contains the goods title.
        click(a, R.id.main_top_right);
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void backToTopScrollsUp() {
        GoodsDetailActivity a = open(1, "1");
        ScrollView scroll = v(a, R.id.scroll);
        // Scrolling down 300 pixels shows the back-to-top button. Its click returns to 0 and hides
        // it again.
        scroll.scrollTo(0, 300);
        assertTrue(shown(a, R.id.top));
        click(a, R.id.top);
        assertEquals(0, scroll.getScrollY());
        assertFalse(shown(a, R.id.top));
    }

    @Test
    public void retryAfterAFailedLoadAndBack() {
        // The unreachable address is set before the build, so the first load fails into the panel.
        // Restoring base() and retrying loads the goods and hides progress.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra("iskaipin", 1).putExtra("detailid", "1");
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitVisible(a.findViewById(R.id.click_resetnetwork));
        System.setProperty("shop.server", base());
        click(a, R.id.click_resetnetwork_refresh);
        waitFor(() -> text(a, R.id.detail_title).equals("碎花雪纺连衣裙"));
        assertFalse(shown(a, R.id.progress));
        click(a, R.id.main_top_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownGoodsShowsTheServerMessage() {
        // Id 999 is not in the store, so the page shows the server's own message in no_data_tv.
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra("iskaipin", 1).putExtra("detailid", "999");
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitVisible(a.findViewById(R.id.no_data));
        assertEquals("商品不存在", text(a, R.id.no_data_tv));
    }
}
