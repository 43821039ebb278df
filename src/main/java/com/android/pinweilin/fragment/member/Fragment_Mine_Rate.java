/*
 * Shows an order item's picture with a star bar and a text box, and posts the user's review of
 * that item. The five values passed to newInstance are read back in onCreate, and initView
 * inflates and binds the views that initUI (run from initPrepare) then fills. The rating listener
 * keeps the chosen stars in value. Pressing the finish button sends the stars, the text and the
 * stored item fields with the login headers, and the host activity closes when the server answers
 * with code 0.
 */
package com.android.pinweilin.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * A simple {@link BaseLazyFragment} subclass.
 * Use the {@link Fragment_Mine_Rate#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_Mine_Rate extends BaseLazyFragment {
    /**
     * Bundle keys for the five newInstance arguments, read back in the same order in onCreate:
     * param1 is thumb, param2 buy_num, param3 good_id, param4 the order id, param5 goods_spec.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";


    private String thumb;
    private String buy_num;
    private String good_id;
    private String id;
    private String goods_spec;
    private FragmentActivity mcontext;
    private LayoutInflater inflater;
    private View view;
    /**
     * Star count as a one-character string, set by the rating listener. It stays null until the
     * user moves the bar, and in that case PostContent sends "0".
     */
    private String value;
    private boolean networkConnected;


    /**
     * These fields are filled by Fragment_Mine_Rate_ViewBinding, so they must stay non-private and
     * each id must exist in the inflated layout.
     */
    @BindView(R.id.activity_pinjia_img)
    ImageView activityPinjiaImg;
    @BindView(R.id.activity_pinjia_RatingBar)
    RatingBar activityPinjiaRatingBar;
    @BindView(R.id.activity_pinjia_edit)
    EditText activityPinjiaEdit;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;



    public Fragment_Mine_Rate() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_Mine_Rate.
     */
    public static Fragment_Mine_Rate newInstance(String param1,String param2,String param3,String param4,String param5) {
        // The parameter order decides which field each value becomes in onCreate. The values are
        // stored as arguments so they survive recreation of the fragment.
        Fragment_Mine_Rate fragment = new Fragment_Mine_Rate();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every item field stays null, and those nulls go into the review
        // request map.
        if (getArguments() != null) {
            thumb = getArguments().getString(ARG_PARAM1);
            buy_num = getArguments().getString(ARG_PARAM2);
            good_id = getArguments().getString(ARG_PARAM3);
            id = getArguments().getString(ARG_PARAM4);
            goods_spec= getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    protected void initPrepare() {
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater=inflater;
        // The view is inflated with attachToRoot false because the fragment machinery attaches the
        // returned view. mcontext is captured here for the image loader, the toasts and finish.
        view=inflater.inflate(R.layout.fragment_mine_order_rate, container, false);
        mcontext=getActivity();
        // Binding must happen before initUI runs, because initUI dereferences the bound views.
        ButterKnife.bind(this,view);
        return view;
    }

    //初始化
    private void initUI(){
        //商品图片
        ObjectUtils.photo(mcontext,thumb,activityPinjiaImg);
        //评分星级
        activityPinjiaRatingBar.setRating(0);
        activityPinjiaRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                activityPinjiaRatingBar.setRating(rating);
                float rating1 = activityPinjiaRatingBar.getRating();
                // Keeps only the first character of the float's text, so 4.0 gives "4" and 3.5
                // gives "3"; a half star is dropped, not rounded.
                value = String.valueOf(rating1).substring(0, 1);
            }
        });

        MyLog.e("评价参数","商品id"+good_id+"订单id"+id+"购买数量"+buy_num+"规格"+goods_spec+"评价星级"+value);
    }


    //评价
    @OnClick(R.id.activity_pinjia_finish)
    public void onClick() {
        //获取评论内容
        String content = activityPinjiaEdit.getText().toString().trim();

        // Empty or whitespace-only text is replaced by a fixed placeholder message, so a review
        // always carries some content.
        if(content.equals("")){
            PostContent("未填写评价内容");
        }
        else {
            PostContent(content);
        }
    }

    //提交评价
    private void PostContent(final String content) {
        // Connectivity is checked on each submit. When offline, only a toast is shown and nothing
        // is sent.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        final String address = "https://www.shop.example/api/member/orderRate";
        if (networkConnected) {
            // The spinner shown here is hidden again in both callbacks.
            progressLoading.setVisibility(View.VISIBLE);
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> map = new HashMap<String, String>();
            HashMap<String, String> header = new HashMap<String, String>();
            // Stored login values from LoginState travel in the UID and UPSW headers.
            header.put("UID", getid);
            header.put("UPSW", getpd);
            map.put("order_id", id);
            map.put("good_id", good_id);
            // A user who never touched the bar submits zero stars.
            if(value==null){
                map.put("star","0");
            }
            else{
                map.put("star",value);
            }
            map.put("buy_num",buy_num);
            map.put("content",content);
            map.put("goods_spec",goods_spec);

            HttpUtils.post(address, header,map, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure only the spinner is hidden. No message is shown, and the screen
                    // stays open so the user can submit again.
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    ObjectUtils.toast(mcontext,response.getMsg());
                    // The server message is toasted for every reply. Only code 0 finishes the host
                    // activity, which leaves the review screen.
                    if(response.getCode()==0){
                        mcontext.finish();
                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }
}
