/*
 * Binds each logistics trace entry as a timeline row: time, description, a dot, and colors that
 * set one row apart from the rest. The first phone-number match in the description is wrapped in a
 * ClickableSpan that dials it through CommonUtils.callPhone with the activity passed to the
 * constructor.
 */
package com.cynemex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.OrdTrailsmanJavaBean;
import com.cynemex.utils.CommonUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderTrailsmanAdapter extends BaseQuickAdapter<OrdTrailsmanJavaBean.Data.TrailsData, BaseViewHolder> {

    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * These view fields are overwritten on every convert and only refer to the row being bound at
     * that moment.
     */
    private TextView tvDot;
    private TextView tvAcceptTime;
    private TextView tvAcceptStation;
    private TextView tvTopLine;
    private final Activity mActivity;


    public OrderTrailsmanAdapter(int key, List<OrdTrailsmanJavaBean.Data.TrailsData> data, Activity activity) {
        super(key, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdTrailsmanJavaBean.Data.TrailsData item) {

        tvDot = helper.getView(R.id.tvDot);
        tvAcceptTime = helper.getView(R.id.tvAcceptTime);
        tvAcceptStation = helper.getView(R.id.tvAcceptStation);

        helper.setText(R.id.tvAcceptTime, item.getTime());
        helper.setText(R.id.tvAcceptStation, item.getContext());
        // Layout position counts BaseQuickAdapter header rows; row 1 gets the darker text and
        // first-dot style, and every other row gets the grey style.
        if (helper.getLayoutPosition() == 1) {
            tvAcceptTime.setTextColor(0xff555555);
            tvAcceptStation.setTextColor(0xff555555);
            tvDot.setBackgroundResource(R.drawable.timelline_dot_first);
        } else {
            tvAcceptTime.setTextColor(0xff999999);
            tvAcceptStation.setTextColor(0xff999999);
            tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
        }


        // 拿到物流信息的内容
        final String express = item.getContext();
        SpannableString spannable = new SpannableString(express);
        // Matches an optional "(86)" prefix and an 11-digit number starting 13x, 15x except 154,
        // or 18x except 183 and 184. Example: "13812345678" matches; "17012345678" does not.
        Pattern pattern = Pattern.compile("(\\(86\\))?(13[0-9]|15[0-35-9]|18[0125-9])\\d{8}");//匹配手机号码
        final Matcher matcher = pattern.matcher(express);//给文本匹配这个表达式
        // Only the first match becomes clickable. The span holds on to matcher, and since find is
        // not called again, start and end still mark that match when the span is tapped.
        if (matcher.find()) {
            spannable.setSpan(new ClickableSpan() {            //给匹配到的文本设置点击监听
                @Override
                public void onClick(View view) {
                    //拿到匹配表达式出来的文本内容并拨打电话
                    CommonUtils.callPhone(mActivity, express.substring(matcher.start(), matcher.end()));
                }

                @Override
                //这里是修改设置点击文本的样式
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#00a2ff"));
                    ds.setUnderlineText(false);//去掉默认的下划线
                }
                //具体的开始点和结束点对应字符串的开始和结束
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The spanned text replaces the plain description set earlier; LinkMovementMethod is what
        // lets the span receive taps.
        helper.setText(R.id.tvAcceptStation, spannable);      //把这个设置到文本上
        ((TextView) helper.getView(R.id.tvAcceptStation)).setMovementMethod(LinkMovementMethod.getInstance());//让可点击的文本响应点击

    }

}
