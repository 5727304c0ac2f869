/*
 * onClick copies the drawable of the clicked ImageView into a new 30 dp ImageView and runs a 2.5
 * second ValueAnimator on it. The image rises at a steady rate while it drifts sideways along a
 * cubic curve and fades out, and it is removed when the animation ends. Each click starts its own
 * image and animator, so several can run at once.
 */
package com.cynemex.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * The like animation of a live room: each onClick sends the like button's image floating up from
 * the bottom right of this view along a random curve, fading out on the way.
 */
public class ChristmasView extends RelativeLayout {
    private final Random random = new Random();

    public ChristmasView(Context context) {
        super(context);
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onClick(View v) {
        // Nothing can be placed before this view has been laid out.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Drawable drawable = null;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            Drawable.ConstantState state = ((ImageView) v).getDrawable().getConstantState();
            // newDrawable gives a separate drawable for the copy, so animating it leaves the
            // button's own image alone. A drawable without a constant state is skipped.
            drawable = state != null ? state.newDrawable() : null;
        }
        if (drawable == null) {
            return;
        }
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(drawable);
        addView(heart, new LayoutParams(size, size));

        // The start point is 1.5 image widths from the right edge and one image height above the
        // bottom.
        final float startX = getWidth() - size * 1.5f;
        final float startY = getHeight() - size;
        // A random x from 0 to width - size - 1. nextInt needs a positive bound, so the max keeps
        // it at least 1 when the view is narrower than the image. With width 300 and size 90, the
        // bound is 210.
        final float ctrlX1 = random.nextInt(Math.max(getWidth() - size, 1));
        final float ctrlX2 = random.nextInt(Math.max(getWidth() - size, 1));
        final float endX = random.nextInt(Math.max(getWidth() - size, 1));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2500);
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1 - t;
            // Cubic Bezier from the bottom to the top of the view.
            float x = u * u * u * startX + 3 * u * u * t * ctrlX1 + 3 * u * t * t * ctrlX2 + t * t * t * endX;
            heart.setX(x);
            // y moves in a straight line from startY to 0 while alpha goes from 1 to 0.
            heart.setY(startY * u);
            heart.setAlpha(u);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each image when its animation ends keeps finished images from building
                // up as children.
                removeView(heart);
            }
        });
        animator.start();
    }
}
