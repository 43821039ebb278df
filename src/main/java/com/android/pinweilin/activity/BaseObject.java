/*
 * Hosts one fragment chosen by the title string extra, which also sets the toolbar title. initUI
 * reads an optional need_id extra and replaces the content of R.id.frament with the fragment
 * matching the title; a title with no matching case leaves the container empty. The empty-title
 * case shows a web view fragment and hides the toolbar. That fragment hands its WebView back
 * through SendMessageValue, and onKeyDown then uses it to step back through web history before the
 * back key gets its default handling.
 */
package com.android.pinweilin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pinweilin.R;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.fragment.detail.Fragment_Detail_GoodsDetail_Comment;
import com.android.pinweilin.fragment.detail.Fragment_Store_Info;
import com.android.pinweilin.fragment.group.Fragment_Main_Type_Result;
import com.android.pinweilin.fragment.group.Fragment_Main_WebView;
import com.android.pinweilin.fragment.group.Fragment_group_BrandNation_Sort;
import com.android.pinweilin.fragment.member.Fragment_Mine_AboutUs;
import com.android.pinweilin.fragment.member.Fragment_Mine_Address;
import com.android.pinweilin.fragment.member.Fragment_Mine_Detail;
import com.android.pinweilin.fragment.member.Fragment_Mine_Express;
import com.android.pinweilin.fragment.member.Fragment_Mine_Fans;
import com.android.pinweilin.fragment.member.Fragment_Mine_Lottery;
import com.android.pinweilin.fragment.member.Fragment_Mine_Message;
import com.android.pinweilin.fragment.member.Fragment_Mine_Money;
import com.android.pinweilin.fragment.member.Fragment_Mine_Money_Cash;
import com.android.pinweilin.fragment.member.Fragment_Mine_Rank;
import com.android.pinweilin.fragment.member.Fragment_Mine_Rate;
import com.android.pinweilin.fragment.member.Fragment_Mine_TeamDetail;

public class BaseObject extends BaseActivity implements Fragment_Main_WebView.CallBackValue {
    /**
     * Read once from the intent in onCreate and used by initUI and onKeyDown; the switch and the
     * equals call both need it non-null, so the title extra must be present.
     */
    private String title;
    /**
     * Null until the web fragment calls SendMessageValue; it is only consulted when the title is
     * empty.
     */
    private WebView web;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is usable only after that call.
     */
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_object);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        initTitle(0, title);
        // initUI runs after bind because some of its cases hide mainTopBg.
        initUI();
    }

    private void initUI() {
        // need_id may be absent from the intent, in which case getStringExtra yields null and that
        // null is passed on to the fragment.
        String need_id = getIntent().getStringExtra("need_id");
        FragmentManager fm = getSupportFragmentManager();
        switch (title) {
            case "品牌团":
                // These first two cases reuse the same fragment class and differ only by the index
                // 0 or 1; the same pattern is used below for Fragment_Mine_Money.
                fm.beginTransaction().replace(R.id.frament, Fragment_group_BrandNation_Sort.newInstance(0)).commit();
                break;
            case "海淘团":
                fm.beginTransaction().replace(R.id.frament, Fragment_group_BrandNation_Sort.newInstance(1)).commit();
                break;
            case "试用结果":
                fm.beginTransaction().replace(R.id.frament, Fragment_Main_Type_Result.newInstance(need_id)).commit();
                break;
            // An empty title selects web page mode, which takes its content from the web_url and
            // web_content extras instead of need_id.
            case "":
                mainTopBg.setVisibility(View.GONE);
                String web_url = getIntent().getStringExtra("web_url");
                String web_content = getIntent().getStringExtra("web_content");
                fm.beginTransaction().replace(R.id.frament, Fragment_Main_WebView.newInstance(web_url, web_content)).commit();
                break;
            case "用户评价":
                fm.beginTransaction().replace(R.id.frament, Fragment_Detail_GoodsDetail_Comment.newInstance(need_id)).commit();
                break;
            case "店铺详情":
                fm.beginTransaction().replace(R.id.frament, Fragment_Store_Info.newInstance(need_id)).commit();
                break;
            case "收货地址":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Address.newInstance(need_id)).commit();
                break;
            case "我的佣金":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Money.newInstance(0)).commit();
                break;
            case "提现记录":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Money.newInstance(1)).commit();
                break;
            case "提现":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Money_Cash.newInstance(need_id)).commit();
                break;
            case "我的抽奖":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Lottery.newInstance()).commit();

                break;
            case "我的消息":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Message.newInstance()).commit();
                break;
            case "评价":
                // This case needs five separate extras instead of need_id, and passes them in a
                // different order from the one they are read in: thumb, buy_num, good_id, id,
                // goods_spec.
                String good_id = getIntent().getStringExtra("good_id");
                String id = getIntent().getStringExtra("id");
                String buy_num = getIntent().getStringExtra("buy_num");
                String goods_spec = getIntent().getStringExtra("goods_spec");
                String thumb = getIntent().getStringExtra("thumb");
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Rate.newInstance(thumb, buy_num, good_id, id, goods_spec)).commit();
                break;
            case "物流详情":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Express.newInstance(need_id)).commit();
                break;
            case "订单详情":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Detail.newInstance(need_id)).commit();
                break;
            case "团详情":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_TeamDetail.newInstance(need_id)).commit();
                // As in the empty-title case, this fragment is shown without the toolbar.
                mainTopBg.setVisibility(View.GONE);
                break;
            case "拼团王":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Rank.newInstance()).commit();
                break;
            case "我的粉丝":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_Fans.newInstance()).commit();
                break;
            case "关于我们":
                fm.beginTransaction().replace(R.id.frament, Fragment_Mine_AboutUs.newInstance()).commit();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (title.equals("")) {
            // When the web view can go back, the back key is consumed by going one page back in
            // its history; otherwise it falls through to the default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
                web.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void SendMessageValue(WebView webview) {
        web = webview;
    }
}
