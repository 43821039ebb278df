/*
 * Tests the member address screens. These are the address list fragment hosted in BaseObject under
 * the "收货地址" title, and the TransparentActivity overlay used to add or edit an address. List tests
 * log in, get the address screen and wait through addresses for an expected row count before
 * acting on rows or the confirm dialog. serverList reads the address list straight from the API
 * with the stored credentials, so each test can check what the server kept. Overlay tests build
 * TransparentActivity directly with the extras the list would send and expect a toast and the
 * activity finishing.
 */
package com.android.pinweilin.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.mine.TransparentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 收货地址: the list, the one default address, deleting, and the add/edit overlay. */
public class AddressTest extends AppTestBase {

    /**
     * Waits until the LinearLayout holds exactly rows children, one per address, and returns the
     * same view so later checks see its updated rows.
     */
    private LinearLayout addresses(BaseObject activity, final int rows) {
        final LinearLayout list = (LinearLayout) M.frag(activity).findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private static boolean checked(LinearLayout list, int row) {
        // The check box of a row is the default flag the tests read; exactly one row should be
        // checked.
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.item_list_mine_address_check)).isChecked();
    }

    private JsonArray serverList() throws Exception {
        String uid = context().getSharedPreferences("userthreedata", Context.MODE_PRIVATE).getString("threeid", "");
        String upsw = context().getSharedPreferences("userthreedata", Context.MODE_PRIVATE).getString("threepd", "");
        JsonObject answer = call("GET", "/api/member/addressList", null, uid, upsw);
        // A JSON null data field is mapped to an empty array, so callers can size or index the
        // result either way.
        return answer.get("data").isJsonNull() ? new JsonArray() : answer.getAsJsonArray("data");
    }

    @Test
    public void listSetsTheOnlyDefault() throws Exception {
        login();
        BaseObject activity = M.object("收货地址", null);
        final LinearLayout list = addresses(activity, 3);
        assertEquals("林小林(13800000000)", text(list.getChildAt(0), R.id.item_list_mine_address_name));
        assertEquals("广东省 深圳市 南山区科技园路 1 号 2 栋 301", text(list.getChildAt(0), R.id.item_list_mine_address_address));
        // Row 0 starts as the default; tapping it again only gives the "已设置为默认地址" toast.
        assertTrue(checked(list, 0));
        click(list.getChildAt(0));
        assertEquals("已设置为默认地址", ShadowToast.getTextOfLatestToast());
        click(list.getChildAt(2));
        // Both conditions are waited for, since the check moves only after the server reply; row 1
        // staying unchecked confirms a single default.
        waitFor(() -> checked(list, 2) && !checked(list, 0));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(list, 1));
    }

    @Test
    public void deletingTheDefaultMovesItAndTheLastLeavesTheEmptyView() throws Exception {
        login();
        BaseObject activity = M.object("收货地址", null);
        LinearLayout list = addresses(activity, 3);
        // Each pass deletes the current first row; left is the row count expected afterwards,
        // going 2, 1, 0.
        for (int left = 2; left >= 0; left--) {
            click(list.getChildAt(0), R.id.item_list_mine_address_delete);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("是否删除该地址？", text(dialog.getWindow().getDecorView(), R.id.main_msg_text));
            click(dialog.getWindow().getDecorView(), R.id.main_msg_sure);
            addresses(activity, left);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            if (left == 2) {
                // The first pass deleted the default row, so the server must have made its first
                // remaining address default ("1").
                assertEquals("1", serverList().get(0).getAsJsonObject().get("is_default").getAsString());
            }
        }
        // With every address gone, the address no-data view shows.
        assertTrue(shown(M.frag(activity), R.id.no_data_address));
    }

    @Test
    public void editAndAddOpenTheOverlay() throws Exception {
        login();
        BaseObject activity = M.object("收货地址", null);
        LinearLayout list = addresses(activity, 3);
        click(list.getChildAt(2), R.id.item_list_mine_address_xiugai);
        Intent edit = next(activity);
        assertEquals(TransparentActivity.class.getName(), edit.getComponent().getClassName());
        // The edit tap sends number 1 and the row's fields (id, name, phone, city, city id,
        // address), which the overlay uses to prefill its form; the add button below sends number
        // 2 with show_type 0.
        assertEquals(1, edit.getIntExtra("number", 0));
        assertEquals("3", edit.getStringExtra("id"));
        assertEquals("林妈妈", edit.getStringExtra("name"));
        assertEquals("13900000001", edit.getStringExtra("phone"));
        assertEquals("湖南省 长沙市 岳麓区", edit.getStringExtra("city"));
        assertEquals("430104", edit.getStringExtra("cityid"));
        assertEquals("麓山路 18 号", edit.getStringExtra("address"));
        click(M.frag(activity), R.id.address_add);
        Intent add = next(activity);
        assertEquals(0, add.getIntExtra("show_type", -1));
        assertEquals(2, add.getIntExtra("number", 0));
    }

    @Test
    public void offlineListRetriesOnline() throws Exception {
        login();
        network(false);
        BaseObject activity = M.object("收货地址", null);
        // With the network off, the retry view and the "网络连接出现异常" toast are expected right after
        // the screen opens, with no wait.
        assertTrue(shown(M.frag(activity), R.id.click_resetnetwork));
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
        network(true);
        click(M.frag(activity), R.id.click_resetnetwork_refresh);
        addresses(activity, 3);
    }

    private TransparentActivity overlay(Intent intent) {
        // setClass retargets the caller's intent and keeps its extras; show_type 0 matches what
        // the add button sends.
        return Robolectric.buildActivity(TransparentActivity.class,
                intent.setClass(context(), TransparentActivity.class).putExtra("show_type", 0)).setup().get();
    }

    @Test
    public void addNeedsEveryFieldAndAddsANonDefaultAddress() throws Exception {
        login();
        final TransparentActivity activity = overlay(new Intent().putExtra("number", 2));
        assertEquals("新增收货地址", text(activity, R.id.address_title));
        type(activity, R.id.address_name, "林爸爸");
        type(activity, R.id.address_phone, "13900000002");
        type(activity, R.id.address_city, "湖南省 长沙市 天心区");
        click(activity, R.id.address_save);
        // Saving while the detail field is empty is refused with a toast, and the overlay stays
        // open.
        waitFor(() -> "请填写完整的收货信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        type(activity, R.id.address_detail, "书院路 9 号");
        click(activity, R.id.address_save);
        waitFor(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new address follows the three seeded ones at index 3, and it is not made default
        // ("0").
        JsonObject added = serverList().get(3).getAsJsonObject();
        assertEquals("书院路 9 号", added.get("address").getAsString());
        assertEquals("0", added.get("is_default").getAsString());
    }

    @Test
    public void editSavesTheChangedAddress() throws Exception {
        login();
        // These extras mirror the edit intent checked in editAndAddOpenTheOverlay, so the overlay
        // opens in edit mode for address id "3" with its fields filled.
        final TransparentActivity activity = overlay(new Intent().putExtra("number", 1).putExtra("id", "3")
                .putExtra("name", "林妈妈").putExtra("phone", "13900000001").putExtra("city", "湖南省 长沙市 岳麓区")
                .putExtra("cityid", "430104").putExtra("address", "麓山路 18 号"));
        assertEquals("编辑收货地址", text(activity, R.id.address_title));
        assertEquals("林妈妈", text(activity, R.id.address_name));
        type(activity, R.id.address_detail, "麓山路 20 号");
        click(activity, R.id.address_save);
        waitFor(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edited address keeps its place at index 2, and the unchanged city id "430104" is
        // saved along with the new detail.
        JsonObject edited = serverList().get(2).getAsJsonObject();
        assertEquals("麓山路 20 号", edited.get("address").getAsString());
        assertEquals("430104", edited.get("city_id").getAsString());
    }
}
