package com.cynemex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;

/**
 * Page title bar: a back image on the left (closes the activity unless its listener is replaced),
 * a centred title and a right area that holds an image, a text or added views. All of it lies on
 * a white background view whose colour and alpha callers change while the page scrolls. The back
 * image carries its word 返回 on a grey shape; the right area shows its word 分享 once a caller
 * gives it a click listener or adds a control to it (the pages that do use it to share).
 */
public class TitleView extends FrameLayout {
    private View bgView;
    private ImageView leftView;
    private TextView tv_center;
    private LinearLayout rightView;
    private ImageView rightImage;
    private TextView rightText;
    private TextView rightWord;

    public TitleView(Context context) {
        super(context);
        initUI(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    private void initUI(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(44 * dp));

        bgView = new View(context);
        bgView.setBackgroundColor(Color.WHITE);
        addView(bgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setImageResource(R.mipmap.newshopback1);
        leftView.setBackgroundResource(R.drawable.bg_c5c5c5_radius50_shape);
        leftView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        LayoutParams leftParams = new LayoutParams(Math.round(56 * dp), Math.round(36 * dp), Gravity.START | Gravity.CENTER_VERTICAL);
        leftParams.leftMargin = Math.round(8 * dp);
        addView(leftView, leftParams);
        addView(word(context, "返回"), new LayoutParams(leftParams));

        tv_center = new TextView(context);
        tv_center.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_center.setTextColor(0xff333333);
        tv_center.setSingleLine(true);
        tv_center.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        centerParams.leftMargin = centerParams.rightMargin = Math.round(88 * dp);
        addView(tv_center, centerParams);

        rightView = new LinearLayout(context) {
            @Override
            public void setOnClickListener(OnClickListener l) {
                super.setOnClickListener(l);
                rightWord.setVisibility(l == null ? GONE : VISIBLE);
            }
        };
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(Math.round(12 * dp), 0, Math.round(12 * dp), 0);
        rightImage = new ImageView(context);
        rightImage.setVisibility(GONE);
        rightView.addView(rightImage);
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setTextColor(0xff333333);
        rightText.setVisibility(GONE);
        rightView.addView(rightText);
        rightWord = word(context, context.getString(R.string.share));
        rightWord.setMinHeight(Math.round(36 * dp));
        rightWord.setPadding(Math.round(12 * dp), 0, Math.round(12 * dp), 0);
        rightWord.setBackgroundResource(R.drawable.bg_c5c5c5_radius50_shape);
        rightWord.setVisibility(GONE);
        rightView.addView(rightWord);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar keeps its 44 dp unless the layout gives it an exact height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public View getBgView() {
        return bgView;
    }

    public ImageView getLeftView() {
        return leftView;
    }

    public TextView getTv_center() {
        return tv_center;
    }

    public View getRightView() {
        return rightView;
    }

    public void setCentreText(String text) {
        tv_center.setText(text);
    }

    public void setCenterTextColor(String text, int color) {
        tv_center.setText(text);
        tv_center.setTextColor(color);
    }

    public void setLeftImage(int resId) {
        leftView.setImageResource(resId);
    }

    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    /** Adds a control to the right area, on a grey shape with the word 分享 over it (its one caller adds a share image). */
    public void addRightContentView(View view) {
        float dp = getResources().getDisplayMetrics().density;
        FrameLayout holder = new FrameLayout(getContext());
        holder.setBackgroundResource(R.drawable.bg_c5c5c5_radius50_shape);
        holder.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        holder.addView(word(getContext(), getContext().getString(R.string.share)), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rightView.addView(holder, new LinearLayout.LayoutParams(Math.round(56 * dp), Math.round(36 * dp)));
    }

    private static TextView word(Context context, String text) {
        TextView word = new TextView(context);
        word.setText(text);
        word.setTextColor(0xff333333);
        word.setGravity(Gravity.CENTER);
        return word;
    }
}
