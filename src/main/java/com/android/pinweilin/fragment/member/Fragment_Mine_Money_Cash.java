// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.fragment.member;

import android.support.v4.app.Fragment;

public class Fragment_Mine_Money_Cash extends Fragment {
    public static Fragment_Mine_Money_Cash newInstance(String id) {
        return new Fragment_Mine_Money_Cash();
    }
}
