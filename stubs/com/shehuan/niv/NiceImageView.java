// Stand-in for NiceImageView: com.shehuan.niv.NiceImageView.
package com.shehuan.niv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An ImageView clipped to a circle (XML is_circle="true") or to rounded corners (XML
 * corner_radius, a dimension); both attributes are read by name.
 */
public class NiceImageView extends ImageView {

    private boolean isCircle;
    private float cornerRadius;
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        // Only is_circle and corner_radius are read here, matched by attribute name in any
        // namespace. The library's NiceImageView also takes border, inner-border,
        // per-corner-radius and mask-colour attributes, which this stub ignores.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("is_circle".equals(name)) {
                isCircle = attrs.getAttributeBooleanValue(i, false);
            } else if ("corner_radius".equals(name)) {
                cornerRadius = dimension(attrs.getAttributeValue(i));
            }
        }
    }

    private float dimension(String value) {
        if (value == null) return 0;
        float density = getResources().getDisplayMetrics().density;
        try {
            if (value.endsWith("dp") || value.endsWith("dip")) {
                return Float.parseFloat(value.replaceAll("[a-z]+$", "")) * density;
            } else if (value.endsWith("px")) {
                return Float.parseFloat(value.substring(0, value.length() - 2));
            } else if (value.startsWith("@")) {
                return getResources().getDimension(Integer.parseInt(value.substring(1)));
            }
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(value), getResources().getDisplayMetrics());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isCircle || cornerRadius > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            float r = isCircle ? Math.min(getWidth(), getHeight()) / 2f : cornerRadius;
            clip.reset();
            clip.addRoundRect(rect, r, r, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
