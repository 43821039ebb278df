/*
 * Stand-in for the unserved social sign-in/share library (SocialSDK: Weibo, WeChat and QQ
 * authorisation and sharing). This stand-in signs nobody in (every sign-in reports an error to its
 * listener) and keeps no third-party tokens, so there is nothing to revoke: the revoke calls
 * clear nothing, locally or remotely, and just let the logout code run. No social app is reachable
 * here either, so the share calls send nothing and just let the sharing code go on. Written from
 * this app's callers.
 */
package com.elbbbird.android.socialsdk;

import android.content.Context;

public class SocialSDK {

    /** Hears how an authorisation ended: the signed-in user, or why nobody was signed in. */
    public interface OauthListener {
        void onComplete(String openid, String nickname, String avatar);

        void onError(String msg);
    }

    /** Asks Weibo to sign the user in: no Weibo is here, so it reports an error. */
    public static void oauthWeibo(Context context, OauthListener listener) {
        listener.onError("微博授权失败");
    }

    /** Asks WeChat to sign the user in: no WeChat is here, so it reports an error. */
    public static void oauthWeChat(Context context, OauthListener listener) {
        listener.onError("微信授权失败");
    }

    /** Asks QQ to sign the user in: no QQ is here, so it reports an error. */
    public static void oauthQQ(Context context, OauthListener listener) {
        listener.onError("QQ授权失败");
    }

    /** Revokes the Weibo authorisation: none is ever held here. */
    public static void revokeWeibo(Context context) {
    }

    /** Revokes the WeChat authorisation: none is ever held here. */
    public static void revokeWeChat(Context context) {
    }

    /** Revokes the QQ authorisation: none is ever held here. */
    public static void revokeQQ(Context context) {
    }

    /** Shares a web page (title, description, thumbnail url, link) to a WeChat friend: not sent here. */
    public static void shareToWeChat(Context context, String title, String desc, String thumbnail, String webpageUrl) {
    }

    /** Shares a web page to the WeChat moments: not sent here. */
    public static void shareToWeChatTimeline(Context context, String title, String desc, String thumbnail, String webpageUrl) {
    }

    /** Shares a web page to a QQ friend: not sent here. */
    public static void shareToQQ(Context context, String title, String desc, String thumbnail, String webpageUrl) {
    }
}
