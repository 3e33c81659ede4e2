package com.jallara.frou.expert.util;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView scrolling helper.
 */
public class ReclcerViewHelper {

    /**
     * Scrolls the list just far enough that position n is visible; a position past the end is
     * left to the layout manager, which then keeps the current place.
     */
    public static void MoveToPosition(RecyclerView.LayoutManager manager, RecyclerView mRecyclerView, int n) {
        mRecyclerView.stopScroll();
        manager.scrollToPosition(n);
    }
}
