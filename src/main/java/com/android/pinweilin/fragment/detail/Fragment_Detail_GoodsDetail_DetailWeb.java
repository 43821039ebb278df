/*
 * Renders an HTML fragment passed to newInstance in a WebView once the page becomes visible. The
 * text travels through the arguments, and initPrepare installs a WebViewClient that hides the
 * progress view when loading finishes. initData either loads the HTML or, for null or empty text,
 * hides the progress view itself and shows the no-data label.
 */
package com.android.pinweilin.fragment.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pinweilin.R;
import com.android.pinweilin.fragment.BaseLazyFragment;

/**
 * A rich-text page inside the goods detail (the group-buy process): the HTML given to newInstance,
 * or "no content" when there is none.
 */
public class Fragment_Detail_GoodsDetail_DetailWeb extends BaseLazyFragment {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.web_nodata)
    TextView nodata;
    private String content;

    public static Fragment_Detail_GoodsDetail_DetailWeb newInstance(String content) {
        Fragment_Detail_GoodsDetail_DetailWeb fragment = new Fragment_Detail_GoodsDetail_DetailWeb();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodsdetail_web, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initPrepare() {
        // The client must be set in initPrepare, which runs before initData, so onPageFinished is
        // in place before the first load. Setting it later could miss the finish and leave the
        // progress view showing.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        if (content != null && !content.equals("")) {
            // The prepended style limits every img to the view's width and scales its height to
            // match, so wide pictures do not force sideways scrolling. For example, content
            // "<p>x</p>" becomes the style block followed by "<p>x</p>".
            String data = "<style>\n" + "img{\n" + " max-width:100%;\n" + "height:auto\n" + "}\n" + "</style>" + content;
            // With a null base URL, relative links and image paths in the HTML have nothing to
            // resolve against, so only absolute addresses load.
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        } else {
            progress.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInvisible() {
    }
}
