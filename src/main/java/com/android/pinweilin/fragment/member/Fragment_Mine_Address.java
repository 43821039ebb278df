/*
 * Lists the user's saved addresses and lets the user set a default, delete one, edit one or add a
 * new one. The shared addressdata list backs the NestFullListView adapter. GetDataListData refills
 * it on every resume and on retry, setDetele removes one entry after a successful delete, and
 * listView.updateUI() redraws after each change. Requests carry the user id and password from
 * LoginState as UID/UPSW headers. Add and edit both open TransparentActivity. Delete and
 * set-default run in place, with progressLoading visible while their request is pending.
 */
package com.android.pinweilin.fragment.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.mine.TransparentActivity;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.model.member.AddressListData;
import com.android.pinweilin.model.member.AddressListDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.dialog.MainMsg;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class Fragment_Mine_Address extends BaseLazyFragment {
    @BindView(R.id.listView)
    NestFullListView listView;
    @BindView(R.id.no_data_address)
    RelativeLayout noData;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    private FragmentActivity mcontext;
    private boolean networkConnected;
    private View view;

    /**
     * These credentials are read from LoginState just before each list or set-default request.
     * They are kept in fields but only used to build the request headers.
     */
    private String getid;
    private String getpd;
    /**
     * Set from the param1 argument in onCreate when arguments exist.
     */
    private String resultid;
    private LayoutInflater inflater;
    /**
     * Holds the rows shown by the adapter. A change appears on screen only after
     * listView.updateUI(). Positions captured in onBind index into this list.
     */
    ArrayList<AddressListData.AddressData> addressdata = new ArrayList<>();

    private static final String ARG_PARAM1 = "param1";

    public Fragment_Mine_Address() {
        // Required empty public constructor
    }

    public static Fragment_Mine_Address newInstance(String param1) {
        Fragment_Mine_Address fragment = new Fragment_Mine_Address();
        Bundle args = new Bundle();
        // The string is stored under param1 and read back into resultid in onCreate.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
                    resultid = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void initPrepare() {
        // initUI uses listView, which initView binds, so initView must have run first.
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * The list is loaded from onResume instead, so nothing runs here.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_mine_address, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        return view;
    }


    private void initUI() {

        // addressdata is only mutated in place (clear, addAll, remove) and never reassigned, so
        // the list given to the adapter stays the one the rows are built from.
        listView.setAdapter(new NestFullListViewAdapter<AddressListData.AddressData>(R.layout.item_list_mine_address, addressdata) {
            @Override
            public void onBind(final int position, AddressListData.AddressData addressData, NestFullViewHolder holder) {

                // Each row gets its own listeners, with the row position fixed at bind time: type
                // 0 deletes and type 1 edits.
                holder.setOnClickListener(R.id.item_list_mine_address_delete, new ClickUpdateAddress(0, position));//删除
                holder.setOnClickListener(R.id.item_list_mine_address_xiugai, new ClickUpdateAddress(1, position));//修改
                // Example: name A and mobile 123 show as A(123). Area and street are joined with
                // no separator between them.
                holder.setText(R.id.item_list_mine_address_name, addressData.getName() + "(" + addressData.getMobile() + ")");
                holder.setText(R.id.item_list_mine_address_address, addressData.getArea() + addressData.getAddress());

                // Only the string 1 marks the default; any other value leaves the box unchecked.
                if (addressData.getIs_default().equals("1")) {
                    holder.setChecked(R.id.item_list_mine_address_check, true);
                } else {
                    holder.setChecked(R.id.item_list_mine_address_check, false);
                }
            }
        });

        listView.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {

                // Tapping a row that is already the default only shows a toast and sends no
                // request.
                if (addressdata.get(position).getIs_default().equals("1")) {
                    ObjectUtils.toast(mcontext, "已设置为默认地址");
                } else {
                    setDefault(addressdata.get(position).getId());
                }

            }
        });
    }

    //点击事件的监听
    @OnClick({R.id.click_resetnetwork_refresh, R.id.address_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_resetnetwork_refresh://重新加载网络

                // After state 3 is set, the reload moves the panel to state 1, 2 or 4.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);//网络加载中！
                GetDataListData();

                break;

            case R.id.address_add://新增地址
                Intent intent = new Intent(mcontext, TransparentActivity.class);
                // Add launches with number 2. The edit path in ClickUpdateAddress uses number 1
                // and also passes the row's fields; that is how the two launches differ.
                intent.putExtra("show_type", 0);
                intent.putExtra("number", 2);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is refetched whenever the fragment resumes, including when it returns to the
        // foreground after TransparentActivity closes.
        GetDataListData();
    }

    //获取地址列表的数据
    private void GetDataListData() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "https://www.shop.example/api/member/addressList";
        MyLog.e("地址",address);
        if (networkConnected) {
            HashMap<String, String> header = new HashMap<>();
            //调取本地用户参数
            getid = LoginState.getInstance().getid(mcontext);
            getpd = LoginState.getInstance().getpd(mcontext);
            header.put("UID", getid);
            header.put("UPSW", getpd);
            // The credentials go as UID/UPSW headers; no query parameters are sent.
            HttpUtils.get(address, header, null, new AddressListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure the old rows stay in addressdata and on screen; only the panel
                    // switches to state 2.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);//网络加载未成功！
                }

                @Override
                public void onResponse(AddressListData response, int id) {
                    // The list is cleared before the code check, so a response with a non-zero
                    // code also empties the backing list.
                    addressdata.clear();
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        // Code 0 with a null data field is treated as having no addresses.
                        if (response.getData() != null) {
                            noData.setVisibility(View.GONE);
                            addressdata.addAll(response.getData());
                            listView.updateUI();
                        } else {
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }


                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }

    //设置默认地址
    private void setDefault(String id) {
        // The address id travels as a query parameter, while the user's identity goes in the
        // headers.
        final String address = "https://www.shop.example/api/member/addressDefault?id=" + id;
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // The overlay is shown only when a request is actually sent. It is hidden on both the
            // error and the response paths.
            progressLoading.setVisibility(View.VISIBLE);
            HashMap<String, String> header = new HashMap<>();
            //调取本地用户参数
            getid = LoginState.getInstance().getid(mcontext);
            getpd = LoginState.getInstance().getpd(mcontext);
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response.getCode() == 0) {
                        ObjectUtils.toast(mcontext, "设置成功");

                        // After success the whole list is refetched instead of patched, so each
                        // row's check box follows the server's new default.
                        GetDataListData();
                    } else {

                        ObjectUtils.toast(mcontext, response.getMsg());
                    }


                }
            });
        } else {
            // When offline there is no overlay and no panel change, only a toast.
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }

    //删除地址
    private void setDetele(String id, String mid, final int position) {
        // Unlike the other requests here, this one has no connectivity check and takes its headers
        // from LoginState.getHeader. mid is the user id the caller passes.
        progressLoading.setVisibility(View.VISIBLE);
        final String address = "https://www.shop.example/api/member/addressDelete?mid=" + mid + "&id=" + id;
        HttpUtils.get(address, LoginState.getInstance().getHeader(mcontext), null, new dataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                // The server's message is shown as a toast whatever the code is.
                ObjectUtils.toast(mcontext, response.getMsg());
                if (response.getCode() == 0) {
                    // On success the row is removed locally, by the position fixed when the row
                    // was bound, with no refetch. If that leaves the list empty, the no-data view
                    // is shown.
                    addressdata.remove(position);
                    listView.updateUI();
                    if (addressdata.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Handles clicks on the row buttons. Type 0 asks for confirmation and then deletes; any other
     * type opens the edit screen with that row's values.
     */
    private class ClickUpdateAddress implements View.OnClickListener {
        private int position;
        private int type;

        public ClickUpdateAddress(int type, int position) {
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (type == 0) {//删除
                final MainMsg mainMsg = new MainMsg(mcontext);

                // The dialog is anchored to the activity's decor view. Nothing is deleted until
                // the onSure callback below runs.
                mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否删除该地址？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {     ///删除列表内容

                        // Sends the row's id, the current user id and the position to setDetele.
                        // setDetele uses the position to drop the row once the server confirms.
                        setDetele(addressdata.get(position).getId(), LoginState.getInstance().getid(mcontext), position);
                        mainMsg.close();
                    }

                });
            } else {//修改
                // Each extra is read from addressdata at the position fixed in onBind. Unlike the
                // add path, number is 1 here.
                Intent intent = new Intent(mcontext, TransparentActivity.class);
                intent.putExtra("show_type", 0);
                intent.putExtra("number", 1);
                intent.putExtra("name", addressdata.get(position).getName());
                intent.putExtra("phone", addressdata.get(position).getMobile());
                intent.putExtra("city", addressdata.get(position).getArea());
                intent.putExtra("cityid", addressdata.get(position).getCity_id());
                intent.putExtra("address", addressdata.get(position).getAddress());
                intent.putExtra("id", addressdata.get(position).getId());
                startActivity(intent);
            }

        }
    }
}
