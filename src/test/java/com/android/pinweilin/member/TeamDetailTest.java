/*
 * Drives the group detail page, opened with the 团详情 title and a group id, against groups already
 * in the server's store and groups the test adds. Each test waits for the goods title to fill,
 * then checks which parts the group's state shows (open, formed, failed, ladder or missing) and
 * which page each button starts, read from the intent the page starts. Pages come from M.object
 * and are destroyed after every test.
 */
package com.android.pinweilin.member;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.PayActivity;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.activity.mine.TransparentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import shop.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 团详情: a group in each state, its members, ladder, actions and the other groups of its goods. */
public class TeamDetailTest extends AppTestBase {

    /**
     * Without this, pages of earlier tests would stay open across the run.
     */
    @After
    public void close() {
        M.closeAll();
    }

    /** Adds an open group of the goods with its leader, ending in an hour; returns its id. */
    private String group(int goods, int joined) {
        JsonObject group = new JsonObject();
        group.addProperty("goods", goods);
        group.addProperty("leader", 3);
        group.addProperty("team_num", 10);
        group.addProperty("joined", joined);
        group.addProperty("status", 1);
        group.addProperty("end", Store.now() + 3600);
        // The store assigns the id; it is returned as a string because the page takes its group id
        // as the need_id string extra.
        return String.valueOf(server.store().add("groups", "id", group).get("id").getAsInt());
    }

    private View detail(BaseObject activity) {
        final View root = M.frag(activity);
        // A non-empty goods title is the sign that the detail answer has been bound.
        waitFor(() -> text(root, R.id.ll_tuan_goods_title).length() > 0);
        return root;
    }

    @Test
    public void openGroupShowsMembersCountdownAndInvites() throws Exception {
        login();
        BaseObject activity = M.object("团详情", "1");
        View root = detail(activity);
        assertEquals("团详情", text(root, R.id.main_top_title));
        assertEquals("纯棉短袖T恤", text(root, R.id.ll_tuan_goods_title));
        assertEquals("2人团", text(root, R.id.ll_tuan_goods_tip));
        // A two-person group with one member is one short, so the message, the single avatar and
        // the invite label all say one more is needed.
        assertEquals("还差1人成团，快邀请好友来参团吧", text(root, R.id.ll_tuan_detail_msg));
        assertTrue(shown(root, R.id.ll_tuan_detail_time_ll));
        assertFalse(shown(root, R.id.ll_tuan_goods_stuats));
        assertEquals(1, ((GridView) root.findViewById(R.id.ll_tuan_detail_grid_avatar)).getAdapter().getCount());
        // For the logged-in member this group offers invite, not join.
        assertFalse(shown(root, R.id.ll_tuan_bottom_common_can));
        assertEquals("邀请好友参团，还差1人", text(root, R.id.ll_tuan_bottom_common_invite_tv));

        // The first tap expands the member list to its one row; the second collapses it and
        // restores the see-all label.
        click(root, R.id.ll_tuan_detail_info_isopen_ll);
        LinearLayout members = (LinearLayout) root.findViewById(R.id.ll_tuan_detail_info_isopen_listview);
        assertTrue(members.isShown());
        assertEquals(1, members.getChildCount());
        click(root, R.id.ll_tuan_detail_info_isopen_ll);
        assertEquals("查看全部参团记录", text(root, R.id.ll_tuan_detail_info_isopen_tv));

        // Both the bottom invite and the top-right button open the share sheet, which carries team
        // id 4 although the page was opened with group id 1.
        for (int id : new int[]{R.id.ll_tuan_bottom_common_invite, R.id.main_top_right}) {
            click(root, id);
            Intent share = next(activity);
            assertEquals(TransparentActivity.class.getName(), share.getComponent().getClassName());
            assertEquals("4", share.getStringExtra("team_id"));
        }
    }

    @Test
    public void groupWithoutPicturesStillShowsItsDetail() throws Exception {
        // Fetches the real answer, empties its picture array and serves that instead, so the page
        // must bind with no pictures.
        JsonObject answer = call("GET", "/api/member/teamDetail?id=1", null, null, null);
        answer.getAsJsonObject("data").add("imgs", new JsonArray());
        server.route("/api/member/teamDetail", r -> answer);
        View root = detail(M.object("团详情", "1"));
        assertEquals("纯棉短袖T恤", text(root, R.id.ll_tuan_goods_title));
    }

    @Test
    public void otherGroupsAndLikedGoodsOpen() throws Exception {
        // The group added here is the only row the other-groups list is expected to show; tapping
        // it opens that group by its id.
        String other = group(2, 1);
        BaseObject activity = M.object("团详情", "1");
        View root = detail(activity);
        assertTrue(shown(root, R.id.ll_pintuanvis));
        LinearLayout others = (LinearLayout) root.findViewById(R.id.detail_list_laituantuijiang);
        assertEquals(1, others.getChildCount());
        click(others.getChildAt(0));
        assertEquals(other, next(activity).getStringExtra("need_id"));

        final GridView like = (GridView) root.findViewById(R.id.detail_like_grid);
        // The liked-goods grid fills separately, so the test waits for its eight entries; tapping
        // one opens goods with iskaipin set to 1.
        waitFor(() -> like.getAdapter().getCount() == 8);
        like.performItemClick(null, 0, 0);
        assertEquals(1, next(activity).getIntExtra("iskaipin", 0));
    }

    @Test
    public void openGroupOfOthersJoinsAfterLoginAndOpensItsGoods() throws Exception {
        // Opened logged out: the join button shows, while invite and share are hidden.
        BaseObject activity = M.object("团详情", "4");
        View root = detail(activity);
        assertTrue(shown(root, R.id.ll_tuan_bottom_common_can));
        assertFalse(shown(root, R.id.ll_tuan_bottom_common_invite));
        assertFalse(shown(root, R.id.main_top_right));
        // Joining first sends the user to login; the same tap after login opens checkout to join
        // group 4 with pay type 2.
        click(root, R.id.ll_tuan_bottom_common_can);
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        login();
        click(root, R.id.ll_tuan_bottom_common_can);
        Intent join = next(activity);
        assertEquals(PayActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(2, join.getIntExtra("pay_type", 0));
        assertEquals("4", join.getStringExtra("common_id"));
        click(root, R.id.ll_tuan_goods_ll);
        assertEquals("1", next(activity).getStringExtra("detailid"));
    }

    @Test
    public void formedGroupOpensMyOrderAndFailedGroupStartsANewOne() throws Exception {
        login();
        BaseObject formed = M.object("团详情", "2");
        View root = detail(formed);
        assertEquals("拼团成功", text(root, R.id.ll_tuan_detail_msg));
        assertTrue(shown(root, R.id.ll_tuan_goods_stuats));
        assertTrue(shown(root, R.id.ll_tuan_detail_time_finish));
        assertFalse(shown(root, R.id.ll_tuan_bottom_fail_kai));
        click(root, R.id.ll_tuan_bottom_succed_order);
        Intent order = next(formed);
        assertEquals("订单详情", order.getStringExtra("title"));
        assertEquals("SO1005", order.getStringExtra("need_id"));

        BaseObject failed = M.object("团详情", "3");
        root = detail(failed);
        assertEquals("拼团失败，人数不足，款项将原路退回", text(root, R.id.ll_tuan_detail_msg));
        assertFalse(shown(root, R.id.ll_tuan_bottom_succed_order));
        // For the failed group 3, the new-group button opens the goods detail with detailid 3.
        click(root, R.id.ll_tuan_bottom_fail_kai);
        assertEquals("3", next(failed).getStringExtra("detailid"));
    }

    @Test
    public void ladderGroupShowsItsProgress() {
        // The added group has 10 places and 3 joined, so the seek bar reads 3 of 10 and the count
        // text says three have joined.
        View root = detail(M.object("团详情", group(30, 3)));
        assertTrue(shown(root, R.id.ll_jieti));
        assertFalse(shown(root, R.id.ll_normal));
        SeekBar seekBar = (SeekBar) root.findViewById(R.id.team_seekbar);
        assertEquals(10, seekBar.getMax());
        assertEquals(3, seekBar.getProgress());
        assertEquals("已有3人参团", text(root, R.id.ll_tuan_detail_jieti_num));
        GridView steps = (GridView) root.findViewById(R.id.ll_tuan_detail_grid_jieti);
        assertEquals(3, steps.getAdapter().getCount());
        // The goods' own steps, as its detail page shows them.
        assertEquals("￥199.00", text(steps.getAdapter().getView(0, null, steps), R.id.item_grid_team_jieti_price));
    }

    @Test
    public void rulesBackAndRetry() {
        // Offline, the page shows the reconnect view; after the refresh, the rules link opens a
        // web page with an empty title, and the top back button finishes the page.
        network(false);
        BaseObject activity = M.object("团详情", "5");
        View root = M.frag(activity);
        assertTrue(shown(root, R.id.click_resetnetwork));
        network(true);
        click(root, R.id.click_resetnetwork_refresh);
        detail(activity);
        click(root, R.id.detail_liucheng_detail_ll);
        Intent rules = next(activity);
        assertEquals("", rules.getStringExtra("title"));
        assertEquals("http://help.example/content/index/23", rules.getStringExtra("web_url"));
        click(root, R.id.main_top_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownGroupSaysSo() {
        // No group 99 exists in the store, so the page falls back to its no-data view with the
        // not-found text.
        View root = M.frag(M.object("团详情", "99"));
        waitFor(() -> shown(root, R.id.no_data));
        assertEquals("该团不存在", text(root, R.id.no_data_tv));
    }
}
