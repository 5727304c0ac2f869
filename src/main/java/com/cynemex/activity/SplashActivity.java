/*
 * Launch screen that decides where the app goes at start-up. When it is the task root, it copies
 * search-history strings from the "input" preferences into SharedPreferencesUtil. It then either
 * continues to initGo or shows a privacy dialog whose accept button does the same and records the
 * agreement. initGo fires the member-info and bill requests when a token exists, and always
 * schedules MESSAGE_LOGIN after three seconds. StartUpHandler then sends the user on by push
 * launch, first run or missing token. With a token, onSuccess and onError open the bill page or
 * main screen.
 */
package com.cynemex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.BillBean;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.xinge.MessageReceiver;
import com.tencent.android.tpush.XGPushManager;

public class SplashActivity extends BaseActivity implements RetrofitListener {

	/**
	 * what value of the single delayed start-up message; the handler does not check it.
	 */
	private static final int MESSAGE_LOGIN = 0x01;
	private BillBean billBean;
	private SelectUserMemberInfoBean selectUserMemberInfoBean;
	/**
	 * Holds the "url" extra when the activity was started with push type 1.
	 */
	private String url="";

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_layout);
		// When other activities already sit below this one in the task, the splash finishes at
		// once and leaves the running stack as it is.
		if (isTaskRoot()) {
			//把input中保存的搜索历史复制到SharedPreferencesUtil中
			SharedPreferences preferences = getSharedPreferences("input", Context.MODE_PRIVATE);
			// Each key is copied even when absent, in which case an empty string is written.
			SharedPreferencesUtil.putString(SplashActivity.this, "key_search_history_keyword_shopmanager", preferences.getString("key_search_history_keyword_shopmanager", ""));
			SharedPreferencesUtil.putString(SplashActivity.this, "key_search_history_keyword_find", preferences.getString("key_search_history_keyword_find", ""));
			SharedPreferencesUtil.putString(SplashActivity.this, "key_search_history_keyword_visiter", preferences.getString("key_search_history_keyword_visiter", ""));
			SharedPreferencesUtil.putString(SplashActivity.this, "key_search_history_keyword_visiter1", preferences.getString("key_search_history_keyword_visiter1", ""));
			SharedPreferencesUtil.putString(SplashActivity.this, "key_search_history_keyword", preferences.getString("key_search_history_keyword", ""));
			SharedPreferencesUtil.putString(SplashActivity.this, "key_search_history_keyword_zhibo", preferences.getString("key_search_history_keyword_zhibo", ""));
			if (CommonUtils.getAgreeUse(this)) {
				// SDK setup and the policy grant happen only after the user has agreed, here or in
				// the dialog.
				GlobalApp.hasPermitInitSdk();
				MobSDK.submitPolicyGrantResult(true, null);
				initGo();
			}else {
				showPrivacy();
			}
		} else {
			finish();
		}
	}

	private void initGo(){
		if (isHave()) {
			loadData();
		}
		// Scheduled with or without a token; it routes to the guide, a push page or login after
		// 3000 ms.
		handler.sendEmptyMessageDelayed(MESSAGE_LOGIN, 3000);
	}

	private void showPrivacy() {
		Activity activity = this;
		View lay = View.inflate(this, R.layout.lay_privacy, null);
		Dialog dialog = CustomDialog.createDialog(this, lay, Gravity.CENTER, false, false, false);
		TextView tv_desc = lay.findViewById(R.id.tv_desc);
		// Declining closes the splash, so the app goes no further without agreement.
		lay.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
			dialog.dismiss();
			activity.finish();
		});
		lay.findViewById(R.id.tv_ok).setOnClickListener(view -> {
			dialog.dismiss();
			GlobalApp.hasPermitInitSdk();
			initGo();
			// Saving the agreement makes the next launch take the getAgreeUse branch and skip this
			// dialog.
			CommonUtils.saveAgreeUse(activity,true);
			MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
				@Override
				public void onComplete(Void data) {
				}
				@Override
				public void onFailure(Throwable t) {
				}
			});
		});
		SpannableString s1 = new SpannableString(getString(R.string.str_wxts_desc));
		SpannableString s2 = new SpannableString(getString(R.string.str_wxts_desc2));
		// A transparent highlight hides the flash when a link span is tapped.
		tv_desc.setHighlightColor(getResources().getColor(R.color.transparent));
		// The text reads: first description, agreement link, joining word, policy link, second
		// description, then both links again. Each link comes from a fresh call, so each append
		// gets its own span.
		tv_desc.append(s1);
		tv_desc.append(getXieYi());
		tv_desc.append(new SpannableString(getString(R.string.str_he)));
		tv_desc.append(getZhengCe());
		tv_desc.append(s2);
		tv_desc.append(getXieYi());
		tv_desc.append(new SpannableString(getString(R.string.str_he)));
		tv_desc.append(getZhengCe());
		// Without LinkMovementMethod, the ClickableSpans would not receive taps.
		tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
		tv_desc.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Consuming the long click keeps the text from starting a selection.
				return true;
			}
		});
	}

	/**
	 * Builds the agreement link: one span over the whole string, drawn red without underline,
	 * opening the web page at Constants.qqsk_yuxy.
	 */
	private SpannableString getXieYi(){
		SpannableString spannableString = new SpannableString("《全球时刻用户协议》");
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				CommonUtils.goToWeb(mActivity,Constants.qqsk_yuxy,getString(R.string.qqsk_yhxy));
			}
			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.color_red));
				ds.setUnderlineText(false);
			}
		},0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Same as getXieYi, but for the privacy-policy page at Constants.qqsk_yszc.
	 */
	private SpannableString getZhengCe(){
		SpannableString spannableString = new SpannableString("《全球时刻隐私政策》");
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				CommonUtils.goToWeb(mActivity, Constants.qqsk_yszc,getString(R.string.qqsk_yszc));
			}
			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.color_red));
				ds.setUnderlineText(false);

			}
		},0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For request code 1 with the first permission granted, the device id is fetched through a
		// callback and stored only when not null.
		if (requestCode == 1) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				CommonUtils.getDeviceId(this,deviceId -> {
					if (deviceId!=null){
						Constants.deviceId = deviceId;
					}
				});
			}
		}
	}

	/**
	 * Created with the activity, so it binds to the main looper.
	 */
	private StartUpHandler handler  = new StartUpHandler();

	public class StartUpHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A non-null result from the push manager sends the user to the web page at
			// MessageReceiver.url instead of the normal flow.
			Object bundle = XGPushManager.onActivityStarted(SplashActivity.this);
			if (bundle != null) {
				CommonUtils.goToWeb(mActivity, MessageReceiver.url, "");
				SplashActivity.this.finish();
			} else {
				// Defaults to false, so a first launch goes to the guide screen.
				boolean firstOpen = SharedPreferencesUtil.getBoolean(SplashActivity.this, "first_open", false);
				if(!firstOpen){
					// 如果没有打开引导页,则进入引导页面
					Intent guideIntent = new Intent(SplashActivity.this, WelcomeGuideActivity.class);
					startActivity(guideIntent);
					SplashActivity.this.finish();
					return;
				}
				// With a token this branch does nothing; leaving the splash then depends on
				// onSuccess or onError.
				if (!isHave()) {
					CommonUtils.goToLogin(mActivity, true);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending start-up message so the handler cannot start activities after the
		// splash is destroyed.
		handler.removeMessages(MESSAGE_LOGIN);
	}




	private void loadData() {
		// Both responses come back to this activity through onSuccess or onError.
		Controller2.getMyData(SplashActivity.this, Constants.selectUserMemberInfo, null, SelectUserMemberInfoBean.class, this);
		Controller2.getMyData(SplashActivity.this, Constants.GET_BILL_IMG, null, BillBean.class, this);
	}

	@Override 
	public void onSuccess(Object result) {
		if (result instanceof  BillBean) {
			billBean = (BillBean) result;
			// Any status other than CODE_200 goes to openLogin.
			if (billBean.status != CODE_200) {
				//请求失败
				openLogin(billBean);
			}
		}
		if (result instanceof SelectUserMemberInfoBean) {
			selectUserMemberInfoBean = (SelectUserMemberInfoBean) result;
			if (selectUserMemberInfoBean.status == CODE_200) {
				if (selectUserMemberInfoBean.data != null){
					CommonUtils.saveUserMemberInfo(this,selectUserMemberInfoBean.data);
				}
			} else {
				//请求失败
				openLogin(selectUserMemberInfoBean);
			}
		}
		// Routing waits for both responses, with or without member data, so whichever response
		// arrives second triggers it. Bill data present opens BillPageActivity, otherwise main.
		if (selectUserMemberInfoBean != null && billBean != null) {
			// Non-null bill data is passed as the "billData" extra to BillPageActivity.
			if (billBean.getData() != null) {
				Intent intent = new Intent();
				intent.setClass(SplashActivity.this,
						BillPageActivity.class);
				intent.putExtra("billData", billBean);
				startActivity(intent);
				finish();
			} else {
				CommonUtils.goToMain(mActivity);
				finish();
			}
		}
	}

	@Override
	public void onError(String error) {
		// A failed request goes on to main, as a failed bill request does after login; the
		// second of two failures finds the splash already finishing.
		if (!isFinishing()) {
			CommonUtils.goToMain(mActivity);
			finish();
		}
	}

	@Override
	public void closeRefresh() {

	}


	public boolean isHave() {
		// A non-empty stored token counts as logged in; this gates both loadData and the login
		// redirect.
		return !StringUtils.isEmpty(CommonUtils.getToken(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a press counts; removing every message with a null token
		// cancels the delayed routing before the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			//按返回键时取消延时跳转
			handler.removeCallbacksAndMessages(null);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getIntent() != null) {
			// Without a "push" extra the type is 0 and url keeps its previous value.
			int push_type = getIntent().getIntExtra("push", 0);
			if (push_type == 1) {
				url = getIntent().getStringExtra("url");
			}
		}
	}
}
