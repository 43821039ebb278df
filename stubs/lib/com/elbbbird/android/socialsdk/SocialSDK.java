/*
 * Stand-in for the unserved social sign-in/share library (SocialSDK: Weibo, WeChat and QQ
 * authorisation and sharing). This stand-in signs nobody in and keeps no third-party tokens, so
 * there is nothing to revoke: the revoke calls clear nothing, locally or remotely, and just let the
 * logout code run. No social app is reachable here either, so the share calls send nothing and
 * just let the sharing code go on. Written from this app's callers.
 */
package com.elbbbird.android.socialsdk;

import android.content.Context;

public class SocialSDK {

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
