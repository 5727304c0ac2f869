/*
 * First step of account cancellation: collects a reason and an agreement tick, then passes the
 * reason to AccountCancel2Activity as the "text" extra. judgeBtn is the one place that enables the
 * next button. It runs again on every agreement toggle and every text edit, so the button is
 * active only while both conditions hold.
 */
package com.cynemex.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;

public class AccountCancelActivity extends LxBaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.imv_agree)
    ImageView imvAgree;
    @BindView(R.id.tv_zxxy)
    TextView tvZxxy;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initEventAndData() {

        ButterKnife.bind(this);
        setTitle(getString(R.string.title_account_cancel));
        imvAgree.setOnClickListener(v -> {
            // The ImageView's selected state is itself the agreement flag; no separate boolean is
            // kept.
            imvAgree.setSelected(!imvAgree.isSelected());
            judgeBtn();
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                judgeBtn();
            }
        });

        // tvZxxy gets the plain lead-in text followed by the clickable span from getXieYi.
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight keeps the pressed link from being tinted.
        SpannableString text = new SpannableString(getString(R.string.ac_11));
        tvZxxy.setHighlightColor(getResources().getColor(R.color.transparent));
        tvZxxy.append(text);
        tvZxxy.append(getXieYi());
        tvZxxy.setMovementMethod(LinkMovementMethod.getInstance());

        tvNext.setOnClickListener(v -> {
            Intent i = new Intent();
            i.putExtra("text",etInput.getText().toString());
            i.setClass(mActivity, AccountCancel2Activity.class);
            startActivity(i);
        });
        // This runs after setOnClickListener because that call makes the view clickable; calling
        // it here resets the button to match the initial state, empty and unticked.
        judgeBtn();

    }

    private void judgeBtn() {
        // Only emptiness is checked, so a reason of a single space enables the button once the box
        // is ticked.
        boolean flag = imvAgree.isSelected() && !TextUtils.isEmpty(etInput.getText().toString());
        tvNext.setClickable(flag);
        tvNext.setBackgroundResource(flag ? R.color.color_red : R.color.color_c5c5c5);
    }

    private SpannableString getXieYi() {
        SpannableString spanStr = new SpannableString(getString(R.string.qqsk_zxxy));
        // The span covers the whole string, from 0 to its length, so a tap anywhere on it opens
        // the cancellation agreement page.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonUtils.goToWeb(mActivity, Constants.qqsk_cancelAgreement, getString(R.string.qqsk_zxxy2));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //给字体添加颜色；
                ds.setColor(getResources().getColor(R.color.color_red));
                //去掉下划线；
                ds.setUnderlineText(false);
            }
        }, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }
}
