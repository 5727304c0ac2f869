/*
 * Base fragment that inflates the subclass layout from getFgLayoutId and hands the new view to
 * initFgBaseView. It registers with the default EventBus on the first onStart and unregisters on
 * destroy. It also provides toast helpers, a response-status handler that clears the login on 401,
 * and loading-animation helpers. loadAnimationUtils is created in onCreateView, so showProcess and
 * closeProcess work only after the view is created.
 */
package com.cynemex.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.R;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.ResultBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.LoadAnimationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends WebViewFragment {

    protected int pageSize = 10;
    /**
     * Copied from ResultBean so subclasses can compare response statuses directly.
     */
    protected int CODE_200 = ResultBean.CODE_200;
    protected int CODE_401 = ResultBean.CODE_401;
    private LoadAnimationUtils loadAnimationUtils;
    /**
     * onStart can run several times, so this flag keeps registration to once. onDestroy resets it.
     */
    private boolean isEventBusRegister = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadAnimationUtils = new LoadAnimationUtils(getContext());
        View v = inflater.inflate(getFgLayoutId(), container, false);
        initFgBaseView(v);
        return v;
    }

    /**
     * 实现该方法，完成不同Fragment的布局加载
     *
     * @return
     */
    public abstract int getFgLayoutId();

    /**
     * 实现该方法，无需进行其他操作即可拿到view
     *
     * @param view
     */
    protected abstract void initFgBaseView(View view);


    @Override
    public void onStart() {
        super.onStart();
        if (!isEventBusRegister) {
            EventBus.getDefault().register(this);
            isEventBusRegister = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        DzqLogUtil.showLogE("onMoonEvent", BaseFragment.class.getName() + "--" + getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isEventBusRegister = false;
    }

    public void showToast(String msg) {
        GlobalApp.showToast(msg);
    }

    public void showToast(int resourceId) {
        GlobalApp.showToast(resourceId);
    }

    public void openLogin(ResultBean resultBean) {
        openLogin(resultBean, true);
    }

    /**
     * A null result is ignored and status 200 does nothing. Status 401 always shows the re-login
     * toast and clears the login, even when isToast is false. Any other status shows msg only when
     * isToast is true.
     */
    public void openLogin(ResultBean resultBean, boolean isToast) {
        if (resultBean == null) {
            return;
        }
        if (resultBean.status != CODE_200) {
            if (resultBean.status == CODE_401) {
                showToast(R.string.please_login_again);
                CommonUtils.clearLogin(getActivity());
            } else {
                if (isToast) {
                    showToast(resultBean.msg);
                }
            }
        }
    }


    public void showProcess() {
        showProcess(null);
    }

    /**
     * A null msg is passed through as is, which is what the no-argument overload sends.
     */
    public void showProcess(String msg) {
        loadAnimationUtils.showProcess(msg);
    }

    public void closeProcess() {
        loadAnimationUtils.closeProcess();
    }

}
