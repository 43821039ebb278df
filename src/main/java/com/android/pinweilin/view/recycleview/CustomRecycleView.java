package com.android.pinweilin.view.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The app's list view: a RecyclerView that can drive a scroll-to-top button.
 */
public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wires a scroll-to-top button: it stays hidden until the list has scrolled down more than its
     * own height, and a click jumps back to the first row. Both types (0 on the list screens, 1 on
     * the home list with the banner header) behave alike.
     */
    public void GetToTop(final ImageView topButton, int type) {
        // Hidden at the start, since a new list begins at the top.
        topButton.setVisibility(View.GONE);
        topButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPosition(0);
                // Hidden at once rather than waiting for a scroll callback.
                topButton.setVisibility(View.GONE);
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Compares with the list's height. For example, an 800px tall list shows the
                // button once more than 800px has scrolled past, and hides it again when scrolled
                // back above that.
                boolean farDown = recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight();
                topButton.setVisibility(farDown ? View.VISIBLE : View.GONE);
            }
        });
    }
}
