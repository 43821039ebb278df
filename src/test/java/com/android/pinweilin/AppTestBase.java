package com.android.pinweilin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.android.pinweilin.utils.LoginState;

import butterknife.internal.DebouncingOnClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import shop.server.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop server replacement for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ShopServer server;

    @Before
    public void startServer() {
        // The static click switch may have been left off by a previous test.
        armClicks();
        // Port 0 lets the server pick a free port. base() reads the port actually bound.
        server = ShopServer.start(0);
        System.setProperty("shop.server", base());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so the next test never sees this server's address.
        System.clearProperty("shop.server");
    }

    protected String base() {
        return "http://127.0.0.1:" + server.port();
    }

    /** Points the app at a port where nothing listens (true) or back at the server (false): requests then fail as on a broken network. */
    protected void serverDown(boolean down) {
        // Nothing listens on port 1, so connections are refused at once.
        System.setProperty("shop.server", down ? "http://127.0.0.1:1" : base());
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is wall time. Each round runs due main-looper tasks, then sleeps so
        // background replies can post theirs. A condition that throws fails the test.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /**
     * Taps a view and runs the main looper. ButterKnife's bound clicks share a static switch that each
     * click turns off until a posted task turns it on again; it is turned on first.
     */
    public static void click(View view) {
        armClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        // Checks only the view's own visibility. A visible view inside a hidden parent still
        // counts, and a missing view counts as not shown.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /** The view of page index of a pager whose pages the activity's fragment manager holds. */
    public static View page(FragmentActivity activity, int pagerId, int index) {
        // The tag FragmentPagerAdapter gives its pages. A page not created yet is not found.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + index).getView();
    }

    public static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.listView);
    }

    /** Lays a list out at phone size, so that the rows in its scrolled range exist as views. */
    public static void layout(RecyclerView list) {
        // Exactly 480 by 800 pixels. Only rows inside that window get bound views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** The view of data row i (after any header), scrolled to first. */
    public static View row(RecyclerView list, int i) {
        // Headers come before data rows. With one header, data row 0 is adapter position 1.
        int position = i + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position);
        // The scroll takes effect only on layout, and findViewHolderForAdapterPosition finds only
        // bound rows.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the owner's pay handler the answer Alipay gives for a completed payment. */
    public static void alipayPaid(Object owner) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        // The handler must be in a field named mHandler and handle what 1 as a pay result. It runs
        // when the main looper next idles.
        ReflectionHelpers.<Handler>getField(owner, "mHandler").obtainMessage(1, result).sendToTarget();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Data rows shown by a list (header and footer not counted). */
    public static int rows(RecyclerView list) {
        // Zero when no adapter has been set yet.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    public static Intent next(Activity activity) {
        // Consumes the intent. A second call returns the next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Turns the device's network off (false) or on (true), as ObjectUtils.isNetworkConnected sees it. */
    public static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as disconnected. A connected Wi-Fi info reads as connected.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Pulls a list down to refresh, as the user's swipe does. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            // The listener has no getter, so it is read from the private field.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Set first so the spinner shows as on a real swipe. setRefreshing does not call the
            // listener itself.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void armClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target object is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitVisible(final View view) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True only if the view and all its ancestors are visible and attached to a
                // window.
                return view.isShown();
            }
        });
    }

    /** Sends a request to the server directly and returns its JSON answer. */
    protected JsonObject call(String method, String path, String form, String uid, String upsw) throws Exception {
        // Goes around the app's own client, so results here do not depend on the app's networking.
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + path).openConnection();
        connection.setRequestMethod(method);
        if (uid != null) {
            // Credentials go as headers only when uid is given.
            connection.setRequestProperty("UID", uid);
            connection.setRequestProperty("UPSW", upsw);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The caller must URL-encode the form. It is sent as UTF-8.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // "\A" reads the whole body as one token. A status of 400 or above throws from
        // getInputStream.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Sends a GET to the server as the member the app has signed in. */
    protected JsonObject get(String path) throws Exception {
        return call("GET", path, null, LoginState.getInstance().getid(context()), LoginState.getInstance().getpd(context()));
    }

    /** Logs the demo member in on the server and stores the login as the app's sign-in does. */
    protected void login() throws Exception {
        // The demo member must exist on the server replacement.
        JsonObject data = call("POST", "/api/login/act_login", "username=13800000000&password=123456", null, null)
                .getAsJsonObject("data");
        // Uses the preference file and keys the app's sign-in writes. commit is synchronous, so
        // LoginState sees the login at once.
        context().getSharedPreferences("userthreedata", Context.MODE_PRIVATE).edit()
                .putString("threename", data.get("UNAME").getAsString())
                .putString("threephoto", data.get("avatar").getAsString())
                .putString("threeid", data.get("UID").getAsString())
                .putString("threepd", data.get("UPSW").getAsString())
                .putInt("threeplogintype", 0)
                .commit();
    }
}
