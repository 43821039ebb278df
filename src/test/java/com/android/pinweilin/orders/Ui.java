package com.android.pinweilin.orders;

import com.android.pinweilin.AppTestBase;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pinweilin.R;

import org.robolectric.shadows.ShadowDialog;

/** Small view helpers shared by the order tests. */
final class Ui {
    private Ui() {
    }

    /** Picks an item of the list dialog the last click opened. */
    static void pick(int item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    /** The message of the confirm popup, after pressing its 确定. */
    static String confirm() {
        View popup = ShadowDialog.getLatestDialog().findViewById(R.id.main_msg_text);
        String message = ((TextView) popup).getText().toString();
        AppTestBase.click(popup.getRootView().findViewById(R.id.main_msg_sure));
        return message;
    }

    /** "status: visible buttons" of an order row. */
    static String card(View row) {
        StringBuilder sb = new StringBuilder(AppTestBase.text(row, R.id.item_list_mine_dingdang_status)).append(":");
        ViewGroup buttons = (ViewGroup) row.findViewById(R.id.daifukuang_pay).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i).getVisibility() == View.VISIBLE) {
                sb.append(' ').append(((TextView) buttons.getChildAt(i)).getText());
            }
        }
        return sb.toString();
    }

    /** Scrolls to the end of the list and returns its load-more footer (binding it asks for the next page). */
    static View footer(RecyclerView list) {
        return AppTestBase.row(list, AppTestBase.rows(list));
    }

    /** Whether the footer offers a retry of a page that failed. */
    static boolean retryOffered(RecyclerView list) {
        return AppTestBase.shown(footer(list), R.id.load_more_load_fail_view);
    }
}
