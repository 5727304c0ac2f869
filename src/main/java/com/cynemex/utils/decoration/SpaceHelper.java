package com.cynemex.utils.decoration;

import android.graphics.Rect;

/**
 * Left and right offsets of a grid cell so that every column ends up the same width: edge at the
 * outer sides, space between columns.
 */
class SpaceHelper {

    static void gridCell(Rect outRect, int column, int spanCount, int edge, int space) {
        float total = 2 * edge + (spanCount - 1) * space;
        float perCell = total / spanCount;
        outRect.left = Math.round(edge + column * (space - perCell));
        outRect.right = Math.round(perCell - outRect.left);
    }
}
