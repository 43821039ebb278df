/*
 * Stand-in for the unserved nested-list library (NestFullListView): the row layout and the item
 * list (kept by reference) of a NestFullListView, and the bind of one row. Written from this
 * app's callers.
 */
package com.mcxtzhang.nestlistview;

import java.util.List;

public abstract class NestFullListViewAdapter<T> {

    private final int mItemLayoutId;
    private final List<T> mDatas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        this.mItemLayoutId = itemLayoutId;
        this.mDatas = datas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }
}
