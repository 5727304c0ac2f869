package com.cynemex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.bean.ResultBean;
import com.cynemex.fragment.WebViewFragment;

import java.util.Map;

/**
 * Base of the home tab's fragment: inflates getLayoutId(), hands the view to initView, and calls
 * onFragmentFirstVisible the first time the fragment is shown (at once when it is not in a pager).
 */
public abstract class HBaseFragment extends WebViewFragment {

    protected int CODE_200 = ResultBean.CODE_200;
    protected Context mContext;
    /** Attributes of the statistics event being reported. */
    protected Map<String, Object> pointmap;
    /** Whether this fragment is registered with EventBus; subclasses that register keep it. */
    protected boolean isEventBusRegister = false;
    private boolean isFirstVisible = true;
    private View rootView;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        if (getUserVisibleHint() && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null && isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    /**
     * The first time the fragment is visible: load its data here.
     */
    protected void onFragmentFirstVisible() {
    }
}
