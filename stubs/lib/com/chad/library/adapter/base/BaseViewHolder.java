/*
 * Stand-in for the unserved list library (BaseRecyclerViewAdapterHelper): the row holder with the
 * view helpers this app's adapters call in convert(). Written from this app's callers.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    // Ids registered through addOnClickListener; a row tap on one of them is a child click only.
    private final Set<Integer> childClickViewIds = new HashSet<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public Set<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** false means GONE: callers swap alternative rows with it and toggle the same views with GONE. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    /** Routes clicks on the view to the adapter's OnItemChildClickListener, looked up at click time. */
    public BaseViewHolder addOnClickListener(final int viewId) {
        childClickViewIds.add(viewId);
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseQuickAdapter.OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                int position = getLayoutPosition() - adapter.getHeaderLayoutCount();
                if (listener != null && position >= 0 && position < adapter.getData().size()) {
                    listener.onItemChildClick(adapter, v, position);
                }
            }
        });
        return this;
    }
}
