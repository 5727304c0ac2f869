// Stand-in for HandyGridView: com.huxq17.handygridview.scrollrunner.OnItemMovedListener.
package com.huxq17.handygridview.scrollrunner;

/** Implemented by a HandyGridView's adapter to reorder its data when a cell is dragged. */
public interface OnItemMovedListener {
    void onItemMoved(int from, int to);

    /** A fixed cell can neither be dragged nor be dropped on. */
    boolean isFixed(int position);
}
