/*
 * Shows one after-sale case in one of three panels, chosen by refund_type from the intent. For
 * types 0 and 1, GetDataRefund fetches the case and fills both the detail panel and the
 * return-shipment panel, and only the panel chosen in onCreate is visible. For type 2, initApply
 * prepares the application form, whose service and reason come from dialogs and whose photos come
 * from a picker. onClick handles every panel's buttons and sends withdrawal, shipment and
 * application requests through Post, which adds the case id and closes the screen when the server
 * returns code 0.
 */
package com.android.pinweilin.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pinweilin.R;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.model.member.RefundDetailData;
import com.android.pinweilin.model.member.RefundDetailDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.MyGridView;
import com.android.pinweilin.view.dialog.MainMsg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 售后: "refund_id" is the order of the after-sale case. "refund_type" 0 shows the case's status
 * (and withdraws it), 1 the store's return address with the return shipment ("refund_number" 1
 * to enter it, 2 to see it), 2 the application form (service, reason, description, photos).
 */
public class RefundDetailActivity extends BaseActivity {

    /**
     * The request code matched in onActivityResult, so that only image-picker results are added to
     * photos.
     */
    private static final int PICK_PHOTO = 1;
    /**
     * Indexed by service - 1, so service 1 shows the first entry and 2 the second, and that 1 or 2
     * is sent as the type field.
     */
    private static final String[] SERVICES = {"仅退款", "退货退款"};
    /**
     * The chosen entry's text itself is sent as the reason, not its index.
     */
    private static final String[] REASONS = {"不想要了", "商品质量问题", "商品与描述不符", "少发/漏发", "其他"};

    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    @BindView(R.id.ll_detail_stauts_img)
    ImageView llDetailStautsImg;
    @BindView(R.id.ll_detail_stauts_tv)
    TextView llDetailStautsTv;
    @BindView(R.id.ll_detail_stauts_reason)
    TextView llDetailStautsReason;
    @BindView(R.id.ll_detail_back)
    TextView llDetailBack;
    @BindView(R.id.ll_detail_contact)
    TextView llDetailContact;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_express_store_name)
    TextView llExpressStoreName;
    @BindView(R.id.ll_express_store_phone)
    TextView llExpressStorePhone;
    @BindView(R.id.ll_express_store_address)
    TextView llExpressStoreAddress;
    @BindView(R.id.ll_express_edit_name)
    EditText llExpressEditName;
    @BindView(R.id.ll_express_edit_number)
    EditText llExpressEditNumber;
    @BindView(R.id.ll_express_edit_ll)
    LinearLayout llExpressEditLl;
    @BindView(R.id.ll_express_tv_name)
    TextView llExpressTvName;
    @BindView(R.id.ll_express_tv_number)
    TextView llExpressTvNumber;
    @BindView(R.id.ll_express_tv_ll)
    LinearLayout llExpressTvLl;
    @BindView(R.id.post)
    Button post;
    @BindView(R.id.ll_express)
    ScrollView llExpress;
    @BindView(R.id.service_apply)
    TextView serviceApply;
    @BindView(R.id.result_apply)
    TextView resultApply;
    @BindView(R.id.content_apply)
    EditText contentApply;
    @BindView(R.id.gridphoto)
    MyGridView gridphoto;
    @BindView(R.id.photo)
    Button photo;
    @BindView(R.id.ll_apply)
    ScrollView llApply;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;

    private RefundDetailActivity mcontext;
    private String refund_id;
    private int refund_type;
    private int refund_number;
    /**
     * Starts at 1, so the form shows and submits the first service unless the user picks another.
     */
    private int service = 1;
    /**
     * Null until a reason is picked, and an application cannot be submitted while it is null.
     */
    private String reason;
    /**
     * Holds picked image Uris, which are read and encoded only at submission; the photo button
     * stops at three.
     */
    private ArrayList<Uri> photos = new ArrayList<>();
    private BaseAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);
        mcontext = this;
        refund_id = getIntent().getStringExtra("refund_id");
        // Missing extras default to type 0 (the detail panel) and refund_number 1 (editable
        // shipment fields).
        refund_type = getIntent().getIntExtra("refund_type", 0);
        refund_number = getIntent().getIntExtra("refund_number", 1);
        llDetail.setVisibility(refund_type == 0 ? View.VISIBLE : View.GONE);
        llExpress.setVisibility(refund_type == 1 ? View.VISIBLE : View.GONE);
        llApply.setVisibility(refund_type == 2 ? View.VISIBLE : View.GONE);
        // && binds tighter than ||, so the button shows for type 2, or for type 1 with
        // refund_number 1. For example, type 1 with refund_number 2 hides it.
        post.setVisibility(refund_type == 2 || refund_type == 1 && refund_number == 1 ? View.VISIBLE : View.GONE);
        if (refund_type == 2) {
            mainTopTitle.setText("申请售后");
            initApply();
            // The form needs no server data, so it makes the same GetDataNet call that a finished
            // load makes in onResponse.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
        } else {
            mainTopTitle.setText(refund_type == 0 ? "售后详情" : "退货物流");
            GetDataRefund();
        }
    }

    /** The status line of an after-sale case, also shown on the refunds list. */
    public static String statusText(int status, int type, int status_shipping) {
        if (status == 10 && type == 2) {
            return status_shipping == 0 ? "商家已同意，请寄回商品" : "商品已寄回，等待商家收货";
        } else if (status == 10) {
            return "商家已同意退款";
        } else if (status == 2) {
            return "商家已拒绝";
        }
        return "等待商家处理";
    }

    private void initApply() {
        // service is 1 here, so index 0 is shown first.
        serviceApply.setText(SERVICES[service - 1]);
        photoAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a fresh ImageView on each call; with three photos at most, the grid never
                // holds many.
                ImageView image = new ImageView(mcontext);
                // 80 dp converted to pixels. At density 2.0 this gives 160, so each thumbnail is
                // 160 by 160 pixels.
                int size = (int) (80 * getResources().getDisplayMetrics().density);
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageURI(photos.get(position));
                return image;
            }
        };
        gridphoto.setAdapter(photoAdapter);
    }

    // 售后详情与退货地址
    private void GetDataRefund() {
        // When offline, no request is made; GetDataNet gets 4 and a toast is shown.
        if (!ObjectUtils.isNetworkConnected(mcontext)) {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            return;
        }
        String address = "https://www.shop.example/api/member/refund_detail?id=" + refund_id;
        HttpUtils.get(address, LoginState.getInstance().getHeader(mcontext), null, new RefundDetailDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }

            @Override
            public void onResponse(RefundDetailData response, int id) {
                // Runs before the code check, so even a failed answer moves past the loading
                // state.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                // A non-zero code or a missing data object shows the no-data view with the
                // server's message and leaves every panel unfilled.
                if (response.getCode() != 0 || response.getData() == null) {
                    noData.setVisibility(View.VISIBLE);
                    noDataTv.setText(response.getMsg());
                    return;
                }
                RefundDetailData.DataBean data = response.getData();
                llDetailStautsTv.setText(statusText(data.getStatus(), data.getType(), data.getStatus_shipping()));
                // Status 10 picks the yes image, status 2 the no image, and any other status the
                // plain image.
                llDetailStautsImg.setImageResource(data.getStatus() == 10 ? R.mipmap.dingdang_yes
                        : data.getStatus() == 2 ? R.mipmap.dingdang_no : R.mipmap.dingdang);
                // Type 2 shows the second service name and any other type the first, and the
                // description is added on a new line only when it is non-empty. For example, type
                // 1 with an empty description gives the first service name, a colon and the
                // reason.
                llDetailStautsReason.setText(SERVICES[data.getType() == 2 ? 1 : 0] + "：" + data.getReason()
                        + (data.getContent() == null || data.getContent().isEmpty() ? "" : "\n" + data.getContent()));
                // 处理中或被拒绝的申请可以撤销
                llDetailBack.setVisibility(data.getStatus() == 0 || data.getStatus() == 2 ? View.VISIBLE : View.GONE);
                // Both panels are filled whatever the type; the visibility set in onCreate decides
                // which one the user sees.
                llExpressStoreName.setText(data.getStore_name());
                llExpressStorePhone.setText(data.getStore_phone());
                llExpressStoreAddress.setText(data.getStore_address());
                // refund_number 1 shows the editable shipment fields and hides the read-only ones;
                // any other value does the opposite.
                llExpressEditLl.setVisibility(refund_number == 1 ? View.VISIBLE : View.GONE);
                llExpressTvLl.setVisibility(refund_number == 1 ? View.GONE : View.VISIBLE);
                llExpressTvName.setText(data.getExpress_name());
                llExpressTvNumber.setText(data.getExpress_number());
            }
        });
    }

    /**
     * Handles clicks for all three panels, switching on the view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.click_resetnetwork_refresh:
                // Resets the retry state and reloads the case detail.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetDataRefund();
                break;
            case R.id.ll_detail_back:
                final MainMsg mainMsg = new MainMsg(mcontext);
                mainMsg.show(getWindow().getDecorView(), 0, "是否撤销售后申请？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {
                        // Withdrawal sends an empty map, because Post adds the case id that the
                        // server needs.
                        Post("https://www.shop.example/api/member/refund_cancel", new HashMap<String, String>());
                        mainMsg.close();
                    }
                });
                break;
            case R.id.ll_detail_contact:
                ObjectUtils.toast(mcontext, "联系卖家");
                break;
            case R.id.service_apply:
                new AlertDialog.Builder(mcontext).setTitle("服务类型").setItems(SERVICES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is zero-based while service is one-based, so picking the second
                        // entry stores 2.
                        service = which + 1;
                        serviceApply.setText(SERVICES[which]);
                    }
                }).show();
                break;
            case R.id.result_apply:
                new AlertDialog.Builder(mcontext).setTitle("退款原因").setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reason = REASONS[which];
                        resultApply.setText(reason);
                    }
                }).show();
                break;
            case R.id.photo:
                // Limits the application to three photos, which also caps the img keys at img0 to
                // img2.
                if (photos.size() >= 3) {
                    ObjectUtils.toast(mcontext, "最多上传3张图片");
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_PHOTO);
                }
                break;
            case R.id.post:
                HashMap<String, String> map = new HashMap<>();
                if (refund_type == 1) {
                    String name = llExpressEditName.getText().toString().trim();
                    String number = llExpressEditNumber.getText().toString().trim();
                    // Both fields are required; break leaves the switch without sending anything.
                    if (name.isEmpty() || number.isEmpty()) {
                        ObjectUtils.toast(mcontext, "请填写物流公司和物流单号");
                        break;
                    }
                    map.put("express_name", name);
                    map.put("express_number", number);
                    Post("https://www.shop.example/api/member/refund_express", map);
                } else if (reason == null) {
                    ObjectUtils.toast(mcontext, "请选择退款原因");
                } else {
                    map.put("type", service + "");
                    map.put("reason", reason);
                    map.put("content", contentApply.getText().toString().trim());
                    // Photos are sent as img0, img1 and img2 in the order they were picked.
                    for (int i = 0; i < photos.size(); i++) {
                        map.put("img" + i, encode(photos.get(i)));
                    }
                    Post("https://www.shop.example/api/member/refund_apply", map);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled pick and any result without a Uri.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photos.add(data.getData());
            // Refreshes the grid so that the new thumbnail appears at once.
            photoAdapter.notifyDataSetChanged();
        }
    }

    // 图片以 base64 随申请上传
    private String encode(Uri uri) {
        // try-with-resources closes the stream whether the copy succeeds or fails.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    // 撤销、提交物流、提交申请：成功后关闭页面
    private void Post(String url, HashMap<String, String> map) {
        // When offline, nothing is sent and the spinner is never shown.
        if (!ObjectUtils.isNetworkConnected(mcontext)) {
            ObjectUtils.toast(mcontext, "网络未连接");
            return;
        }
        progressLoading.setVisibility(View.VISIBLE);
        // Adds the case id to every request and replaces any id the caller already put in the map.
        map.put("id", refund_id);
        HttpUtils.post(url, LoginState.getInstance().getHeader(mcontext), map, new dataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only hides the spinner, and the screen stays open for another
                // try.
                progressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                ObjectUtils.toast(mcontext, response.getMsg());
                // Only code 0 closes the screen; any other code leaves the form as it was, with
                // the server's message shown.
                if (response.getCode() == 0) {
                    finish();
                }
            }
        });
    }
}
