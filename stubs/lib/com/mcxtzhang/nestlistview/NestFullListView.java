/*
 * Stand-in for the unserved nested-list library (NestFullListView): a LinearLayout that inflates
 * one row per item of its adapter's list (kept by reference), rebuilt by setAdapter and updateUI,
 * for lists shown in full inside scrolling pages. Written from this app's callers.
 */
package com.mcxtzhang.nestlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class NestFullListView extends LinearLayout {

    private NestFullListViewAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);
    }

    public NestFullListView(Context context) {
        super(context);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NestFullListViewAdapter adapter) {
        mAdapter = adapter;
        updateUI();
    }

    /** The listener is looked up at click time, so rows made before it was set report too. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Rebuilds every row from the adapter's current list. */
    @SuppressWarnings("unchecked")
    public void updateUI() {
        removeAllViews();
        if (mAdapter == null || mAdapter.getDatas() == null) {
            return;
        }
        List datas = mAdapter.getDatas();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < datas.size(); i++) {
            View row = inflater.inflate(mAdapter.getItemLayoutId(), this, false);
            mAdapter.onBind(i, datas.get(i), new NestFullViewHolder(row));
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(NestFullListView.this, v, position);
                    }
                }
            });
            addView(row);
        }
    }
}
