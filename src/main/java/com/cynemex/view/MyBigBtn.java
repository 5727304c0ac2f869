/*
 * Builds a vertical, centered button from code: an icon with a small red count badge over its
 * top-right corner, then a one-line title and a one-line description. initUI creates the views
 * once and keeps them in fields, and the setters only change them afterward. setCountText and
 * setDescText show their view only for non-empty text, so passing null or "" hides the badge or
 * the description again.
 */
package com.cynemex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A shortcut button of the "me" and shop pages: an icon with a count badge, a title and a
 * description. The badge and the description are hidden while their text is empty.
 */
public class MyBigBtn extends LinearLayout {
    private ImageView imvLabel;
    private TextView tvCount;
    private TextView tvTitle;
    private TextView tvDesc;

    public MyBigBtn(Context context) {
        super(context);
        initUI(context);
    }

    public MyBigBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    private void initUI(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // The icon and the badge share a FrameLayout so the badge can be drawn over the icon's
        // corner.
        FrameLayout layImg = new FrameLayout(context);
        imvLabel = new ImageView(context);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(Math.round(28 * dp), Math.round(28 * dp), Gravity.CENTER);
        // The side and top margins leave space around the 28dp icon, and the badge anchored to the
        // frame's corner sits partly in that space.
        imgParams.setMargins(Math.round(8 * dp), Math.round(6 * dp), Math.round(8 * dp), 0);
        layImg.addView(imvLabel, imgParams);
        tvCount = new TextView(context);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tvCount.setTextColor(Color.WHITE);
        tvCount.setGravity(Gravity.CENTER);
        // A minimum width equal to the 14dp height, with a corner radius of half that, makes a
        // one-digit count a circle and longer counts a pill.
        tvCount.setMinWidth(Math.round(14 * dp));
        tvCount.setPadding(Math.round(3 * dp), 0, Math.round(3 * dp), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xffff3333);
        badge.setCornerRadius(7 * dp);
        tvCount.setBackground(badge);
        // Starts hidden; it appears only when setCountText gets non-empty text.
        tvCount.setVisibility(GONE);
        // The frame wraps the icon plus its margins, so END|TOP puts the badge at the frame's
        // top-right corner.
        layImg.addView(tvCount, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Math.round(14 * dp), Gravity.END | Gravity.TOP));
        addView(layImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvTitle.setTextColor(0xff333333);
        // Single-line mode keeps a long title from wrapping and making the button taller.
        tvTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = Math.round(4 * dp);
        addView(tvTitle, titleParams);

        tvDesc = new TextView(context);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvDesc.setTextColor(0xff999999);
        tvDesc.setSingleLine(true);
        // Starts hidden like the badge, so a button without a description shows only the icon and
        // title.
        tvDesc.setVisibility(GONE);
        addView(tvDesc, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLabelImageResource(int resId) {
        imvLabel.setImageResource(resId);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setCountText(String count) {
        tvCount.setText(count);
        // TextUtils.isEmpty treats null and "" alike, so either hides the badge; a text such as
        // "0" is still shown.
        tvCount.setVisibility(TextUtils.isEmpty(count) ? GONE : VISIBLE);
    }

    public void setDescText(String desc) {
        tvDesc.setText(desc);
        // Same rule as the badge: an empty or null description removes the line from the layout.
        tvDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }

    /**
     * Only the description color can be changed from outside; the title color stays as set in
     * initUI.
     */
    public void setDescTextColor(int color) {
        tvDesc.setTextColor(color);
    }
}
