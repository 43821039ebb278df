/*
 * Shared account-test helpers: a recursive search for shown text and the latest toast's text.
 */
package com.android.pinweilin.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** Small steps the account tests share. */
final class Ui {
    private Ui() {
    }

    /** Whether a shown TextView under root holds exactly this text. */
    static boolean shows(View root, String text) {
        // isShown also needs every ancestor visible, so text inside a hidden parent never matches.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            // Depth-first over the children; stops at the first match.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String toast() {
        // Returns null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }
}
