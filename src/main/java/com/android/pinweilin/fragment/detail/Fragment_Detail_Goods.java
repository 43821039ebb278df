// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.fragment.detail;

import android.support.v4.app.Fragment;

public class Fragment_Detail_Goods extends Fragment {
    public static Fragment_Detail_Goods newInstance() {
        return new Fragment_Detail_Goods();
    }
}
