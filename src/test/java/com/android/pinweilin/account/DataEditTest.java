/*
 * Tests the profile editor end to end against the shop server. The demo member logs in, the editor
 * opens with the extras the Mine tab passes, and each test then checks the server's stored member,
 * not only the screen. Checks that never reach the server read the toast at once. Steps that wait
 * on a reply go through waitToast.
 */
package com.android.pinweilin.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.mine.DataEditActivity;
import com.android.pinweilin.utils.LoginState;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import shop.server.Png;

import static com.android.pinweilin.account.Ui.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The profile editor as the Mine tab opens it. */
public class DataEditTest extends AppTestBase {
    /**
     * A fresh editor is built before each test, after login, so it finds stored credentials.
     */
    private DataEditActivity edit;

    @Before
    public void open() throws Exception {
        // Must run before the activity is built, because the editor's requests use the stored UID
        // and UPSW.
        login();
        Intent intent = new Intent(context(), DataEditActivity.class)
                .putExtra("member_avatar", base() + "/img/avatar1.png")
                .putExtra("member_nick", "拼友小林")
                .putExtra("member_phone", "13800000000");
        edit = Robolectric.buildActivity(DataEditActivity.class, intent).setup().get();
    }

    /**
     * Reads the member straight from the server with the stored credentials, bypassing the editor.
     */
    private JsonObject member() throws Exception {
        return call("GET", "/api/member/index", null, LoginState.getInstance().getid(edit),
                LoginState.getInstance().getpd(edit)).getAsJsonObject("data").getAsJsonObject("member");
    }

    /**
     * Needed for toasts that appear only after a server reply.
     */
    private void waitToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** Job 117: a picture picked from the gallery becomes the member's avatar on the server. */
    @Test
    public void changeAvatar() throws Exception {
        // Tapping the avatar must open a gallery pick, not change anything yet.
        click(edit, R.id.data_avatar);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The test expects Png.solid to give the same bytes for the same label, so the upload can
        // be compared byte for byte below.
        File picture = new File(edit.getCacheDir(), "new-avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Png.solid("new avatar"));
        }
        // Delivers the pick's result as if the gallery returned this file's URI.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitToast("头像已更换");
        String photo = member().get("photo").getAsString();
        // A changed address shows the server stored a new avatar, and the bytes it then serves
        // must equal the uploaded ones.
        assertNotEquals(base() + "/img/avatar1.png", photo);
        try (InputStream in = new URL(photo).openStream()) {
            assertArrayEquals(Png.solid("new avatar"), in.readAllBytes());
        }
    }

    /** Job 118: the nickname is shown, changed on the server, and may not be empty. */
    @Test
    public void changeNickname() throws Exception {
        assertEquals("拼友小林", text(edit.getWindow().getDecorView(), R.id.data_nick));
        // A single space is refused like an empty name, and the toast is checked at once because
        // no request is sent.
        type(edit, R.id.data_nick, " ");
        click(edit, R.id.data_nick_save);
        assertEquals("请输入昵称", toast());

        type(edit, R.id.data_nick, "小林拼拼");
        click(edit, R.id.data_nick_save);
        waitToast("昵称已修改");
        assertEquals("小林拼拼", member().get("nickname").getAsString());
    }

    /** Job 119: the bound phone is shown; a new one binds only with the code sent to it. */
    @Test
    public void changeBoundPhone() throws Exception {
        assertEquals("绑定手机：13800000000", text(edit.getWindow().getDecorView(), R.id.data_phone));
        // The checks run in order: the phone number first, then the code, each refused before any
        // request.
        click(edit, R.id.data_phone_save);
        assertEquals("请输入手机号", toast());
        type(edit, R.id.data_phone_new, "13900000001");
        click(edit, R.id.data_phone_save);
        assertEquals("请输入验证码", toast());

        click(edit, R.id.data_phone_code_send);
        waitToast("验证码已发送");
        // Reads the code the server issued, straight from its store.
        String code = server.store().smsCode("13900000001");
        // Picks a wrong code that surely differs: 111111 when the real code is 000000, and 000000
        // otherwise.
        type(edit, R.id.data_phone_code, code.equals("000000") ? "111111" : "000000");
        click(edit, R.id.data_phone_save);
        waitToast("验证码错误或已过期");

        type(edit, R.id.data_phone_code, code);
        click(edit, R.id.data_phone_save);
        waitToast("手机号已更换");
        // On success, the label shows the new number and the server's mobile field matches it.
        assertEquals("绑定手机：13900000001", text(edit.getWindow().getDecorView(), R.id.data_phone));
        assertEquals("13900000001", member().get("mobile").getAsString());
    }
}
