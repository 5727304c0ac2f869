/*
 * Second step of account cancellation: asks the user to confirm, then sends the cancellation
 * reason to the server. The reason comes from the "text" extra set by AccountCancelActivity. When
 * the status equals CODE_200 the flow moves to AccountCancel3Activity; otherwise the result goes
 * to openLogin.
 */
package com.cynemex.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.ResultBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;

import java.util.HashMap;
import java.util.Map;

public class AccountCancel2Activity extends LxBaseActivity {

    @BindView(R.id.tv_next)
    TextView tvNext;
    private String text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancel2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initEventAndData() {

        ButterKnife.bind(this);
        setTitle(getString(R.string.title_account_cancel));
        text=getIntent().getStringExtra("text");

        // The request runs only from the dialog's confirm callback, not from the button click
        // itself.
        tvNext.setOnClickListener(v -> {
            CustomDialog.showDialog(this, null, getString(R.string.ac_2_7), null, v2 -> {
                userLogout(text);
            });

        });


    }

    private void userLogout(String reason) {
        // The progress indicator shown here is hidden again in closeRefresh.
        showProcess();

        Map<String, String> map = new HashMap<>();
        map.put("reason", reason);
        Controller2.postMyData1(this, Constants.userLogout, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean data) {
                if (data.status == CODE_200) {
                    CommonUtils.openActivity(mActivity, AccountCancel3Activity.class, null);
                } else {
                    openLogin(data);
                }
            }

            @Override
            public void onError(String error) {
                // The error text is shown as a toast and nothing navigates away, so the user can
                // confirm again.
                showToast(error);
            }

            @Override
            public void closeRefresh() {
                closeProcess();
            }
        });
    }

}
