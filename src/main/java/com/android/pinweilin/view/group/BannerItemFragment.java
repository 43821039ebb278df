// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.view.group;

import android.support.v4.app.Fragment;

public class BannerItemFragment extends Fragment {
    public static BannerItemFragment newInstance(String url, int total, String link) {
        return new BannerItemFragment();
    }
}
