/*
 * Provides a search screen with its own keyword history key that keeps recent keywords in
 * preferences and shows them as tags. Submitting from the search button or the keyboard's search
 * action records the trimmed text through save, then showdata puts a new FindSearchZhiboFragment
 * into the result frame. Tapping a tag searches without recording it. The text watcher restores
 * the history panel whenever the field becomes empty.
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
import com.cynemex.bean.ShareBean;
import com.cynemex.fragment.FindSearchZhiboFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.SharedPreferencesUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindSearchZhiboActivity extends LxBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private ImageView back_image;
    private ImageView delate_image;
    private TagFlowLayout flowlayout;
    /**
     * Newest-first keyword list behind the tag adapter; it must stay in step with the string
     * stored under key_search_history_keyword_zhibo.
     */
    private ArrayList<String> name = new ArrayList<>();
    private View SearchView;
    private TextView Search_text;
    private FrameLayout myfrag;
    private EditText edit_search;
    private LinearLayout history_L;
    private ImageView clean;
    private TextView text_search;
    private FindSearchZhiboFragment mfragment;
    private SharedPreferences mPref;
    private ShareBean shareBean;


    @Override
    protected void initEventAndData() {
        history_L = (LinearLayout) findViewById(R.id.history_L);
        myfrag = (FrameLayout) findViewById(R.id.myfrag);
        mPref = getSharedPreferences("input", Context.MODE_PRIVATE);

        back_image = (ImageView) findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        text_search = findViewById(R.id.text_search);
        text_search.setOnClickListener(this);
        edit_search = (EditText) findViewById(R.id.edit_search);
        // The hint comes from a string resource, since this screen shares its layout resource with
        // other screens.
        edit_search.setHint(R.string.zhibo_search_hint);
        delate_image = (ImageView) findViewById(R.id.delate_image);
        delate_image.setOnClickListener(this);
        flowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        clean = (ImageView) findViewById(R.id.clean);
        clean.setOnClickListener(this);
        clean.setVisibility(View.GONE);
        edit_search.addTextChangedListener(textWatcher);
        edit_search.setOnEditorActionListener(this);
        // The stored value is one comma-joined string; "x,y" gives two tags, and split ignores
        // trailing empty pieces, so a value ending in a comma adds no blank tag.
        String History = mPref.getString("key_search_history_keyword_zhibo", "");
        if (!TextUtils.isEmpty(History)) {
            ArrayList<String> History_list = new ArrayList<>();
            String[] keywords = History.split(",");
            for (String keyword : keywords) {
                History_list.add(keyword);
            }
            name = History_list;
        }
        // The tag area is hidden when the loaded history is empty.
        flowlayout.setVisibility(name.size() <= 0 ? View.GONE : View.VISIBLE);
        flowlayout.setAdapter(new TagAdapter<String>(name) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                // Each tag gets a freshly inflated view, and the SearchView and Search_text fields
                // keep only the most recent one.
                SearchView = LayoutInflater.from(FindSearchZhiboActivity.this).inflate(R.layout.activity_searchitem, flowlayout, false);
                Search_text = (TextView) SearchView.findViewById(R.id.sreach_text);
                Search_text.setText(keyword);
                return SearchView;
            }
        });
        // A tag tap fills the field and searches directly; save is skipped, so history order does
        // not change.
        flowlayout.setOnTagClickListener((view, position, parent) -> {
            history_L.setVisibility(View.GONE);
            myfrag.setVisibility(View.VISIBLE);
            // Setting non-empty text makes the watcher show the clear icon without undoing the
            // panel switch above.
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
            // An empty field, however it got that way, hides the results frame and shows the
            // history panel again.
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
                // The keyboard is closed only when the height check reports it open, because
                // softgo toggles and would open a closed keyboard.
                if (isSoftInputShow(this)) {
                    softgo();
                }
                finish();
                break;
            case R.id.text_search:
                // Whitespace-only input is rejected with a prompt before anything is stored or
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
                // The raw field text is searched, while save stored the trimmed version.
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
            View currentFocus = getCurrentFocus();
            // Only ACTION_DOWN is checked, and super is always called afterwards, so the touch is
            // still delivered even when the keyboard is hidden.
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
        // True only when a focused EditText exists and the touch falls outside its rectangle,
        // found from its window location plus its width and height.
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
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //保存
    public void save() {
        String text = edit_search.getText().toString().trim();//获取输入文本  取出字段的值
        String History = mPref.getString("key_search_history_keyword_zhibo", "");
        // If the text already appears in name, tag becomes false and neither memory nor storage
        // changes.
        boolean tag = true;
        for (int i = 0; i < name.size(); i++) {
            if (name.get(i).equals(text)) {
                tag = false;
            }
        }
        if (!TextUtils.isEmpty(text) && tag) {
            // With ten or more entries, the stored string is trimmed at its ends (spaces inside
            // keywords are kept), the new text is prepended and the first ten are kept.
            if (name.size() >= 10) {
                StringBuilder sb = new StringBuilder();
                History = History.trim();
                List<String> history_list = new ArrayList<>();
                Collections.addAll(history_list, History.split(","));
                history_list.add(0, text);
                // Example: with ten stored keywords and text n, history_list holds 11 items, the
                // loop appends items 0..9 each followed by a comma, and the result is n plus the
                // first nine older keywords, ending in a comma that split later ignores.
                for (int i = 0; i < 10; i++) {
                    if (i == history_list.size() - 1) {
                        sb.append(history_list.get(i));
                    } else {
                        sb.append(history_list.get(i));
                        sb.append(",");
                    }
                }
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString("key_search_history_keyword_zhibo", sb.toString());
                editor.commit();  // 提交修改
                // The same value goes to SharedPreferencesUtil as well, but history is read back
                // only from the "input" file.
                SharedPreferencesUtil.putString(this, "key_search_history_keyword_zhibo", sb.toString());
                // The last in-memory entry is removed so name stays at ten, matching the stored
                // string.
                name.remove(name.size() - 1);
                name.add(0, text);
            } else {
                SharedPreferences.Editor editor = mPref.edit();
                // Stored "p,q" plus text r becomes "r,p,q"; an empty history gives "r,", which
                // reads back as one keyword.
                editor.putString("key_search_history_keyword_zhibo", text + "," + History);
                editor.commit();  // 提交修改
                SharedPreferencesUtil.putString(this, "key_search_history_keyword_zhibo", text + "," + History);
                name.add(0, text);
            }
            flowlayout.setVisibility(View.VISIBLE);
            // The adapter is rebuilt over name so the new keyword appears first.
            flowlayout.setAdapter(new TagAdapter<String>(name) {
                @Override
                public View getView(FlowLayout parent, int position, String keyword) {
                    SearchView = LayoutInflater.from(FindSearchZhiboActivity.this).inflate(R.layout.activity_searchitem, flowlayout, false);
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
        // Removes the key from the "input" file and stores an empty value through
        // SharedPreferencesUtil; name is emptied so later saves start over.
        mPref.edit().remove("key_search_history_keyword_zhibo").commit();
        name.clear();
        SharedPreferencesUtil.putString(this, "key_search_history_keyword_zhibo", "");
        flowlayout.setVisibility(View.GONE);
        showToast("清除搜索历史成功");
    }

    public void showdata(String content) {
        // A non-null fragment is discarded and the method recurses once, so every search builds a
        // new fragment that replaces the previous one in myfrag.
        if (mfragment == null) {
            mfragment = new FindSearchZhiboFragment();
            // The search text is assigned before commit, so the fragment has it when it attaches.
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
            // Toggles the keyboard rather than just hiding it; callers check isSoftInputShow
            // before calling this.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers a search, and the method returns true for every action
        // id.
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
    protected int getLayoutId() {
        return R.layout.activity_find_search;
    }
}
