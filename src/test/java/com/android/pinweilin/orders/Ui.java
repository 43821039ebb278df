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

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** Small view helpers shared by the order tests. */
final class Ui {
    private Ui() {
    }

    /** Picks an item of the list dialog the last click opened. */
    static void pick(int item) {
        // The list dialog is the latest dialog. getView with a null convertView builds the row
        // that performItemClick needs.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    /** The message of the confirm popup, after pressing its 确定. */
    static String confirm() {
        // The message is read before 确定 is clicked, because the click dismisses the popup.
        View popup = ShadowDialog.getLatestDialog().findViewById(R.id.main_msg_text);
        String message = ((TextView) popup).getText().toString();
        AppTestBase.click(popup.getRootView().findViewById(R.id.main_msg_sure));
        return message;
    }

    /** "status: visible buttons" of an order row. */
    static String card(View row) {
        StringBuilder sb = new StringBuilder(AppTestBase.text(row, R.id.item_list_mine_dingdang_status)).append(":");
        // The buttons are the siblings of the pay button. Only VISIBLE ones count, so GONE and
        // INVISIBLE buttons are both left out.
        ViewGroup buttons = (ViewGroup) row.findViewById(R.id.daifukuang_pay).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i).getVisibility() == View.VISIBLE) {
                sb.append(' ').append(((TextView) buttons.getChildAt(i)).getText());
            }
        }
        return sb.toString();
    }

    /**
     * Scrolls to the end of a list of one full page: the next page fails with the server down
     * (serverDown) and again offline, the footer offers a retry each time, and the retry online
     * brings the rest, all rows in all.
     */
    static void retryFailedPage(final RecyclerView list, final int all, Consumer<Boolean> serverDown,
                                Consumer<Callable<Boolean>> waitFor) {
        // Index loaded is the row right after the last order, where the load-more footer sits.
        final int loaded = AppTestBase.rows(list);
        final Callable<Boolean> retryOffered =
                () -> AppTestBase.shown(AppTestBase.row(list, loaded), R.id.load_more_load_fail_view);
        // The first failure comes from the server and the second from the network; both must offer
        // the retry before the online retry loads the rest.
        serverDown.accept(true);
        waitFor.accept(retryOffered);
        serverDown.accept(false);
        AppTestBase.network(false);
        AppTestBase.click(AppTestBase.row(list, loaded));
        waitFor.accept(retryOffered);
        AppTestBase.network(true);
        AppTestBase.click(AppTestBase.row(list, loaded));
        waitFor.accept(() -> AppTestBase.rows(list) == all);
    }
}
