/*
 * Base Fragment that gives subclasses Umeng event helpers, the runtime simple class name and two
 * login checks. classSimpleName is filled in onCreate, so it is null before then. isLogin is true
 * when a non-empty token is stored, and isLoginPop defers to ActivityHelper.
 */
package com.cynemex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.cynemex.base.ActivityHelper;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.UmengUtils;

import java.util.Map;

public class WebViewFragment extends Fragment {

	protected String classSimpleName;

	/**
	 * 友盟统计事件
	 */
	protected void umPoint(Context context, String category) {
		UmengUtils.umPoint(context, category);
	}

	/**
	 * 友盟统计事件，附带参数
	 */
	protected void umPoint(Context context, String category, Map map) {
		UmengUtils.umPoint(context, category, map);
	}



	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
		// Uses the runtime class, so each subclass gets its own name.
		classSimpleName = getClass().getSimpleName();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * 判断是否登录
	 */
	protected boolean isLogin() {
		return !StringUtils.isEmpty(CommonUtils.getToken(this.getContext()));
	}
	/**
	 * 判断是否登录
	 */
	protected boolean isLoginPop() {
		return ActivityHelper.isLoginPop(this.getContext());
	}
}
