// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.fragment.member;

import android.support.v4.app.Fragment;

public class Fragment_Mine_Rank extends Fragment {
    public static Fragment_Mine_Rank newInstance() {
        return new Fragment_Mine_Rank();
    }
}
