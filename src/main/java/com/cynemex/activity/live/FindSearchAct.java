/*
 * Provides a search screen that keeps a comma-joined keyword history in preferences and shows it
 * as tappable tags. Submitting from the search button or the keyboard's search action goes through
 * save and then showdata. Tapping a tag goes straight to showdata, which puts a new
 * FindRearchListFragment into the result frame. The text watcher brings the history panel back
 * whenever the field becomes empty. Separately, the screen listens on EventBus for a task record
 * and shows it as a lucky-draw popup or a progress banner when a resume qualifies.
 */
package com.cynemex.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.bean.ShareBean;
import com.cynemex.enums.TaskTypeEnum;
import com.cynemex.fragment.FindRearchListFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.SignInTaskUtils;
import com.cynemex.view.TaskProgressView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindSearchAct extends LxBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private ImageView back_image;
    private ImageView delate_image;
    private TagFlowLayout flowlayout;
    /**
     * In-memory keyword list, newest first, that backs the tag adapter and mirrors the stored
     * string, so save and cleanHistory have to change both together.
     */
    private ArrayList<String> name = new ArrayList<>();
    private View SearchView;
    private TextView Search_text;
    private FrameLayout myfrag;
    private EditText edit_search;
    private LinearLayout history_L;
    private ImageView clean;
    private TextView text_search;
    private FindRearchListFragment mfragment;
    private SharedPreferences mPref;
    private ShareBean shareBean;
    private TaskProgressView layTaskProgress;
    /**
     * Task record taken from the event bus and held until a qualifying onResume shows it through
     * showLayTask, which then clears it.
     */
    private AddTaskRecordBean downloadAddTaskRecordBean;

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy, so onMoonEvent receives events only while
        // this screen exists.
        EventBus.getDefault().register(this);
        layTaskProgress = findViewById(R.id.lay_task_progress);
        history_L = (LinearLayout) findViewById(R.id.history_L);
        myfrag = (FrameLayout) findViewById(R.id.myfrag);
        mPref = getSharedPreferences("input", Context.MODE_PRIVATE);
        back_image = (ImageView) findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        text_search = findViewById(R.id.text_search);
        text_search.setOnClickListener(this);
        edit_search = (EditText) findViewById(R.id.edit_search);
        delate_image = (ImageView) findViewById(R.id.delate_image);
        delate_image.setOnClickListener(this);
        flowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        clean = (ImageView) findViewById(R.id.clean);
        clean.setOnClickListener(this);
        clean.setVisibility(View.GONE);
        edit_search.addTextChangedListener(textWatcher);
        edit_search.setOnEditorActionListener(this);
        // History is one comma-joined string, newest first: "d,a,b" gives three tags. String.split
        // drops trailing empty pieces, so a value ending in a comma adds no blank tag.
        String History = mPref.getString("key_search_history_keyword_find", "");
        if (!TextUtils.isEmpty(History)) {
            ArrayList<String> History_list = new ArrayList<>();
            String[] keywords = History.split(",");
            for (String keyword : keywords) {
                History_list.add(keyword);
            }
            name = History_list;
        }
        // The tag area is hidden when there is no stored history.
        flowlayout.setVisibility(name.size() <= 0 ? View.GONE : View.VISIBLE);
        flowlayout.setAdapter(new TagAdapter<String>(name) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                // A view is inflated for each tag, and SearchView and Search_text are overwritten
                // on each call, so they hold only the last tag built.
                SearchView = LayoutInflater.from(FindSearchAct.this).inflate(R.layout.activity_searchitem, flowlayout, false);
                Search_text = (TextView) SearchView.findViewById(R.id.sreach_text);
                Search_text.setText(keyword);
                return SearchView;
            }
        });
        // Tapping a tag runs a search without calling save, so the history order stays as it was.
        flowlayout.setOnTagClickListener((view, position, parent) -> {
            history_L.setVisibility(View.GONE);
            myfrag.setVisibility(View.VISIBLE);
            // This setText fires the text watcher; because the text is not empty, the watcher only
            // shows the clear icon and leaves the panel visibility set above.
            edit_search.setText(name.get(position));
            edit_search.clearFocus();
            showdata(name.get(position));
            return true;
        });

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whenever the field ends up empty (typing, the clear button or setText("")), the
            // results frame is hidden and the history panel comes back.
            if (edit_search.getEditableText().length() < 1) {
                clean.setVisibility(View.GONE);
                history_L.setVisibility(View.VISIBLE);
                myfrag.setVisibility(View.GONE);
            } else {
                clean.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delate_image:
                cleanHistory();
                break;
            case R.id.clean:
                edit_search.setText("");
                history_L.setVisibility(View.VISIBLE);
                myfrag.setVisibility(View.GONE);
                break;
            case R.id.back_image:
                // The keyboard is closed before finishing only when the height check says it is
                // up, because softgo toggles and could otherwise open it.
                if (isSoftInputShow(this)) {
                    softgo();
                }
                finish();
                break;
            case R.id.text_search:
                // Blank or whitespace-only input is refused with a prompt, and nothing is saved or
                // searched.
                if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                    new PromptDialog().showText(this, "搜索内容不能为空！");
                    return;
                }
                save();
                if (isSoftInputShow(this)) {
                    softgo();
                }
                history_L.setVisibility(View.GONE);
                myfrag.setVisibility(View.VISIBLE);
                // The fragment receives the untrimmed text, while save stored the trimmed form.
                showdata(edit_search.getText().toString());

                break;
        }

    }

    /**
     * 看是否需要隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, and super is always called afterwards, so the touch
            // still reaches its target even when the keyboard is hidden.
            View currentFocus = getCurrentFocus();
            if (isShouldHideKeyboard(currentFocus, event)) {
                hideKeyboard(currentFocus.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时不一定要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // A touch strictly inside the focused EditText's window rectangle returns false so tapping
        // the field keeps the keyboard; a focus that is null or not an EditText also returns
        // false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获得当前得到焦点的EditText的坐标
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            // HIDE_NOT_ALWAYS asks the input method to hide unless it was shown with SHOW_FORCED.
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //保存
    public void save() {
        String text = edit_search.getText().toString().trim();//获取输入文本  取出字段的值
        String History = mPref.getString("key_search_history_keyword_find", "");
        // Exact duplicates set tag to false, so a repeated keyword is neither moved to the front
        // nor written again.
        boolean tag = true;
        for (int i = 0; i < name.size(); i++) {
            if (name.get(i).equals(text)) {
                tag = false;
            }
        }
        if (!TextUtils.isEmpty(text) && tag) {
            // At ten or more entries the stored string is rebuilt: it is trimmed at its ends
            // (spaces inside keywords are kept), the new text is prepended and only the first ten
            // are kept.
            if (name.size() >= 10) {
                StringBuilder sb = new StringBuilder();
                History = History.trim();
                List<String> history_list = new ArrayList<>();
                Collections.addAll(history_list, History.split(","));
                history_list.add(0, text);
                // With k1..k10 stored and text n, history_list is [n,k1..k10] (11 items). The loop
                // stops at index 9, so i never equals 10 and every piece gets a comma, giving
                // "n,k1,...,k9,". On reload, split drops the trailing empty piece and ten keywords
                // remain.
                for (int i = 0; i < 10; i++) {
                    if (i == history_list.size() - 1) {
                        sb.append(history_list.get(i));
                    } else {
                        sb.append(history_list.get(i));
                        sb.append(",");
                    }
                }
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString("key_search_history_keyword_find", sb.toString());
                editor.commit();  // 提交修改
                // The same string is also written through SharedPreferencesUtil, but this class
                // reads history back only from the "input" preference file.
                SharedPreferencesUtil.putString(this, "key_search_history_keyword_find", sb.toString());
                // The oldest in-memory entry is dropped before prepending, which keeps the list at
                // ten to match the stored string.
                name.remove(name.size() - 1);
                name.add(0, text);
            } else {
                SharedPreferences.Editor editor = mPref.edit();
                // With stored "a,b" and text c this writes "c,a,b". With empty history it writes
                // "c,", which reads back as the single keyword c.
                editor.putString("key_search_history_keyword_find", text + "," + History);
                editor.commit();  // 提交修改
                SharedPreferencesUtil.putString(this, "key_search_history_keyword_find", text + "," + History);
                name.add(0, text);
            }
            flowlayout.setVisibility(View.VISIBLE);
            // A new adapter over the same name list is set so the tag area redraws with the new
            // entry first.
            flowlayout.setAdapter(new TagAdapter<String>(name) {
                @Override
                public View getView(FlowLayout parent, int position, String keyword) {
                    SearchView = LayoutInflater.from(FindSearchAct.this).inflate(R.layout.activity_searchitem, flowlayout, false);
                    Search_text = (TextView) SearchView.findViewById(R.id.sreach_text);
                    Search_text.setText(keyword);
                    return SearchView;
                }
            });
        }
    }

    /**
     * 判断软键盘是否打开
     */
    public boolean isSoftInputShow(Activity mActivity) {
        // 计算根布局的高度
        int heightDiff = getWindow().getDecorView().getHeight();
        // 获取view的可见区域
        Rect rect = new Rect();
        // 获取root在窗体的可见区域
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 可见区域底部低于根布局高度的2/3时视为软键盘已打开
        boolean isSoftShowing = ((heightDiff * 2 / 3) > rect.bottom);
        return isSoftShowing;
    }

    //清除历史记录
    public void cleanHistory() {
        mPref = getSharedPreferences("input", Context.MODE_PRIVATE);
        // Clears the key in the "input" file and blanks it through SharedPreferencesUtil; emptying
        // name lets the next save start a fresh list.
        mPref.edit().remove("key_search_history_keyword_find").commit();
        name.clear();
        SharedPreferencesUtil.putString(this, "key_search_history_keyword_find", "");
        flowlayout.setVisibility(View.GONE);
        showToast("清除搜索历史成功");
    }

    public void showdata(String content) {
        // An existing fragment reference is dropped and the method recurses once, so every call
        // builds a new fragment and replace swaps it into myfrag over the old results.
        if (mfragment == null) {
            mfragment = new FindRearchListFragment();
            // The search text is set before the transaction is committed, so the fragment has it
            // by the time it attaches.
            mfragment.Sreachcontent = content;
            getSupportFragmentManager().beginTransaction().replace(R.id.myfrag, mfragment).commit();
        } else {
            mfragment = null;
            showdata(content);
        }
    }

    /**
     * 切换软键盘的显示状态
     */
    public void softgo() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // toggleSoftInput flips whatever state the keyboard is in, which is why callers check
            // isSoftInputShow first.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is acted on, but true is returned for every action, so the editor
        // action is always consumed.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                    new PromptDialog().showText(this, "搜索内容不能为空！");
                    return true;
                }
                save();
                if (isSoftInputShow(this)) {
                    softgo();
                }
                history_L.setVisibility(View.GONE);
                myfrag.setVisibility(View.VISIBLE);
                showdata(edit_search.getText().toString());
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending task record is shown only when both flags report a return to the front;
        // isFront_live is cleared first, so later resumes skip this until something sets it again.
        if (GlobalApp.isToFront() && Constants.isFront_live) {
            Constants.isFront_live = false;
            DzqLogUtil.showLogE("dzq", "onResume GlobalApp.isToFront()");
            showLayTask();
        } else {
            DzqLogUtil.showLogE("dzq", "onResume live");
        }
    }

    private void showLayTask() {
        // An awardType of "DRAW" opens the lucky-draw popup, any other value shows the progress
        // banner, and a null awardType shows nothing; in every case the record is then cleared, so
        // it is shown at most once.
        if (downloadAddTaskRecordBean != null && downloadAddTaskRecordBean.data != null) {
            String taskName = TaskTypeEnum.DOWNLOAD_MATERIAL.getTaskName();
            if (downloadAddTaskRecordBean.data.awardType != null) {
                if (downloadAddTaskRecordBean.data.awardType.equals("DRAW")) {
                    SignInTaskUtils.showLuckyDrawPop(this, downloadAddTaskRecordBean.data.awardContent);
                } else {
                    layTaskProgress.showTop(taskName, downloadAddTaskRecordBean.data);
                }
            }
            downloadAddTaskRecordBean = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        // Only business type 14 is kept, and a newer event of that type replaces a record that has
        // not yet been shown.
        if (event.businessType == 14) {
            downloadAddTaskRecordBean = event.addTaskRecordBean;
            DzqLogUtil.showLogE("dzq", "MessageEvent.MATERIAL_LIVE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_search;
    }
}
