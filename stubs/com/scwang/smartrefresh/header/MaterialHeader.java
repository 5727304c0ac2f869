// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.header.MaterialHeader.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A header with a round spinner, over an optional wave in the primary colour. */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar progress;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private boolean showBezierWave;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // A platform ProgressBar replaces the library's circular spinner, which grows and turns
        // with the pull; here it only shows while refreshing.
        progress = new ProgressBar(context);
        progress.setVisibility(INVISIBLE);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        this.showBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showBezierWave && wavePaint.getColor() != 0) {
            int w = getWidth(), h = getHeight();
            wavePath.reset();
            wavePath.lineTo(w, 0);
            wavePath.lineTo(w, h * 0.6f);
            // The wave keeps this one shape at any pull; the library's deepens as the header is
            // pulled.
            wavePath.quadTo(w / 2f, h * 1.2f, 0, h * 0.6f);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) wavePaint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onRunning(boolean running) {
        progress.setVisibility(running ? VISIBLE : INVISIBLE);
    }
}
