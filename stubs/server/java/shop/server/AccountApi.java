// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static shop.server.Store.i;
import static shop.server.Store.s;

/** Login, registration, the member's profile and counts, messages, fans, the ranking, app version. */
public class AccountApi {

    public static void register(ShopServer server) {
        final Store st = server.store();
        server.route("/api/login/act_login", r -> login(st, r));
        server.route("/api/login/register", r -> register(st, r));
        server.route("/api/login/send_verify_code", r -> sendCode(st, r));
        server.memberRoute("/api/member/index", (r, m) -> index(st, r, m));
        server.memberRoute("/api/member/message", (r, m) -> messages(st, r, m));
        server.memberRoute("/api/member/messageRead", (r, m) -> messageRead(st, r, m));
        server.memberRoute("/api/member/messageRemove", (r, m) -> messageRemove(st, r, m));
        server.memberRoute("/api/member/myivt_list", (r, m) -> fans(st, r, m));
        server.memberRoute("/api/member/editNickname", (r, m) -> editNickname(st, r, m));
        server.memberRoute("/api/member/editMobile", (r, m) -> editMobile(st, r, m));
        server.memberRoute("/api/member/editAvatar", (r, m) -> editAvatar(server, st, r, m));
        server.route("/api/member/rank", r -> rank(st, r));
        server.route("/api/home/version", r -> Api.ok(st.db.getAsJsonObject("version")));
    }

    /** Link of the member's avatar: the uploaded one, else the placeholder of the member id. */
    static String photo(JsonObject m, Request r) {
        return r.img(m.has("photo") ? s(m, "photo") : "avatar" + s(m, "mid"));
    }

    static JsonObject byMobile(Store st, String mobile) {
        for (JsonObject m : st.rows("members")) {
            if (s(m, "mobile").equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    /** {UNAME, avatar, UID, UPSW}: UID is the member id, UPSW the member's token. */
    private static JsonObject loggedIn(Store st, JsonObject m, Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("UNAME", s(m, "nickname"));
        data.addProperty("avatar", photo(m, r));
        data.addProperty("UID", s(m, "mid"));
        data.addProperty("UPSW", st.token(m));
        return Api.ok(data);
    }

    /** Form username (the mobile) and password. */
    private static JsonObject login(Store st, Request r) {
        String mobile = r.param("username");
        String password = r.param("password");
        if (mobile == null || mobile.isEmpty() || password == null || password.isEmpty()) {
            return Api.fail("请输入手机号和密码");
        }
        JsonObject m = byMobile(st, mobile.trim());
        if (m == null || !s(m, "pwd").equals(Store.sha256(password))) {
            return Api.fail("手机号或密码错误");
        }
        return loggedIn(st, m, r);
    }

    /** Form mobile, verifycode (the code send_verify_code made) and password; answers as login. */
    private static JsonObject register(Store st, Request r) {
        String mobile = r.param("mobile");
        String code = r.param("verifycode");
        String password = r.param("password");
        if (mobile == null || mobile.trim().isEmpty() || code == null || code.isEmpty()
                || password == null || password.isEmpty()) {
            return Api.fail("请填写手机号、验证码和密码");
        }
        mobile = mobile.trim();
        if (byMobile(st, mobile) != null) {
            return Api.fail("该手机号已注册");
        }
        if (!code.trim().equals(st.smsCode(mobile))) {
            return Api.fail("验证码错误或已过期");
        }
        st.dropSmsCode(mobile);
        JsonObject m = new JsonObject();
        m.addProperty("mobile", mobile);
        m.addProperty("pwd", Store.sha256(password));
        m.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        m.addProperty("commission", "0.00");
        m.addProperty("commission_total", "0.00");
        m.addProperty("scomss", "0");
        m.addProperty("inviter", 0);
        m.addProperty("created", Store.now());
        st.add("members", "mid", m);
        return loggedIn(st, m, r);
    }

    /** Form nickname. */
    private static JsonObject editNickname(Store st, Request r, JsonObject m) {
        String nickname = r.param("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            return Api.fail("请输入昵称");
        }
        m.addProperty("nickname", nickname.trim());
        return Api.done("昵称已修改");
    }

    /** Form mobile and verifycode (sent to that mobile): binds the new mobile, the login name. */
    private static JsonObject editMobile(Store st, Request r, JsonObject m) {
        String mobile = r.param("mobile");
        String code = r.param("verifycode");
        if (mobile == null || mobile.trim().isEmpty() || code == null || code.isEmpty()) {
            return Api.fail("请填写手机号和验证码");
        }
        mobile = mobile.trim();
        JsonObject other = byMobile(st, mobile);
        if (other != null && other != m) {
            return Api.fail("该手机号已注册");
        }
        if (!code.trim().equals(st.smsCode(mobile))) {
            return Api.fail("验证码错误或已过期");
        }
        st.dropSmsCode(mobile);
        m.addProperty("mobile", mobile);
        return Api.done("手机号已更换");
    }

    /** Form avatar: the picture, Base64; served from then on as the member's photo. */
    private static JsonObject editAvatar(ShopServer server, Store st, Request r, JsonObject m) {
        byte[] picture;
        try {
            picture = Base64.getDecoder().decode(r.param("avatar") == null ? "" : r.param("avatar"));
        } catch (IllegalArgumentException e) {
            picture = new byte[0];
        }
        if (picture.length == 0) {
            return Api.fail("头像上传失败");
        }
        String name = "avatar" + s(m, "mid") + "-" + Store.hex(st.bytes(4));
        server.putImage(name, picture);
        m.addProperty("photo", name);
        return Api.done("头像已更换");
    }

    /** 拼团王: the members by the groups they led, most first: {list:[{username, photo, team_count}]}. */
    private static JsonObject rank(Store st, Request r) {
        if (st.member(r) == null) {
            return Api.needLogin(r);
        }
        List<JsonObject> leaders = new ArrayList<>();
        for (JsonObject m : st.rows("members")) {
            int led = st.where("groups", "leader", i(m, "mid")).size();
            if (led > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("username", s(m, "nickname"));
                o.addProperty("photo", photo(m, r));
                o.addProperty("team_count", led);
                leaders.add(o);
            }
        }
        leaders.sort(Comparator.comparingInt(o -> -i(o, "team_count")));
        return Api.ok(Api.list(leaders));
    }

    /** Stands in for the SMS service: makes a code, keeps it for the mobile and prints it here. */
    private static JsonObject sendCode(Store st, Request r) {
        String mobile = r.param("mobile");
        if (mobile == null || mobile.trim().isEmpty()) {
            return Api.fail("请输入手机号");
        }
        String code = st.newSmsCode(mobile.trim());
        System.out.println("SMS code for " + mobile.trim() + ": " + code);
        return Api.done("验证码已发送");
    }

    /** Profile and the badge counts, from the member's current orders, refunds and messages. */
    private static JsonObject index(Store st, Request r, JsonObject m) {
        int dfk = 0, dfh = 0, dsh = 0, dpj = 0;
        for (JsonObject o : OrderApi.orders(st, m)) {
            int status = i(o, "status");
            dfk += status == 100 ? 1 : 0;
            dfh += status == 101 ? 1 : 0;
            dsh += status == 102 ? 1 : 0;
            dpj += status == 110 && "0".equals(s(o, "is_rate")) ? 1 : 0;
        }
        int unread = 0;
        for (JsonObject msg : st.where("messages", "mid", i(m, "mid"))) {
            unread += i(msg, "is_read") == 0 ? 1 : 0;
        }
        JsonObject member = new JsonObject();
        member.addProperty("nickname", s(m, "nickname"));
        member.addProperty("photo", photo(m, r));
        member.addProperty("mobile", s(m, "mobile"));
        member.addProperty("mid", s(m, "mid"));
        JsonObject data = new JsonObject();
        data.add("member", member);
        data.addProperty("commission_total", s(m, "commission_total"));
        data.addProperty("commission", s(m, "commission"));
        data.addProperty("msgUnreadCount", String.valueOf(unread));
        data.addProperty("dfkCount", dfk);
        data.addProperty("dfhCount", dfh);
        data.addProperty("dshCount", dsh);
        data.addProperty("dpjCount", dpj);
        data.addProperty("tkCount", OrderApi.openRefunds(st, m));
        data.addProperty("scomss", s(m, "scomss"));
        return Api.ok(data);
    }

    /** The member's messages, newest first; past the end data null. */
    private static JsonObject messages(Store st, Request r, JsonObject m) {
        List<JsonObject> all = st.where("messages", "mid", i(m, "mid"));
        all.sort(Comparator.comparingInt(x -> -i(x, "created")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject msg : Api.page(all, r.page())) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(msg, "id"));
            o.addProperty("message_title", s(msg, "title"));
            o.addProperty("message_content", s(msg, "content"));
            o.addProperty("is_read", s(msg, "is_read"));
            o.addProperty("c_time", Api.date(i(msg, "created"), "yyyy-MM-dd HH:mm"));
            rows.add(o);
        }
        return Api.listOrNull(rows);
    }

    private static JsonObject message(Store st, JsonObject m, Request r) {
        JsonObject msg = st.byId("messages", r.num("id", 0));
        return msg != null && i(msg, "mid") == i(m, "mid") ? msg : null;
    }

    private static JsonObject messageRead(Store st, Request r, JsonObject m) {
        JsonObject msg = message(st, m, r);
        if (msg == null) {
            return Api.fail("消息不存在");
        }
        msg.addProperty("is_read", 1);
        return Api.done("已读");
    }

    private static JsonObject messageRemove(Store st, Request r, JsonObject m) {
        JsonObject msg = message(st, m, r);
        if (msg == null) {
            return Api.fail("消息不存在");
        }
        st.remove("messages", msg);
        return Api.done("删除成功");
    }

    /** Members this member invited, newest first: {ivt_count, list}, list [] past the end. */
    private static JsonObject fans(Store st, Request r, JsonObject m) {
        List<JsonObject> all = st.where("members", "inviter", i(m, "mid"));
        all.sort(Comparator.comparingInt(x -> -i(x, "created")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fan : Api.page(all, r.page())) {
            JsonObject o = new JsonObject();
            o.addProperty("username", s(fan, "nickname"));
            o.addProperty("c_time", Api.date(i(fan, "created"), "yyyy-MM-dd"));
            o.addProperty("photo", photo(fan, r));
            rows.add(o);
        }
        JsonObject data = Api.list(rows);
        data.addProperty("ivt_count", all.size());
        return Api.ok(data);
    }
}
