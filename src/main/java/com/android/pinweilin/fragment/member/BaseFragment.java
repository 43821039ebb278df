/*
 * isVisible mirrors the latest user-visible hint: onCreate seeds it from getUserVisibleHint(), and
 * setUserVisibleHint overwrites it on each change.
 */
package com.android.pinweilin.fragment.member;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment whose setlazyLoad runs each time it becomes visible; isVisible follows that.
 */
public class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisible = getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // A false hint only clears isVisible; setlazyLoad is empty here and exists for subclasses
        // to override.
        if (isVisibleToUser) {
            setlazyLoad();
        }
    }

    protected void setlazyLoad() {
    }
}
