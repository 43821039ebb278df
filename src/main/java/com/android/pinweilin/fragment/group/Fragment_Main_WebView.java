/*
 * Shows either a remote page or an HTML snippet in a WebView, with a horizontal progress bar that
 * appears at 0% and hides at 100%. The url and the HTML arrive through newInstance's arguments.
 * onAttach casts the host activity to CallBackValue, and initPrepare enables JavaScript and hands
 * the WebView to that callback. initData checks connectivity, then loads the url if it is
 * non-empty, otherwise the HTML with an image-width style in front of it, and otherwise closes the
 * activity.
 */
package com.android.pinweilin.fragment.group;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.utils.ObjectUtils;

public class Fragment_Main_WebView extends BaseLazyFragment {

     /**
      * Host activity, cast in onAttach; it receives the WebView in initUI.
      */
     CallBackValue callBackValue;

     /**
      * The host activity must implement this, or the cast in onAttach throws ClassCastException.
      */
     public  interface  CallBackValue{
        public void SendMessageValue(WebView webView);
    }


    private  View view;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String webUrl;
    private String detail_content;
    private FragmentActivity mcontext;

    /**
     * Setting a plain WebViewClient keeps link navigation inside this WebView instead of passing
     * it to another app.
     */
    class  MyWebViewClient extends WebViewClient {}

    @BindView(R.id.progressBar_h)
    ProgressBar progressBarH;
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;

    @OnClick(R.id.close)
    public void onClick() {
        mcontext.finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callBackValue =(CallBackValue) getActivity();
    }

    public Fragment_Main_WebView() {
        // Required empty public constructor
    }

    /**
     * param1 is a url and web_content is an HTML body; an empty url selects the HTML path in
     * initData.
     */
    public static Fragment_Main_WebView newInstance(String param1, String web_content) {
        Fragment_Main_WebView fragment = new Fragment_Main_WebView();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, web_content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_PARAM1);
            detail_content = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    protected void initPrepare() {
        initUI();
    }

    private void initUI() {
        // JavaScript is switched on before the WebView is passed to the host, so the host receives
        // it already configured.
        webView1.getSettings().setJavaScriptEnabled(true);
        callBackValue.SendMessageValue(webView1);
    }


    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {

        // When offline, the retry view and a toast are shown and nothing is loaded.
        if (ObjectUtils.isNetworkConnected(mcontext) == false) {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
           ObjectUtils.toast(mcontext,"网络连接出现异常");
        } else {
            webView1.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Progress 0 marks the start of a load, so the overlay and the bar are made
                    // visible again for each new page.
                    if (newProgress == 0) { //当进度条为0显示
                        progress.setVisibility(View.VISIBLE);
                        progressBarH.setVisibility(View.VISIBLE);
                    }
                    progressBarH.setProgress(newProgress);       //进度条
                    progress.postInvalidate();         //刷新
                    progressBarH.postInvalidate();        //刷新
                    // At 100 the load is finished and both progress views are hidden.
                    if (newProgress == 100) {
                        progress.setVisibility(View.GONE);
                        progressBarH.setVisibility(View.GONE);
                    }
                }
            });

            if (webUrl.equals("")) {
                if (detail_content != null && !detail_content.equals("")) {
                    // The style caps image width at the view width; a 1200px-wide image in a 400px
                    // view is drawn 400px wide with its height scaled to match.
                    String data = "<style>\n" + "img{\n" + " max-width:100%;\n" + "height:auto\n" + "}\n" + "</style>" + detail_content;
                    // A null base URL means relative links and resources in the snippet have no
                    // origin to resolve against.
                    webView1.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                } else {
                    // With neither a url nor HTML there is nothing to show, so the host activity
                    // is closed.
                    mcontext.finish();
                    progress.setVisibility(View.GONE);
                    ObjectUtils.toast(mcontext,"无内容");
                }
            } else {
                webView1.setWebViewClient(new MyWebViewClient());
                if (!"".equals(webUrl)) {
                    webView1.loadUrl(webUrl);
                }
            }

        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_webview, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        return view;
    }
}
