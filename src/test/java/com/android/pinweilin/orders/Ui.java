package com.android.pinweilin.orders;

import com.android.pinweilin.AppTestBase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pinweilin.R;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Small view helpers shared by the order tests. */
final class Ui {
    private Ui() {
    }

    static void click(View view) {
        AppTestBase.tap(view);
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
        click(popup.getRootView().findViewById(R.id.main_msg_sure));
        return message;
    }

    /** The view of the page (fragment) the user sees in a pager host. */
    static View page(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.listView);
    }

    /** Brings a row into view and returns it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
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

}
