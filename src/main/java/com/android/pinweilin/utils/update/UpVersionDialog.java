/*
 * Checks the server for a newer app version and lets the user open its download link. The request
 * is sent only when a network is connected, and its callback later changes the message of the one
 * AlertDialog built in onCreateDialog. The field url links the parts: it stays null until a newer
 * version arrives, and while it is null the 立即更新 button is hidden. The button is hidden in onStart
 * and shown by the callback, so both call orders end in the right state.
 */
package com.android.pinweilin.utils.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.pinweilin.model.member.VersionData;
import com.android.pinweilin.model.member.VersionDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;

import okhttp3.Call;

/**
 * 检查更新：与服务器上的最新版本比较，有新版本时可去下载
 */
public class UpVersionDialog extends DialogFragment {
    /**
     * Kept as a field so that the asynchronous callback in GetVersion can change the same dialog's
     * message and button after onCreateDialog has returned.
     */
    private AlertDialog dialog;
    // The download link, known once a newer version is found.
    private String url;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle("检查更新")
                .setMessage("正在检查更新…")
                .setNegativeButton("取消", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Reachable only while the button is visible, which happens only after url
                        // was set from the server's answer.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .create();
        // With no network, no request is sent, url stays null and the update button never appears.
        if (ObjectUtils.isNetworkConnected(getActivity())) {
            GetVersion(ObjectUtils.getVersionName(getActivity()));
        } else {
            dialog.setMessage("网络连接出现异常");
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The buttons exist only after super.onStart has shown the dialog. If the answer already
        // arrived, url is set and the button stays visible.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(url == null ? View.GONE : View.VISIBLE);
    }

    private void GetVersion(final String current) {
        String address = "http://www.shop.example/api/home/version";
        MyLog.e("地址", address);
        HttpUtils.get(address, null, new VersionDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.setMessage("检查更新失败，请稍后再试");
            }

            @Override
            public void onResponse(VersionData response, int id) {
                // A non-zero code is an error, and the server's own msg text is shown.
                if (response.getCode() != 0) {
                    dialog.setMessage(response.getMsg());
                } else if (current.equals(response.getData().getVersion())) {
                    dialog.setMessage("当前已是最新版本" + current);
                } else {
                    // For example, with 1.0.2 installed and the server answering 1.0.3, url is
                    // stored, the message reads 发现新版本1.0.3 followed by the content text on the
                    // next line, and the button is shown.
                    url = response.getData().getUrl();
                    dialog.setMessage("发现新版本" + response.getData().getVersion() + "\n" + response.getData().getContent());
                    // Needed here because onStart has usually run already by the time the answer
                    // arrives.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
