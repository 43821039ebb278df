/*
 * Loads one goods picture into its page only when the page is first shown in the detail pager.
 * newInstance stores the picture address in the arguments, and onCreate reads it back. initView
 * inflates and binds the layout. The picture is fetched through ObjectUtils.photo2 only when
 * BaseLazyFragment first finds the page visible, so pages never shown load no image.
 */
package com.android.pinweilin.fragment.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pinweilin.R;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.utils.ObjectUtils;

/**
 * One page of the goods detail's image pager: a goods picture.
 */
public class Fragment_Detail_Goods extends BaseLazyFragment {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.detail_goods_img)
    ImageView img;
    private String thumb;

    /**
     * Passing the address through the arguments bundle lets it survive the system recreating the
     * fragment, which a constructor field would not.
     */
    public static Fragment_Detail_Goods newInstance(String thumb) {
        Fragment_Detail_Goods fragment = new Fragment_Detail_Goods();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, thumb);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            thumb = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_goods, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initPrepare() {
    }

    @Override
    protected void initData() {
        // The activity is the context; thumb stays null if the fragment was built without
        // arguments, and photo2 receives that null as is.
        ObjectUtils.photo2(getActivity(), thumb, img);
    }

    @Override
    protected void onInvisible() {
    }
}
