/*
 * Base fragment that turns setUserVisibleHint and onViewCreated into once-only first-visible and
 * visible/hidden callbacks, as used for lazy loading in pagers. It tracks a refreshing/finished
 * state and mirrors it to an OnSwipeRefreshListener, which is taken from the host activity or set
 * explicitly. This lets a refresh spinner follow whichever fragment is showing. It also builds
 * request header and parameter maps, turns a year-month "_type" argument into start and end
 * timestamps, and maps result status codes to a toast or a logout.
 */
package com.cynemex.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.AdapterView;

import com.cynemex.R;
import com.cynemex.bean.ResultBean;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.ConverterUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.TimeUtlis;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends com.cynemex.fragment.BaseFragment implements RetrofitListener {

    /**
     * Values of mRefreshState; onFragmentVisibleChange reads it to decide whether to show the
     * spinner again when the fragment becomes visible.
     */
    protected static final int STATE_REFRESHING = 1;    //刷新中
    protected static final int STATE_REFRESH_FINISH = 2; //刷新结束

    protected Context mContext;

    protected int mRefreshState = STATE_REFRESH_FINISH;
    protected OnSwipeRefreshListener mRefreshListener;

    /**
     * Created lazily by setParams, so getParams returns null until the first call.
     */
    private Map<String, String> params;
    private boolean isFragmentVisible;
    private boolean isReuseView;
    /**
     * 是否第一次加载
     */
    private boolean isFirstVisible;
    private View rootView;

    //设置argument
    public BaseFragment setArguments(String _type) {

        Bundle arguments = new Bundle();
        arguments.putString("_type",_type);
        setArguments(arguments);
        return this;
    }

    @Override
    public void showToast(String msg) {
        GlobalApp.showToast(msg);
    }

    @Override
    public void showToast(int msgId) {
        GlobalApp.showToast(msgId);
    }
    public String getFragType(){
        return getArguments().getString("_type","");
    }
    /**
     * Appends "-01 00:00:00" to a year-month type to get the first instant of that month; a parse
     * failure is printed and 0 is returned.
     */
    public long getStarTime(){
        long time=0;
        try {
            time=TimeUtlis.dateToStamp(getFragType()+"-01 00:00:00");
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }
    /**
     * Splits the type on "-" and steps to the next month, so the result is the first instant of
     * the following month. Month 12 rolls to month 01 of the next year. The type must contain a
     * "-", or str[1] is out of bounds.
     */
    public long getEndTime(){
        long time=0;
        String[] str=getFragType().split("-");
        if(ConverterUtils.toInt(str[1])==12){
            str[0]=(ConverterUtils.toInt(str[0])+1)+"";
            str[1]="01";

        }else {

            // Month 5 becomes "6", without a leading zero, because the incremented int is turned
            // straight into a string.
            str[1]=(ConverterUtils.toInt(str[1])+1)+"";
        }
        try {
            time=TimeUtlis.dateToStamp(str[0]+"-"+str[1]+"-01 00:00:00");
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host is picked up as the refresh listener only when it implements
        // OnSwipeRefreshListener.
        if (context instanceof OnSwipeRefreshListener) {
            mRefreshListener = (OnSwipeRefreshListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private mChildFragmentManager by reflection after
        // detaching; if the field cannot be found or set, a RuntimeException is thrown from
        // onDetach.
        try {
            Class cls = Fragment.class;
            //参数是mChildFragmentManager的变量名
            Field childFragmentManager = cls.getDeclaredField("mChildFragmentManager");
            //如果我们想访问内部内,如果需要则设为true
            childFragmentManager.setAccessible(true);
            //将mChildFragmentManager置为null
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void setRefreshListener(OnSwipeRefreshListener refreshListener) {
        // Only fills an empty slot, so a listener taken from the host in onAttach is never
        // replaced.
        if (mRefreshListener == null) {
            mRefreshListener = refreshListener;
        }
    }

    /**
     * 首次创建加载执行的方法
     */
    public abstract void lazyLoad();

    //for 23
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // On M and above the listener lookup is left to onAttach(Context); only older versions
        // take it here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity instanceof OnSwipeRefreshListener) {
                mRefreshListener = (OnSwipeRefreshListener) activity;
            }
        }
    }

    /**
     * 懒加载
     * setUserVisibleHint()在onCreate()之前执行
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only recorded; onViewCreated later handles a fragment
        // that was already visible.
        if (rootView == null) return;
        // isFirstVisible is cleared right after the callback, so onFragmentFirstVisible runs once
        // per view lifecycle reset by initVariable.
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            onFragmentIsShow();
            isFragmentVisible = true;
            return;
        }
        // A hidden notification is sent only after a visible one, so repeated false hints do not
        // call onFragmentVisibleChange(false) twice.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the visibility flags before any view or hint callback, so the first visible hint
        // counts as the first one.
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the first created view is captured, and the visibility check here covers a fragment
        // whose hint was true before its view existed.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // With reuse on (the default set in initVariable), the first captured view replaces the
        // new one in the call to super.
        if (isReuseView && rootView != null) {
            view = rootView;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the flags so that, if the same instance is created again, it fires its
        // first-visible callback again.
        initVariable();
    }

    /**
     * 初始化变量
     */
    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }

    /**
     * 去除RootView的所有资源
     */
    private void unbindDrawables(View view) {
        //Views with a set background hold a reference to the view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        //The AdapterView is a ViewGroup containing a list of views.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            // AdapterView is skipped because its removeAllViews throws
            // UnsupportedOperationException; other groups have their children cleared depth first
            // before their own list is emptied.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Fragment第一次可见时会回调该方法，可以在这里进行加载数据操作
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 设置是否使用 view 的复用，默认开启
     * view 的复用是指，ViewPager 在销毁和重建 Fragment 时会不断调用 onCreateView() -> onDestroyView()
     * 之间的生命函数，这样可能会出现重复创建 view 的情况，导致界面上显示多个相同的 Fragment
     * view 的复用其实就是指保存第一次创建的 view，后面再 onCreateView() 时直接返回第一次创建的 view
     *
     * @param isReuse
     */
    protected void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }

    /**
     * 当前Fragment的可见状态发生变化，isVisibleToUser：true为显示，false为影藏
     *
     * @param isVisibleToUser
     */
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        /**判断是否需要刷新状态*/
        try {
            // On becoming visible the spinner is resumed only if this fragment is still
            // refreshing. On hiding, the listener is always told to finish, but mRefreshState is
            // left alone so the spinner resumes when the fragment returns. Exceptions from the
            // listener are printed and swallowed.
            if (isVisibleToUser) {
                if (mRefreshState == STATE_REFRESHING && mRefreshListener != null) {
                    mRefreshListener.onRefreshing();
                }
            } else {
                if (mRefreshListener != null)
                    mRefreshListener.onRefreshFinish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 当前Fragment是否可见
     *
     * @return true：可见    false：不可见
     */
    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * Fragment已对用户可见，这时有些数据未必会加载好。
     * 需要在Fragment类中对该方法进行重写，以保证在该方法中进行数据加载和页面初始化操作
     */
    protected void onFragmentIsShow() {
    }

    /**
     * Builds the same five headers as CustomActivity.getCommonMap. It needs an attached activity
     * for the user-agent lookup.
     */
    protected Map<String, String> getHeadMap() {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", CommonUtils.getToken(getContext()));
        headMap.put("Client-Version", TDevice.getVersionName());
        headMap.put("Client-Channel", "ANDROID_QQSK");
        headMap.put("Shop-Id", CommonUtils.getShareId());
        headMap.put("User-Agent", WebSettings.getDefaultUserAgent(getActivity()));
        return headMap;
    }

    /**
     * Returns this so calls can be chained; a repeated key overwrites the earlier value.
     */
    public BaseFragment setParams(String key, String value) {

        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * 开始刷新
     */
    protected void startRefresh() {
        try {
            // The state is set before the listener call, so even if the listener throws, a later
            // visible transition still shows the spinner.
            mRefreshState = STATE_REFRESHING;
            if (mRefreshListener != null)
                mRefreshListener.onRefreshing();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 刷新结束(不判断是否处于刷新状态)
     *
     */
    @Override
    public void closeRefresh() {
        try {
            mRefreshState = STATE_REFRESH_FINISH;
            if (mRefreshListener != null)
                mRefreshListener.onRefreshFinish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onSuccess(Object objtResult) {

    }

    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void openLogin(ResultBean entity) {
        openLogin(entity, true);
    }

    @Override
    public void openLogin(ResultBean entity, boolean showMsg) {
        // A null entity is ignored and CODE_200 does nothing. CODE_401 shows the re-login toast
        // and clears the stored login. Any other status shows entity.msg only when showMsg is
        // true.
        if (entity == null) return;
        if (entity.status == CODE_200) {
            // 成功登录
        } else if (entity.status == CODE_401) {
            // 用户未登录或清除本地登录过期
            showToast(R.string.please_login_again);
            CommonUtils.clearLogin(getActivity());
        } else {
            if (showMsg) showToast(entity.msg);
        }
    }
}
