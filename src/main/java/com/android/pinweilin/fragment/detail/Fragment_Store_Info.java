// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.fragment.detail;

import android.support.v4.app.Fragment;

public class Fragment_Store_Info extends Fragment {
    public static Fragment_Store_Info newInstance(String id) {
        return new Fragment_Store_Info();
    }
}
