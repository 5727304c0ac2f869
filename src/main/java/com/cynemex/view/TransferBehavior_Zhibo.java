/*
 * A CoordinatorLayout behavior that watches a LinearLayout sibling and, whenever it moves above
 * the parent's top, posts an EventBus event carrying how far up it is and whether that passes
 * 40dp.
 */
package com.cynemex.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cynemex.base.MessageEvent;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;

import org.greenrobot.eventbus.EventBus;

public class TransferBehavior_Zhibo extends CoordinatorLayout.Behavior<View> {
    private int headerViewHeight;
    private float deltaY;

    public TransferBehavior_Zhibo() {}

    public TransferBehavior_Zhibo(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerViewHeight = DensityUtil.dip2px(context, 40);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any LinearLayout sibling counts as a dependency.
        return dependency instanceof LinearLayout;
    }

    //dependency上移时，把上移距离及是否超过头部高度通过EventBus发出
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        DzqLogUtil.showLogE("dzq","dependency.getY() = "+(dependency.getY()));

        float y = dependency.getY();

        // At y of zero or below the top, nothing is posted.
        if(y<0){
            // Example: y = -57.6 casts to -57, giving 57 pixels.
            int reallyy=Math.abs((int) y);
            // The event uses code 10; at density 3 the limit is 120 pixels, so 57 sends false. The
            // no-argument constructor leaves the limit at 0, so any upward move sends true.
            EventBus.getDefault().post(new MessageEvent(10,reallyy,reallyy>headerViewHeight?true:false));
        }

        return true;
    }
}
