/*
 * Shows one splash page as a local drawable, cropped to fill. The resource id is kept in the
 * arguments, so a re-created fragment shows the same image.
 */
package com.android.pinweilin.view.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page of the splash carousel: a local image.
 */
public class BannerItemWelcomeFragment extends Fragment {

    public static Fragment newInstance(int drawableRes) {
        BannerItemWelcomeFragment fragment = new BannerItemWelcomeFragment();
        Bundle args = new Bundle();
        args.putInt("image", drawableRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Reads back the id stored by newInstance. A fragment built without those arguments would
        // fail here.
        imageView.setImageResource(getArguments().getInt("image"));
        return imageView;
    }
}
