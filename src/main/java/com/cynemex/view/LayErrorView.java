/*
 * A vertical, centred status panel with a description and an optional image, inflated from
 * lay_error_view and bound with ButterKnife. Its text, image and text color can come from the
 * LayErrorView styleable attributes in XML, and each can be changed later through the setters.
 */
package com.cynemex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;

public class LayErrorView extends LinearLayout {
    private Context context;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.imv_status)
    ImageView imvStatus;

    public LayErrorView(Context context) {
        super(context);
        initUI(context, null);
    }

    public LayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context, attrs);
    }

    private void initUI(Context context, AttributeSet attrs) {
        //设置整体居中
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lay_error_view, this, true);
        ButterKnife.bind(this);

        // Attributes are read by index: 0 is the description, 1 the image resource and 2 the text
        // color, matching their positions in R.styleable.LayErrorView. From the one-argument
        // constructor attrs is null, so no values are set: the text becomes null and the image is
        // hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LayErrorView);
        if (a != null) {
            CharSequence newDesc = a.getText(0);
            // -1 marks an absent image. The color is applied only when the attribute is set,
            // since -1 is also the int of opaque white, #FFFFFFFF.
            int newStatusResId = a.getResourceId(1, -1);
            int newColorId = a.getColor(2, -1);

            setDescText(newDesc);
            setLabelImageResource(newStatusResId);
            if (a.hasValue(2)) {
                setDescTextColor(newColorId);
            }
            // Returns the TypedArray for reuse; it must not be read after this.
            a.recycle();
        }
    }

    public void setDescText(CharSequence newDesc) {
        tvDesc.setText(newDesc);
    }

    public void setDescTextColor(int colorId) {
        tvDesc.setTextColor(colorId);
    }

    /**
     * A resId of -1 hides the image with INVISIBLE, which keeps its space in the layout, unlike
     * GONE.
     */
    public void setLabelImageResource(int resId) {
        if (resId != -1) {
            imvStatus.setImageResource(resId);
            imvStatus.setVisibility(VISIBLE);
        } else {
            imvStatus.setVisibility(INVISIBLE);
        }
    }
}
