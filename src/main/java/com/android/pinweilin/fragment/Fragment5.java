/*
 * Builds the signed-in member's page. On every start, and whenever MainActivity reports a data
 * change, it checks the login state. When logged in, it fills the name, avatar, badge counts and
 * commission from the member index request. Otherwise it resets the header to a logged-out look.
 * The same response stores name, photo and member id in the "userthreedata" preferences, which
 * logout clears again. One click handler routes the page's buttons to LoginActivity,
 * DataEditActivity, BaseObject or MainTab, passing along values kept in fields from the last load.
 */
package com.android.pinweilin.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.MainActivity;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.activity.mine.DataEditActivity;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.model.member.MemberInfoData;
import com.android.pinweilin.model.member.MemberInfoDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.dialog.MainMsg;
import com.elbbbird.android.socialsdk.SocialSDK;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 我的页面
 */

public class Fragment5 extends Fragment implements MainActivity.DataChange {

    private View view;
    /**
     * Host activity captured in onCreateView and used as the Context for login checks,
     * preferences, connectivity and intents.
     */
    private FragmentActivity mcontext;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.num_dfk)
    TextView numDfk;
    @BindView(R.id.num_dfh)
    TextView numDfh;
    @BindView(R.id.num_dsh)
    TextView numDsh;
    @BindView(R.id.num_dpj)
    TextView numDpj;
    @BindView(R.id.num_dtk)
    TextView numDtk;
    @BindView(R.id.mine_money_total)
    TextView mineMoneyTotal;
    @BindView(R.id.mine_money_use)
    TextView mineMoneyUse;
    @BindView(R.id.num_msg)
    TextView num_msg;
    @BindView(R.id.mine_exit)
    Button mineExit;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.mine_money)
    LinearLayout mineMoney;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    /**
     * Only a snapshot: GetDataNumber reads connectivity again before each request, so this value
     * can be stale between calls.
     */
    private boolean networkConnected;

    /**
     * Filled first from LoginState's cached user info, then overwritten by a successful response.
     * The set and avatar clicks forward it to DataEditActivity.
     */
    private String nickname;
    private String photo;
    /**
     * Assigned only inside a successful response, so it stays null until the first response with
     * code 0 arrives.
     */
    private String mobile;
    /**
     * Read from LoginState info slot 3 and compared on logout against "1", "2" and "3" to pick
     * which social authorization to revoke; any other value revokes none.
     */
    private String login_type;
    /**
     * Taken from the response and later sent as the need_id extra when the cash button opens
     * BaseObject.
     */
    private String commission;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment5, container, false);
        ButterKnife.bind(this, view);
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        ((MainActivity) mcontext).setData(this);
        return view;
    }

    @Override
    public void onStart() {
        // Reloads each time the fragment starts, so coming back from login, edit or order screens
        // shows fresh state.
        super.onStart();
        initData();
    }

    @Override
    public void setDataChange(int curr) {
        initData();
    }

    /**
     * Both branches write the same header views. In the logged-in branch, GetDataNumber and the
     * cached LoginState values both update the name and avatar, and whichever runs last is what
     * stays visible.
     */
    private void initData() {
        //检查是否登录
        if (LoginState.getInstance().isLogin(mcontext)) {
            GetDataNumber();
            nickname = LoginState.getInstance().getUserInfo(mcontext, 0);
            photo = LoginState.getInstance().getUserInfo(mcontext, 1);
            login_type = LoginState.getInstance().getUserInfo(mcontext, 3);
            userName.setText(nickname);
            ObjectUtils.photoCircle(mcontext, photo, userAvatar);
            //如果登录了,退出登录按钮显示
            mineExit.setVisibility(View.VISIBLE);
        } else {
            //没登录,退出登录按钮隐藏
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
            // GONE removes the logout button's space entirely, while the badges below use
            // INVISIBLE so the order row keeps its layout.
            mineExit.setVisibility(View.GONE);
            userName.setText("未登录");
            userAvatar.setImageResource(R.mipmap.avater);

            numDfk.setVisibility(View.INVISIBLE);
            numDfh.setVisibility(View.INVISIBLE);
            numDsh.setVisibility(View.INVISIBLE);
            numDpj.setVisibility(View.INVISIBLE);
            numDtk.setVisibility(View.INVISIBLE);
            num_msg.setVisibility(View.INVISIBLE);
        }
    }

    /*请求头部数据*/
    private void GetDataNumber() {
        // Member index endpoint; a single GET returns header info, badge counts and commission
        // figures together.
        final String address = "https://www.shop.example/api/member/index";
        MyLog.e("地址", address);
        // Checked again here because the user may have lost or regained a connection since the
        // fragment was created.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // Credentials go as UID and UPSW request headers rather than query parameters, which
            // are passed as null.
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);

            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);

            MyLog.e("UID个人中心", getid);

            // MemberInfoDataCallback turns the body into MemberInfoData; onError runs for failed
            // calls, and onResponse runs for parsed replies.
            HttpUtils.get(address, header, null, new MemberInfoDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    //显示为网络数据错误
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(MemberInfoData response, int id) {
                    // The loading state is cleared with mode 1 on any parsed reply. When the code
                    // is not 0, nothing below runs and the views keep the cached values.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    //数据获取成功
                    if (response.getCode() == 0) {
                        nickname = response.getData().getMember().getNickname();
                        photo = response.getData().getMember().getPhoto();
                        mobile = response.getData().getMember().getMobile();
                        // Persisted before the views are updated, so the stored name, photo and
                        // mid match what is shown.
                        UpdataInfo(nickname, photo, response.getData().getMember().getMid());
                        userName.setText(nickname);
                        ObjectUtils.photoCircle(mcontext, photo, userAvatar);
                        MyLog.e("头像", response.getData().getMember().getMid() + "");
                        mineMoneyTotal.setText(response.getData().getCommission_total());
                        commission = response.getData().getCommission();
                        mineMoneyUse.setText(commission);

                        // The unread count is compared as text: exactly "0" hides the badge, and
                        // any other text, for example "3", shows it.
                        if (response.getData().getMsgUnreadCount().equals("0")) {
                            num_msg.setVisibility(View.INVISIBLE);
                        } else {
                            num_msg.setVisibility(View.VISIBLE);
                            num_msg.setText(response.getData().getMsgUnreadCount() + "");
                        }

                        // Each count badge is shown only above zero, so 0 hides it and 2 shows
                        // "2". The + "" turns the number into text; an int passed straight to
                        // setText would be read as a string resource id.
                        if (response.getData().getDfkCount() > 0) {
                            numDfk.setVisibility(View.VISIBLE);
                            numDfk.setText(response.getData().getDfkCount() + "");
                        } else {
                            numDfk.setVisibility(View.INVISIBLE);
                        }

                        if (response.getData().getDfhCount() > 0) {
                            numDfh.setVisibility(View.VISIBLE);
                            numDfh.setText(response.getData().getDfhCount() + "");
                        } else {
                            numDfh.setVisibility(View.INVISIBLE);
                        }

                        if (response.getData().getDshCount() > 0) {
                            numDsh.setVisibility(View.VISIBLE);
                            numDsh.setText(response.getData().getDshCount() + "");
                        } else {
                            numDsh.setVisibility(View.INVISIBLE);
                        }

                        if (response.getData().getDpjCount() > 0) {
                            numDpj.setVisibility(View.VISIBLE);
                            numDpj.setText(response.getData().getDpjCount() + "");
                        } else {
                            numDpj.setVisibility(View.INVISIBLE);
                        }

                        if (response.getData().getTkCount() > 0) {
                            numDtk.setVisibility(View.VISIBLE);
                            numDtk.setText(response.getData().getTkCount() + "");
                        } else {
                            numDtk.setVisibility(View.INVISIBLE);
                        }

                        // Scomss arrives as text and is parsed in base 10. "5" shows the
                        // commission row, while "0" or a negative value hides it with GONE.
                        // Non-numeric text throws NumberFormatException inside this callback.
                        if (Integer.parseInt(response.getData().getScomss(), 10) > 0) {
                            Log.e("scomoss", response.getData().getScomss());
                            mineMoney.setVisibility(View.VISIBLE);
                        } else {
                            mineMoney.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            //没有网络
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    //存储头像信息
    private void UpdataInfo(String uname, String avatar, String uid) {
        // Private "userthreedata" preferences, the same file the logout confirmation clears.
        // commit writes synchronously on the calling thread.
        SharedPreferences sp = mcontext.getSharedPreferences("userthreedata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("threename", uname);
        edit.putString("threephoto", avatar);
        edit.putString("threeid", uid);
        edit.commit();
    }

    /**
     * One handler serves every listed id. Most branches open their target only when LoginState
     * says the user is logged in, and otherwise open LoginActivity. The question, about, exit and
     * refresh branches skip that check.
     */
    @OnClick({R.id.click_resetnetwork_refresh, R.id.user_ll, R.id.message, R.id.set, R.id.user_avatar, R.id.mine_order_all, R.id.mine_dingdang_1, R.id.mine_dingdang_2, R.id.mine_dingdang_3, R.id.mine_dingdang_4, R.id.mine_dingdang_5,  R.id.mine_money_cash, R.id.mine_group,R.id.mine_lottery, R.id.mine_collect, R.id.mine_coupon,  R.id.mine_address, R.id.mine_rank, R.id.mine_fans, R.id.mine_question, R.id.mine_about, R.id.mine_exit, R.id.mine_message,R.id.mine_money})
    public void onClick(View view) {
        // Built before the switch because the set and user_avatar branches send it with identical
        // extras.
        Intent intent_data = new Intent(mcontext, DataEditActivity.class);
        switch (view.getId()) {
            case R.id.user_ll:
                // Only acts when logged out; a click while logged in does nothing here.
                if (!LoginState.getInstance().isLogin(mcontext)) {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.message:
            case R.id.mine_message:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("我的消息", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.set:
                //设置
                if (LoginState.getInstance().isLogin(mcontext)) {
                    intent_data.putExtra("member_avatar", photo);
                    intent_data.putExtra("member_nick", nickname);
                    intent_data.putExtra("member_phone", mobile);
                    startActivity(intent_data);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.user_avatar:
                //编辑个人信息调用
                if (LoginState.getInstance().isLogin(mcontext)) {
                    intent_data.putExtra("member_avatar", photo);
                    intent_data.putExtra("member_nick", nickname);
                    intent_data.putExtra("member_phone", mobile);
                    startActivity(intent_data);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_order_all:
                // The first argument is the tab and the second is the type: all orders is tab 0,
                // and mine_dingdang_1 to mine_dingdang_5 map to tabs 1 to 5, all with type 4.
                ToOrder(0, 4);
                break;
            case R.id.mine_dingdang_1:
                ToOrder(1, 4);
                break;
            case R.id.mine_dingdang_2:
                ToOrder(2, 4);
                break;
            case R.id.mine_dingdang_3:
                ToOrder(3, 4);
                break;
            case R.id.mine_dingdang_4:
                ToOrder(4, 4);
                break;
            case R.id.mine_dingdang_5:
                ToOrder(5, 4);
                break;
            case R.id.mine_money://我的佣金
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("我的佣金", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_money_cash:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("提现", 3);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_group:
                // The group, collect and coupon buttons all open tab 0, distinguished only by type
                // 5, 6 and 7.
                ToOrder(0, 5);
                break;
            case R.id.mine_lottery:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("我的抽奖", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_collect:
                ToOrder(0, 6);
                break;
            case R.id.mine_coupon:
                ToOrder(0, 7);
                break;
            case R.id.mine_address:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("收货地址", 0);
                } else {

                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_rank:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("拼团王", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_fans:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    ToObject("我的粉丝", 0);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.mine_question:
                // An empty title with type 1 makes ToObject add a fixed web_url extra; like
                // mine_about, this opens without a login check.
                ToObject("", 1);
                break;
            case R.id.mine_about:
                ToObject("关于我们", 0);
                break;
            case R.id.mine_exit:
                //退出登录
                final MainMsg mainMsg = new MainMsg(mcontext);
                // Logout work is deferred to onSure, so cancelling the dialog leaves all state
                // untouched.
                mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否退出登录？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {
                        //解除授权
                        if (login_type.equals("1")) {
                            //解除微博授权
                            SocialSDK.revokeWeibo(getActivity());
                        } else if (login_type.equals("2")) {
                            //解除微信授权
                            SocialSDK.revokeWeChat(getActivity());
                        } else if (login_type.equals("3")) {
                            //解除qq授权
                            SocialSDK.revokeQQ(getActivity());
                        }
                        // clear removes every key in the file, including threename, threephoto and
                        // threeid written by UpdataInfo.
                        SharedPreferences sp = mcontext.getSharedPreferences("userthreedata", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.clear();//清除存储的数据和标记
                        editor.commit();
                        // Hidden right away; initData then rebuilds the page from whatever
                        // LoginState now reports.
                        mineExit.setVisibility(View.GONE);
                        initData();
                        // The dialog closes only after revocation, clearing and reload have run.
                        mainMsg.close();
                    }
                });
                break;
            case R.id.click_resetnetwork_refresh:
                // Mode 3 is set before initData reruns the whole load path, including the
                // connectivity check and request.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                initData();
                break;
        }
    }

    /**
     * Opens BaseObject with a title. Type 0 adds nothing else, types 1 and 2 add a fixed web_url,
     * and type 3 adds commission as need_id. Any other type behaves like 0.
     */
    private void ToObject(String title, int type) {
        Intent intent_q = new Intent(getActivity(), BaseObject.class);
        intent_q.putExtra("title", title);
        switch (type) {
            case 0:
                break;
            case 1:
                intent_q.putExtra("web_url", "http://help.example/content/index/22");
                break;
            case 2:
                intent_q.putExtra("web_url", "http://help.example/content/index/23");
                break;
            //提现：需要
            case 3:
                intent_q.putExtra("need_id", commission);
                break;
        }
        startActivity(intent_q);
    }

    private void ToOrder(int tab, int type) {
        // Login gate shared by all order-style buttons. Tab and type travel as the tabsort_id and
        // tabsort_type extras read by MainTab.
        if (LoginState.getInstance().isLogin(mcontext)) {
            Intent intent = new Intent(mcontext, MainTab.class);
            intent.putExtra("tabsort_id", tab);
            intent.putExtra("tabsort_type", type);
            startActivity(intent);
        } else {
            startActivity(new Intent(mcontext, LoginActivity.class));
        }
    }
}
