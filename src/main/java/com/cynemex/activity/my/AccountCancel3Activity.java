/*
 * Final step of account cancellation: each way out of the screen, whether the next button, back()
 * or the system back press, calls CommonUtils.clearLogin.
 */
package com.cynemex.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;

public class AccountCancel3Activity extends LxBaseActivity {

    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancel3;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initEventAndData() {

        ButterKnife.bind(this);
        setTitle(getString(R.string.title_account_cancel));
        tvNext.setOnClickListener(v -> {
            CommonUtils.clearLogin(mActivity);
        });


    }

    @Override
    protected void back() {
        CommonUtils.clearLogin(mActivity);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the login is cleared afterwards.
        super.onBackPressed();
        CommonUtils.clearLogin(mActivity);
    }

}
