package com.android.pinweilin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.pinweilin.R;

/**
 * Confirm popup: a message with 取消 and 确定. 取消 only closes it; 确定 calls the listener set
 * at that moment (callers set it after show) and leaves closing to the listener.
 */
public class MainMsg {

    private final Dialog dialog;
    private OnSetSureClickListener onSetSureClickListener;

    public interface OnSetSureClickListener {
        void onSure();
    }

    /**
     * Built once. Each show replaces the text, so one instance can be shown repeatedly.
     */
    public MainMsg(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_main_msg);
        dialog.findViewById(R.id.main_msg_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消 only closes the popup and never calls the listener.
                close();
            }
        });
        dialog.findViewById(R.id.main_msg_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set yet, 确定 does nothing and the popup stays open.
                if (onSetSureClickListener != null) {
                    onSetSureClickListener.onSure();
                }
            }
        });
    }

    /**
     * Shows the message over the page. The parent is the page's decor view and type is always 0.
     */
    public void show(View parent, int type, String message) {
        ((TextView) dialog.findViewById(R.id.main_msg_text)).setText(message);
        dialog.show();
    }

    /**
     * Replaces any earlier listener. Null makes 确定 do nothing.
     */
    public void setOnSetSureClickListener(OnSetSureClickListener onSetSureClickListener) {
        this.onSetSureClickListener = onSetSureClickListener;
    }

    public void close() {
        dialog.dismiss();
    }
}
