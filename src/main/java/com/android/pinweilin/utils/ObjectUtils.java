/*
 * Gathers static helpers used across screens: status panel switching, a connectivity check,
 * toasts, starting the goods detail screen, Glide image loading, time formatting, rounded
 * division, the app's version name and status bar styling. The methods share no state, and each
 * acts only on the Context, views or values passed in.
 */
package com.android.pinweilin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.GoodsDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ObjectUtils {

    /**
     * Status panels: 1 loaded (both hidden), 2 request failed and 4 offline (the reconnect panel
     * with its message), 3 retrying (the loading spinner).
     */
    public static void GetDataNet(LinearLayout clickResetnetwork, RelativeLayout progress, int code) {
        // The message view may be absent from the layout, so the text is set only when
        // findViewById finds it.
        TextView msg = (TextView) clickResetnetwork.findViewById(R.id.click_resetnetwork_msg);
        // Codes other than 1 to 4 change nothing.
        switch (code) {
            case 1:
                progress.setVisibility(View.GONE);
                clickResetnetwork.setVisibility(View.GONE);
                break;
            case 2:
            case 4:
                progress.setVisibility(View.VISIBLE);
                // The progress container stays visible behind the reconnect panel, and only its
                // spinner is hidden.
                progress.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                clickResetnetwork.setVisibility(View.VISIBLE);
                if (msg != null) {
                    msg.setText(code == 2 ? "网络加载未成功！" : "网络连接出现问题！");
                }
                break;
            case 3:
                progress.setVisibility(View.VISIBLE);
                progress.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                clickResetnetwork.setVisibility(View.GONE);
                break;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Opens the goods detail: mode goes to "iskaipin", the goods id to "detailid". */
    public static void ToDetailActivity(Context context, int mode, String goodsId, String extra) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // mode is put as an int extra, so the reader must use getIntExtra.
        intent.putExtra("iskaipin", mode);
        intent.putExtra("detailid", goodsId);
        context.startActivity(intent);
    }

    public static void photo(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.image_placeholder).into(imageView);
    }

    public static void photo2(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.image_placeholder).centerCrop().into(imageView);
    }

    public static void photoCircle(final Context context, String url, final ImageView imageView) {
        // asBitmap makes the target receive a Bitmap it can wrap in a circular drawable, and the
        // avatar image shows until loading ends.
        Glide.with(context).load(url).asBitmap().placeholder(R.mipmap.avater).centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // Overriding setResource replaces the square bitmap the target would set
                        // with this circular drawable.
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }

    /** Unix seconds as text, in the given date pattern. */
    public static String getStrTime(String seconds, String pattern) {
        // seconds times 1000 gives milliseconds, so "90" is 90000 ms after the epoch. A
        // non-numeric string throws NumberFormatException, and the default locale and time zone
        // apply.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    public static double div(double v1, double v2, int scale) {
        // Going through Double.toString keeps 0.1 as 0.1 instead of its binary expansion. For
        // example, div(2, 3, 2) gives 0.666…, which rounds half up to 0.67, and a v2 of 0 throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives "" instead of an exception.
            return "";
        }
    }

    /** A white status bar with dark icons when white is true, else the app's red. */
    public static void StatusBarWhiteBg(Activity activity, boolean white) {
        activity.getWindow().setStatusBarColor(white ? Color.WHITE : Color.parseColor("#FF2741"));
        View decor = activity.getWindow().getDecorView();
        // Setting 0 clears every system UI flag on the decor view, not only the light status bar
        // flag.
        decor.setSystemUiVisibility(white ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
