/*
 * Lets the user search by keyword, keeps a history of up to ten recent keywords per mode, and
 * shows results in a fragment container. The intent's "type" extra (default 1) picks both the
 * preference key for the history and the fragment that shows results, and each method reads it
 * again. The in-memory name list backs the tag layout and mirrors a comma-separated string stored
 * in the "input" preferences, so initEventAndData, save and cleanHistory must keep the two in
 * step. A search switches from the history panel history_L to the result container myfrag, and
 * clearing the text switches back.
 */
package com.cynemex.activity.shop;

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
import com.cynemex.fragment.BuyjiluFragment;
import com.cynemex.fragment.FangkejiluFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.SharedPreferencesUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopSearchAct extends LxBaseActivity implements View.OnClickListener,TextView.OnEditorActionListener {
    /**
     * Newest-first history keywords. This same list object is handed to each TagAdapter created
     * below.
     */
    private ArrayList<String> name=new ArrayList<>();
    private SharedPreferences mPref;
    private ImageView back_image,clean,delate_image;
    private TextView text_search;
    private TagFlowLayout flowlayout;
    private EditText edit_search;
    /**
     * SearchView and Search_text hold only the most recently inflated tag view, because every
     * getView call overwrites them.
     */
    private View SearchView;
    private TextView Search_text;
    private String history;
    private FangkejiluFragment mfragment;
    private BuyjiluFragment mfragment1;
    private ShareBean shareBean;
    private FrameLayout myfrag;
    private LinearLayout history_L;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The keyboard is hidden only when it appears to be up, because softgo toggles the
            // keyboard rather than hiding it.
            case R.id.back_image:
                if (isSoftInputShow(ShopSearchAct.this)){
                    softgo();
                }
                finish();
                break;
            case R.id.text_search:
                // Blank or whitespace-only input stops here with a prompt, before anything is
                // saved or shown.
                if (TextUtils.isEmpty(edit_search.getText().toString().trim())){
                    new PromptDialog().showText(ShopSearchAct.this,"搜索内容不能为空！");
                    return;
                }
                // save stores the trimmed text, while showdata below receives the untrimmed text.
                save();
                if (isSoftInputShow(ShopSearchAct.this)){
                    softgo();
                }
                history_L.setVisibility(View.GONE);
                myfrag.setVisibility(View.VISIBLE);
                showdata(edit_search.getText().toString());
                break;
            case R.id.delate_image:
                cleanHistory();
                break;
            case R.id.clean:
                // Emptying the field also fires textWatcher, which hides clean and returns to the
                // history panel.
                edit_search.setText("");
                history_L.setVisibility(View.VISIBLE);
                myfrag.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_search;
    }

    @Override
    protected void initEventAndData() {
        history_L=findViewById(R.id.history_L);
        myfrag=findViewById(R.id.myfrag);
        // The private preferences file "input" holds both histories, one key per type.
        mPref = getSharedPreferences("input",Context.MODE_PRIVATE);
        back_image=findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        text_search=findViewById(R.id.text_search);
        text_search.setOnClickListener(this);
        edit_search=findViewById(R.id.edit_search);
        delate_image=findViewById(R.id.delate_image);
        delate_image.setOnClickListener(this);
        flowlayout=findViewById(R.id.id_flowlayout);
        clean=findViewById(R.id.clean);
        clean.setOnClickListener(this);
        // clean starts hidden; textWatcher shows it once the field holds at least one character.
        clean.setVisibility(View.GONE);
        edit_search.addTextChangedListener(textWatcher);
        edit_search.setHint("用户昵称/用户ID/手机号");
        edit_search.setOnEditorActionListener(this);
        // getExtras() is read without a null check, so this screen must be started with an extras
        // bundle. Any type other than 1 uses the second history key.
        int type = getIntent().getExtras().getInt("type", 1);
        if (type==1){
            history = mPref.getString("key_search_history_keyword_visiter", "");
        }else {
            history= mPref.getString("key_search_history_keyword_visiter1","");
        }

        // Stored history is split on commas, so "shoes,bag" becomes the two tags "shoes" and
        // "bag". An empty stored value leaves name as the empty initial list.
        if (!TextUtils.isEmpty(history)) {
            ArrayList<String> list = new ArrayList<String>();
            String[] items = history.split(",");
            for (String item : items) {
                list.add(item);
            }
            name=list;
        }
        // The tag area stays hidden when there is no history.
        if (name.size() > 0) {
            flowlayout.setVisibility(View.VISIBLE);
        } else {
            flowlayout.setVisibility(View.GONE);
        }
        flowlayout.setAdapter(new TagAdapter<String>(name) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                SearchView = LayoutInflater.from(ShopSearchAct.this).inflate(R.layout.activity_searchitem,
                        flowlayout, false);
                Search_text=SearchView.findViewById(R.id.sreach_text);
                Search_text.setText(s);
               return SearchView;
            }

        });
        // Tapping a tag runs the search directly without calling save, so that keyword keeps its
        // place in history. Setting the text also fires textWatcher, which shows clean.
        flowlayout.setOnTagClickListener((view, position, parent) -> {
            history_L.setVisibility(View.GONE);
            myfrag.setVisibility(View.VISIBLE);
            edit_search.setText(name.get(position));
            edit_search.clearFocus();
            showdata(name.get(position));
            return true;
        });
    }

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text shows clean. An empty field hides the results and shows the
            // history again.
            if (edit_search.getEditableText().length()>=1){
                clean.setVisibility(View.VISIBLE);
            }else {
                clean.setVisibility(View.GONE);
                history_L.setVisibility(View.VISIBLE);
                myfrag.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on ACTION_DOWN. The event is then always passed to super,
        // so hiding the keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside the
     * rectangle built from getLocationInWindow and its size. The comparisons are strict, so a
     * touch exactly on an edge counts as outside. Any other focused view, or no focus, returns
     * false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing happens.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Prepends a new trimmed keyword to both the stored string and name, then sets a new tag
     * adapter. Empty input, or a keyword already in name, changes nothing; an existing keyword is
     * not moved to the front.
     */
    public  void save(){
        String input = edit_search.getText().toString().trim();
        String oldText;
        // Reads the stored string for the current type, because the new entry is written in front
        // of it.
        int type = getIntent().getExtras().getInt("type", 1);
        if (type==1){
            oldText = mPref.getString("key_search_history_keyword_visiter", "");
        }else {
            oldText= mPref.getString("key_search_history_keyword_visiter1","");
        }
        boolean isNew=true;
        // The duplicate check runs against the in-memory list and uses exact, case-sensitive
        // matching.
        for (int i = 0; i < name.size(); i++) {
            if (name.get(i).equals(input)){
                isNew=false;
            }
        }
        if (!TextUtils.isEmpty(input) &&isNew){
            // With ten or more entries, the stored string is split, the new keyword is inserted at
            // index 0, and only the first ten are written back. Example: stored k1 through k10
            // plus input x gives eleven entries, so x and k1 through k9 are written and k10 is
            // dropped.
            if (name.size() >= 10) {
                StringBuilder stringBuilder = new StringBuilder();
                oldText=oldText.trim();
                List<String> entries = new ArrayList<String>();
                String words[] = oldText.split(",");
                Collections.addAll(entries, words);
                entries.add(0, input);

                for (int i = 0; i < 10; i++) {
                    if (i==entries.size()-1){
                        stringBuilder.append(entries.get(i));
                    }else {
                        stringBuilder.append(entries.get(i));
                        stringBuilder.append(",");
                    }

                }
                // The same value is written to mPref and also passed to
                // SharedPreferencesUtil.putString under the same key name.
                SharedPreferences.Editor edit = mPref.edit();
                if (type==1){
                    edit.putString("key_search_history_keyword_visiter", stringBuilder.toString());
                    SharedPreferencesUtil.putString(ShopSearchAct.this,"key_search_history_keyword_visiter", stringBuilder.toString());
                }else {
                    edit.putString("key_search_history_keyword_visiter1", stringBuilder.toString());
                    SharedPreferencesUtil.putString(ShopSearchAct.this,"key_search_history_keyword_visiter1", stringBuilder.toString());
                }
                edit.commit();
                name.add(0, input);// 将当前的最新历史记录插入到第一个位置
                // Trims the in-memory list to ten so it matches the stored string.
                while (name.size() > 10) {
                    name.remove(name.size() - 1);
                }
            } else {
                // Under ten entries the keyword is simply prefixed, so stored "a,b" with input "c"
                // becomes "c,a,b". With an empty stored value the result is "c,", and String.split
                // drops the trailing empty piece when it is read back.
                SharedPreferences.Editor edit = mPref.edit();
                if (type==1){
                    edit.putString("key_search_history_keyword_visiter", input+","+oldText);
                    SharedPreferencesUtil.putString(ShopSearchAct.this,"key_search_history_keyword_visiter", input+","+oldText);
                }else {
                    edit.putString("key_search_history_keyword_visiter1", input+","+oldText);
                    SharedPreferencesUtil.putString(ShopSearchAct.this,"key_search_history_keyword_visiter1", input+","+oldText);
                }

                edit.commit();
                name.add(0, input);
            }
            // A new adapter is set so the layout picks up the changed list.
            flowlayout.setVisibility(View.VISIBLE);
            flowlayout.setAdapter(new TagAdapter<String>(name) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    SearchView = LayoutInflater.from(ShopSearchAct.this).inflate(R.layout.activity_searchitem,
                            flowlayout, false);
                    Search_text=SearchView.findViewById(R.id.sreach_text);
                    Search_text.setText(s);
                    return SearchView;
                }
            });
        }
    }

    // 判断软键盘是否弹起
    public  boolean isSoftInputShow(Activity activity) {
        // Treats the keyboard as shown when the bottom of the visible frame sits above two thirds
        // of the decor view height. Example: a height of 1800 gives a limit of 1200, so a visible
        // bottom of 1000 returns true and 1750 returns false.
        int screenHeight =getWindow().getDecorView().getHeight();
        // 获取view的可见区域
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public void cleanHistory(){
        // mPref is fetched again from the same "input" file opened in initEventAndData.
        mPref = getSharedPreferences("input",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPref.edit();
        int type = getIntent().getExtras().getInt("type", 1);
        // Removes only the current type's key; the other type's history is kept.
        if (type==1){
            edit.remove("key_search_history_keyword_visiter").commit();
            SharedPreferencesUtil.putString(ShopSearchAct.this,"key_search_history_keyword_visiter", "");
        }else {
            edit.remove("key_search_history_keyword_visiter1").commit();
            SharedPreferencesUtil.putString(ShopSearchAct.this,"key_search_history_keyword_visiter1", "");
        }

        // Clearing name empties the list the current adapter holds. The tag layout is hidden
        // rather than rebuilt.
        name.clear();
        flowlayout.setVisibility(View.GONE);
        showToast("清除搜索历史成功");
    }

    /**
     * Each search builds a fresh fragment. If one already exists, the field is set to null and the
     * method calls itself once, which creates a new instance and replaces whatever myfrag holds.
     * The keyword is passed through the fragment's public Sreachcontent field before the commit,
     * and both branches set the fragment's type field to 1.
     */
    public void showdata(String searchcontent){
        int type = getIntent().getExtras().getInt("type", 1);
        if (type==1) {
            if (mfragment == null) {
                mfragment = new FangkejiluFragment();
                mfragment.Sreachcontent = searchcontent;
                mfragment.type = 1;
                getSupportFragmentManager().beginTransaction().replace(R.id.myfrag, mfragment).commit();
            }else {
                mfragment=null;
                showdata(searchcontent);
            }
        }else {
            if (mfragment1 == null) {
                mfragment1 = new BuyjiluFragment();
                mfragment1.Sreachcontent = searchcontent;
                mfragment1.type = 1;
                getSupportFragmentManager().beginTransaction().replace(R.id.myfrag, mfragment1).commit();
            }else {
                mfragment1=null;
                showdata(searchcontent);
            }
        }

    }
    public void  softgo(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard state, so callers check isSoftInputShow first to
            // make this call hide it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The IME search action follows the same steps as the text_search button: reject blank
        // input, save, hide the keyboard, then show results.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(edit_search.getText().toString().trim())){
                new PromptDialog().showText(ShopSearchAct.this,"搜索内容不能为空！");
                return true;
            }
            save();
            if (isSoftInputShow(ShopSearchAct.this)){
                softgo();
            }
            history_L.setVisibility(View.GONE);
            myfrag.setVisibility(View.VISIBLE);
            showdata(edit_search.getText().toString());

            return true;
        }
        // Every editor action returns true, so all of them are reported as handled.
        return true;
    }
}
