/*
 * Holds back data loading until the view exists and the fragment is reported visible, using two
 * flags. prepared is set after initPrepare in onActivityCreated, and loaded makes initData run at
 * most once per view. onDestroyView clears both flags, so a rebuilt view goes through initPrepare
 * and initData again.
 */
package com.android.pinweilin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that builds its view with initView, prepares it with initPrepare, and loads its data
 * with initData the first time that view is visible, in a pager or shown directly.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context mContext;
    private boolean prepared;
    private boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
        prepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists; lazyLoad then does nothing because
        // prepared is false, and the load happens from onActivityCreated instead. A fragment shown
        // outside a pager keeps the default hint of true, so it loads from onActivityCreated.
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            // onInvisible runs on every hide, even when no data was ever loaded.
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        prepared = false;
        loaded = false;
    }

    private void lazyLoad() {
        if (prepared && !loaded && getUserVisibleHint()) {
            // loaded is set before initData, so a visibility change during initData cannot start a
            // second load.
            loaded = true;
            initData();
        }
    }

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void initPrepare();

    protected abstract void initData();

    protected abstract void onInvisible();
}
