/*
 * Builds one banner page: an image loaded from a remote address that fills and crops to the page.
 * A tap opens the page's link in BaseObject with an empty title. Both strings travel in the
 * fragment's arguments and so survive re-creation.
 */
package com.android.pinweilin.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.utils.ObjectUtils;

/**
 * One page of a banner carousel: its image, and a tap opens its link in the web page of BaseObject.
 */
public class BannerItemFragment extends Fragment {

    /**
     * The total argument is not stored. Only url and link reach the page.
     */
    public static BannerItemFragment newInstance(String url, int total, String link) {
        BannerItemFragment fragment = new BannerItemFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("link", link);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is loaded through ObjectUtils.photo2 from the stored address, not from a
        // bundled resource.
        ObjectUtils.photo2(getActivity(), getArguments().getString("url"), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BaseObject.class);
                // The title is empty, so BaseObject receives only web_url to show.
                intent.putExtra("title", "");
                intent.putExtra("web_url", getArguments().getString("link"));
                startActivity(intent);
            }
        });
        return imageView;
    }
}
