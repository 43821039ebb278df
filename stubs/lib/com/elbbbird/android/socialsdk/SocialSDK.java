/*
 * Stand-in for the unserved social sign-in/share library (SocialSDK: Weibo, WeChat and QQ
 * authorisation). This stand-in signs nobody in and keeps no third-party tokens, so there is
 * nothing to revoke: the revoke calls clear nothing, locally or remotely, and just let the
 * logout code run. Written from this app's callers.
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
}
