/*
 * Runs a keyword search screen backed by a comma-joined history. The search button or the
 * keyboard's search action saves the trimmed keyword to both the name list and the private "input"
 * preferences. It then swaps the history panel (history_L) for the results container (myfrag) and
 * puts a new FindRearchListFragment there carrying the keyword. Tapping a history tag reruns that
 * keyword without saving it again, and emptying the field brings the history panel back. Getdata
 * posts the keyword with OkHttp and hands the outcome to myhandler as message codes, since its
 * callback runs off the main thread.
 */
package com.cynemex.activity.Find;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.Toast;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShareBean;
import com.cynemex.bean.UserSession;
import com.cynemex.fragment.FindRearchListFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own views and as the editor-action listener for
 * edit_search, so both ways of starting a search are handled in this class.
 */
public class FindSearchAct extends LxBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private ImageView back_image, delate_image, clean;
    private View SearchView;
    private EditText edit_search;
    private ShareBean shareBean;
    /**
     * 搜索记录
     */
    private ArrayList<String> name = new ArrayList<String>();

    /**
     * 搜索列表集合
     */
    private TagFlowLayout flowlayout;

    private UserSession userSession;

    private TextView Search_text, text_search;
    private SharedPreferences mPref;
    /**
     * History is kept under this key as one string joined with commas, newest first, and is split
     * on commas again when the screen opens.
     */
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword_find";
    private LinearLayout history_L;
    private FrameLayout myfrag;
    /**
     * The results fragment currently in myfrag; showdata replaces it on every search.
     */
    private FindRearchListFragment mfragment;

    @Override
    protected void initEventAndData() {
        history_L = (LinearLayout) findViewById(R.id.history_L);
        myfrag = (FrameLayout) findViewById(R.id.myfrag);
        // History lives in the private "input" preferences file; cleanHistory reopens the same
        // file.
        mPref = getSharedPreferences("input", MODE_PRIVATE);
        back_image = (ImageView) this.findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        text_search = (TextView) findViewById(R.id.text_search);
        text_search.setOnClickListener(this);
        edit_search = (EditText) findViewById(R.id.edit_search);
        delate_image = (ImageView) this.findViewById(R.id.delate_image);
        delate_image.setOnClickListener(this);
        flowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        clean = (ImageView) findViewById(R.id.clean);
        clean.setOnClickListener(this);
        // The clear icon starts hidden; afterTextChanged shows it once the field holds at least
        // one character.
        clean.setVisibility(View.GONE);
        //监听文本框变化
        edit_search.addTextChangedListener(textWatcher);
        edit_search.setOnEditorActionListener(this);
        // String.split drops trailing empty pieces, so a stored "b,a," restores the two tags b and
        // a. With nothing stored, name keeps its empty initial list.
        String string = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        if (!TextUtils.isEmpty(string)) {
            ArrayList<String> mlistStrings = new ArrayList<>();
            String[] key_string = string.split(",");
            for (String str_key : key_string) {
                mlistStrings.add(str_key);
            }
            name = mlistStrings;
        }
        if (name.size() > 0) {
            flowlayout.setVisibility(View.VISIBLE);
        } else {
            flowlayout.setVisibility(View.GONE);
        }
        // SearchView and Search_text are fields overwritten for each tag built, so after layout
        // they refer only to the last inflated tag.
        flowlayout.setAdapter(new TagAdapter<String>(name) {
            @Override
            public View getView(FlowLayout parent, final int position, final String s) {
                SearchView = LayoutInflater.from(FindSearchAct.this).inflate(R.layout.activity_searchitem, flowlayout, false);
                Search_text = (TextView) SearchView.findViewById(R.id.sreach_text);
                Search_text.setText(s);
                return SearchView;
            }
        });
        // Fills the field, drops focus and shows results for the tapped keyword, but does not call
        // save, so the history order stays as it was.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                history_L.setVisibility(View.GONE);
                myfrag.setVisibility(View.VISIBLE);
                edit_search.setText(name.get(position));
                edit_search.clearFocus();
                showdata(name.get(position));
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                // softgo toggles rather than hides, so it is called only when isSoftInputShow
                // reports the keyboard open; otherwise it would open the keyboard just before
                // finishing.
                boolean softInputShow = isSoftInputShow(this);
                if (softInputShow) {
                    softgo();
                }
                finish();
                break;
            case R.id.delate_image:
                cleanHistory();
                break;
            case R.id.text_search:
                // Blank or whitespace-only input only shows a prompt; nothing is saved or
                // searched.
                if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                    new PromptDialog().showText(FindSearchAct.this, "搜索内容不能为空！");
                    return;
                } else {
                    // save runs first so the tags already include the keyword. History stores the
                    // trimmed text, while showdata receives the untrimmed text.
                    save();
                    boolean softInputShow_ = isSoftInputShow(this);
                    if (softInputShow_) {
                        softgo();
                    }
                    history_L.setVisibility(View.GONE);
                    myfrag.setVisibility(View.VISIBLE);
                    showdata(edit_search.getText().toString());
                }
                break;
            case R.id.clean:
                // Setting empty text also fires afterTextChanged, which hides the clear icon and
                // performs the same panel swap.
                edit_search.setText("");
                history_L.setVisibility(View.VISIBLE);
                myfrag.setVisibility(View.GONE);
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the field rather than the editable argument. Any text shows the clear icon,
            // and an empty field returns from results to the history panel.
            if (edit_search.getEditableText().length() >= 1) {
                clean.setVisibility(View.VISIBLE);
            } else {
                clean.setVisibility(View.GONE);
                history_L.setVisibility(View.VISIBLE);
                myfrag.setVisibility(View.GONE);
            }
        }
    };

    // 点击EditText外面隐藏输入键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, so a gesture hides the keyboard once. The event always reaches
        // super so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The comparison is strict. With the field at left 40, top 100, 600 wide and 80 high
            // (right 640, bottom 180), a tap at (700, 120) is outside and hides the keyboard; a
            // tap at (300, 150) is inside and keeps it.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null window token skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Saves the trimmed keyword unless it is empty or already in name. Storage always puts it
     * first. The in-memory list also puts it first and keeps at most 10 entries.
     */
    public void save() {
        // Below 10 tags the keyword is put in front of the stored string. Saving a and then b
        // stores "a," then "b,a,", and name becomes [b, a].
        String saveString = edit_search.getText().toString().trim();
        String content = "";
        String history = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        boolean CanSave = true;
        // 检索重复数据
        for (int i = 0; i < name.size(); i++) {
            // Exact match against the in-memory tags after trimming the new keyword; a repeat is
            // neither stored again nor moved to the front.
            if (name.get(i).equals(saveString)) {
                CanSave = false;
            }
        }
        if (!TextUtils.isEmpty(saveString) && CanSave) {
            // At 10 or more tags the stored string is rebuilt from its first 10 pieces after the
            // keyword is placed first, so the oldest stored keyword drops off.
            if (name.size() >= 10) {
                // Trims only the ends of the stored string; spaces inside keywords are kept.
                history = history.trim();
                List<String> strings = new ArrayList<String>();
                String[] split = history.split(",");
                for (String s : split) {
                    strings.add(s);
                }
                strings.add(0, saveString);
                for (int j = 0; j < 10; j++) {
                    // Joins 10 entries with commas, leaving the comma off only when j reaches the
                    // list's last index.
                    if (j == strings.size() - 1) {
                        content += strings.get(j);
                    } else {
                        content += (strings.get(j) + ",");
                    }
                }
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(KEY_SEARCH_HISTORY_KEYWORD, content);
                editor.commit();
                // The new tag is shown first and the list is cut back to the 10 stored entries.
                name.add(0, saveString);
                while (name.size() > 10) {
                    name.remove(name.size() - 1);
                }
            } else {
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(KEY_SEARCH_HISTORY_KEYWORD, saveString + "," + history);
                editor.commit();
                name.add(0, saveString);
            }
            // The adapter is rebuilt so the flow layout redraws from the changed list.
            flowlayout.setVisibility(View.VISIBLE);
            flowlayout.setAdapter(new TagAdapter<String>(name) {
                @Override
                public View getView(FlowLayout parent, final int position, final String s) {
                    SearchView = LayoutInflater.from(FindSearchAct.this).inflate(R.layout.activity_searchitem, flowlayout, false);
                    Search_text = (TextView) SearchView.findViewById(R.id.sreach_text);
                    Search_text.setText(s);
                    return SearchView;
                }
            });
        }
    }

    /**
     * 获取确定是否显示软键盘
     *
     * @param activity
     * @return
     */
    public boolean isSoftInputShow(Activity activity) {
        //获取窗口的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取Activity显示区域的底部
        Rect r = new Rect();
        // Example: a decor height of 1800 gives a threshold of 1200. A visible-frame bottom of
        // 1000 returns true (keyboard shown), while a bottom of 1800 returns false.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 显示区域底部低于窗口高度的2/3时认为软键盘显示
        return screenHeight * 2 / 3 > r.bottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_search;
    }

    /**
     * 清除历史
     */
    public void cleanHistory() {
        mPref = getSharedPreferences("input", MODE_PRIVATE);
        // Removes the stored key entirely and clears the shared name list, so the next save starts
        // a fresh string.
        mPref.edit().remove(KEY_SEARCH_HISTORY_KEYWORD).commit();
        name.clear();
        flowlayout.setVisibility(View.GONE);
        Toast.makeText(FindSearchAct.this, "清除搜索历史成功", Toast.LENGTH_LONG).show();
    }

    public void showdata(String content) {
        // Every call ends with a new fragment: an existing one is dropped and the method recurses
        // once into this branch. The keyword is set on the fragment's field before replace puts it
        // into myfrag.
        if (mfragment == null) {
            mfragment = new FindRearchListFragment();
            mfragment.Sreachcontent = content;
            getSupportFragmentManager().beginTransaction().replace(R.id.myfrag, mfragment).commit();
        } else {
            mfragment = null;
            showdata(content);
        }
    }

    public void softgo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the current keyboard state, which is why callers check
            // isSoftInputShow first.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 请求方法
     */
    private void Getdata() {
        // Asks for page 1 with 3 results for the trimmed keyword, sending the token saved under
        // mycookie plus client version and channel headers.
        String url = Constants.GETSEARCH;
        //第一步创建 OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //第二步，构建请求体
        okhttp3.FormBody.Builder builder = new FormBody.Builder();
        builder.add("searchCondition", edit_search.getText().toString().trim());
        builder.add("page", "1");
        builder.add("num", "3");
        okhttp3.RequestBody requestBody = builder.build();
        //第三步，创建请求对象
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .post(requestBody)
                .build();
        //第四步新建一个call实例,通过 newCall(request).enqueue() 放入请求队列
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp thread, so the failure is reported as code 3 through myhandler
                // instead of touching the UI here.
                myhandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body or a JSON parse error sends no message, so no toast appears in
                // those cases.
                String result = response.body().string();
                Log.e("cdj", "====result===" + result);
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == CODE_200) {
                            myhandler.sendEmptyMessage(1);
                        } else {
                            myhandler.sendEmptyMessage(2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Code 1 triggers nothing, code 2 means a status other than CODE_200, and code 3 means
            // a network failure. Returning false lets the Handler's own handleMessage run as well.
            if (message.what == 1) {
            } else if (message.what == 2) {
                ToastOut("获取出错");
            } else if (message.what == 3) {
                ToastOut("服务器出错");
            }
            return false;
        }
    });

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Repeats the search button's steps. Other actions are ignored, yet every action is
        // consumed because the method always returns true.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                new PromptDialog().showText(FindSearchAct.this, "搜索内容不能为空！");
            } else {
                save();
                boolean softInputShow_ = isSoftInputShow(this);
                if (softInputShow_) {
                    softgo();
                }
                history_L.setVisibility(View.GONE);
                myfrag.setVisibility(View.VISIBLE);
                showdata(edit_search.getText().toString());
            }
        }
        return true;
    }
}
