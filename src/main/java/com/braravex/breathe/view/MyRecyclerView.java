/*
 * Adds a scroll listener in each constructor. When scrolling settles to idle, a
 * LinearLayoutManager is attached and the last adapter position is on screen, it calls the
 * listener given to setOnLoadMoreListener.
 */
package com.braravex.breathe.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that tells its listener when a scroll stops with the last row in view.
 */
public class MyRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;

    public MyRecyclerView(Context context) {
        super(context);
        init();
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Each constructor calls this once, so a view built in code and one inflated from XML both get
     * the check.
     */
    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state counts, so one fling calls the listener at most once, when
                // it stops, not on every scroll step; the instanceof test guards the cast below.
                if (newState != SCROLL_STATE_IDLE || onLoadMoreListener == null
                        || !(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                final LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                final int count = manager.getItemCount();
                // count > 0 stops an empty list from matching: with 0 items
                // findLastVisibleItemPosition gives NO_POSITION (-1), which equals count - 1 = -1.
                if (count > 0 && manager.findLastVisibleItemPosition() == count - 1) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Passing null turns the check off.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }
}
