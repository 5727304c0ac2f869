/*
 * A compound button showing a title and an optional description, inflated from lay_goods_big_btn
 * into this FrameLayout and bound with ButterKnife. The description line is hidden whenever its
 * text is empty.
 */
package com.cynemex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;

public class GoodsBigBtn extends FrameLayout {
    private Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;


    public GoodsBigBtn(Context context) {
        super(context);
        initUI(context, null);
    }

    public GoodsBigBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context, attrs);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view.
     * ButterKnife.bind must follow the inflate, since it finds the bound views inside this view.
     */
    private void initUI(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lay_goods_big_btn, this, true);
        ButterKnife.bind(this);
    }

    public void setText(String titleStr, String descStr) {
        tvTitle.setText(titleStr);
        setDescText(descStr);
    }

    public void setTitleText(String titleStr) {
        tvTitle.setText(titleStr);
    }

    public String getTitleText() {
        return tvTitle.getText().toString();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one hides the line with GONE, which
     * frees its space.
     */
    public void setDescText(String descStr) {
        tvDesc.setText(descStr);
        tvDesc.setVisibility(TextUtils.isEmpty(descStr) ? GONE : VISIBLE);
    }

}
