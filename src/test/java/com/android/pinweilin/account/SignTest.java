package com.android.pinweilin.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.MainActivity;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.activity.mine.SignActivity;
import com.android.pinweilin.utils.LoginState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.android.pinweilin.account.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login entry and the phone login / registration screen. */
public class SignTest extends AppTestBase {
    /**
     * Kept so tests can check whether the login entry finishes together with the phone screen.
     */
    private LoginActivity login;

    /** Opens the login entry and, from it, the phone login screen (job 109). */
    private SignActivity openSign() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_phone);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so SignActivity gets whatever extras LoginActivity
        // passed.
        return Robolectric.buildActivity(SignActivity.class, intent).setup().get();
    }

    private SignActivity openRegister() {
        SignActivity sign = openSign();
        click(sign, R.id.login_radio_sign);
        return sign;
    }

    private void waitToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** Jobs 111, 113, 114, 1, 90, 106: the path from a new user to the Mine tab and out again. */
    @Test
    public void newUserRegistersWithTheConsoleCodeSeesTheMineTabAndLogsOut() {
        SignActivity sign = openRegister();
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_sign).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.ll_login).getVisibility());
        assertEquals("注册", text(sign.getWindow().getDecorView(), R.id.login));

        type(sign, R.id.ll_sign_phone, "13900000009");
        click(sign, R.id.ll_sign_code_send);
        waitToast("验证码已发送");
        // The code is read from the test server's store, the one it issued for this phone.
        type(sign, R.id.ll_sign_code, server.store().smsCode("13900000009"));
        type(sign, R.id.ll_sign_pd, "secret9");
        click(sign, R.id.login);
        waitToast("登录成功");
        // A successful login closes both the phone screen and the login entry.
        assertTrue(sign.isFinishing());
        assertTrue(login.isFinishing());

        // A later start of the app finds the session and the server accepts it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_mine);
        final View mine = main.findViewById(R.id.user_name);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The expected name carries the phone's last four digits: 13900000009 gives 0009.
                return text(mine.getRootView(), R.id.user_name).equals("用户0009")
                        && !mine.getRootView().findViewById(R.id.progress).isShown();
            }
        });
        // A new member has no orders and no commission, so the badge is hidden and the money block
        // is gone.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.num_dfk).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_money).getVisibility());

        click(main, R.id.mine_exit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_msg_sure));
        assertEquals("未登录", text(main.getWindow().getDecorView(), R.id.user_name));
        assertFalse(LoginState.getInstance().isLogin(main));
    }

    /** Job 113: the code is asked for a phone, then the button counts down 60 s. */
    @Test
    public void sendingTheCodeStartsTheCountdown() {
        SignActivity sign = openRegister();
        click(sign, R.id.ll_sign_code_send);
        // Read without waiting because the empty phone is caught before any request.
        assertEquals("请输入手机号码", toast());

        type(sign, R.id.ll_sign_phone, "13900000009");
        click(sign, R.id.ll_sign_code_send);
        waitToast("验证码已发送");
        View send = sign.findViewById(R.id.ll_sign_code_send);
        assertTrue(text(send.getRootView(), R.id.ll_sign_code_send).startsWith("重新发送("));
        // The button stays unclickable for the whole countdown, so no second code can be
        // requested.
        assertFalse(send.isClickable());
        // 61 s covers the 60 s countdown plus one tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(send.getRootView(), R.id.ll_sign_code_send));
        assertTrue(send.isClickable());
    }

    /** Job 114 rules: every field is asked for in turn; a code the server did not send registers nobody. */
    @Test
    public void registrationNeedsEveryFieldAndTheRightCode() {
        SignActivity sign = openRegister();
        click(sign, R.id.login);
        // Fields are demanded in order: phone, code, password, each before any request.
        assertEquals("请输入手机号", toast());
        type(sign, R.id.ll_sign_phone, "13900000009");
        click(sign, R.id.login);
        assertEquals("请输入验证码", toast());
        // No code has been sent, so no value here can be accepted.
        type(sign, R.id.ll_sign_code, "000000");
        click(sign, R.id.login);
        assertEquals("请设置密码", toast());

        // No code was sent yet: the server refuses and its message is shown.
        type(sign, R.id.ll_sign_pd, "secret9");
        click(sign, R.id.login);
        waitToast("验证码错误或已过期");
        assertFalse(LoginState.getInstance().isLogin(sign));
        assertFalse(sign.isFinishing());
    }

    /** Job 112 and its rules: empty fields, a wrong password, then the session is stored. */
    @Test
    public void logInWithMobileAndPassword() {
        SignActivity sign = openSign();
        click(sign, R.id.login);
        assertEquals("请输入账号", toast());
        type(sign, R.id.ll_login_phone, "13800000000");
        click(sign, R.id.login);
        assertEquals("请输入密码", toast());

        type(sign, R.id.ll_login_pd, "654321");
        click(sign, R.id.login);
        // The server refuses the wrong password, and no session is stored.
        waitToast("手机号或密码错误");
        assertFalse(LoginState.getInstance().isLogin(sign));

        type(sign, R.id.ll_login_pd, "123456");
        click(sign, R.id.login);
        waitToast("登录成功");
        assertEquals("1", LoginState.getInstance().getid(sign));
        assertEquals("拼友小林", LoginState.getInstance().getUserInfo(sign, 0));
        assertEquals("0", LoginState.getInstance().getUserInfo(sign, 3));
        assertTrue(sign.isFinishing());
        assertTrue(login.isFinishing());
    }

    /** Job 115: back leaves the phone screen, the login entry stays. */
    @Test
    public void backLeavesTheSignScreen() {
        SignActivity sign = openSign();
        click(sign, R.id.back);
        assertTrue(sign.isFinishing());
        // Back finishes only the phone screen; the login entry stays open beneath it.
        assertFalse(login.isFinishing());
    }

    /** Job 110: the title's back closes the login entry without a login. */
    @Test
    public void closeTheLoginEntry() {
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", text(entry.getWindow().getDecorView(), R.id.main_top_title));
        click(entry, R.id.main_top_back);
        assertTrue(entry.isFinishing());
        assertFalse(LoginState.getInstance().isLogin(entry));
    }
}
