/*
 * Base activity for screens driven by an MVCControl. onCreate builds the controller from
 * createControl(), attaches this activity as its view, inflates getLayoutId(), binds views with
 * ButterKnife and then runs initEventAndData(). onDestroy unbinds the views and detaches the
 * controller. It also offers a wait dialog and toolbar title and right-button helpers.
 */
package com.cynemex.lx.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.cynemex.R;
import com.cynemex.activity.BaseActivity;

public abstract class MlxBaseActivity<C extends MVCControl> extends BaseActivity {
    protected Unbinder mBind;
    protected C mControl;

    private KProgressHUD mWaiteDialog;

    protected void showWaiteDialog(String msg) {
        if (mWaiteDialog == null) {
            mWaiteDialog = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDimAmount(0.5f)
                    .setCancellable(false);
        }
        mWaiteDialog.setLabel(msg).show();
    }

    protected void hideWaiteDialog() {
        if (mWaiteDialog != null) {
            mWaiteDialog.dismiss();
        }
    }
    protected abstract C createControl();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is attached before the layout is set, so bound fields are still null at
        // that point; createControl() may return null.
        mControl=createControl();
        if (mControl!=null){
            mControl.attachView(this);
        }
        setContentView(getLayoutId());
        mBind = ButterKnife.bind(this);
        initEventAndData();
    }

    /**
     * There is no null guard here, so the layout must contain tv_toolbar_title.
     */
    protected void setTitle(String title) {
        TextView tv_title = findViewById(R.id.tv_toolbar_title);
        tv_title.setText(title);
    }

    protected void setRightTitle(String title) {
        TextView tv_right = findViewById(R.id.btn_toolbar_right);
        tv_right.setText(title);
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * The binding class's toolbar listener calls this, and it finishes the activity.
     */
    @OnClick(R.id.btn_toolbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_toolbar_right)
    void right() {
        onRightClick();
    }

    protected void onRightClick() {
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null) {
            mBind.unbind();
        }
        // Detaching comes after unbinding and is skipped when createControl() returned null.
        if (mControl!=null){
            mControl.detatchView();
        }
    }
}
