/*
 * A ListView that measures itself tall enough for all of its rows, by replacing the height spec
 * with an AT_MOST limit.
 */
package com.cynemex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DG_ListView extends ListView {

    public DG_ListView(Context context, AttributeSet paramAttributeSet)
    {
        super(context, paramAttributeSet);


    }

    public DG_ListView(Context context) {
        super(context);
    }

    public DG_ListView(Context context, AttributeSet paramAttributeSet, int paramInt)
    {
        super(context, paramAttributeSet, paramInt);
    }

    @Override
    public void onMeasure(int kissw, int kissh){
        // The shift by 2 keeps the limit inside the size bits of a MeasureSpec, since the top two
        // bits hold the mode.
        super.onMeasure(kissw, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
