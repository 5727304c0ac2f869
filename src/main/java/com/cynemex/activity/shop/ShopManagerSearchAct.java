/*
 * Search screen for the shop-manager list: a search box, a tag cloud of up to ten recent keywords,
 * and a container that hosts a RearchShopManagerFragment with the results. The keywords are kept
 * in the "input" SharedPreferences file as one comma-joined string. A search from the button or
 * the keyboard's search action runs save() and then showdata(); a tapped history tag runs only
 * showdata(). history_L and myfrag are switched as a pair, so either the history panel or the
 * results container shows. The text watcher switches back to history whenever the box becomes
 * empty.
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
import com.cynemex.fragment.RearchShopManagerFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.SharedPreferencesUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopManagerSearchAct extends LxBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private SharedPreferences mPref;
    private ImageView back_image;
    private LinearLayout history_L;
    private FrameLayout myfrag;
    private EditText edit_search;
    private TextView text_search;
    private ImageView delate_image;
    private ImageView clean;
    private RearchShopManagerFragment mfragment;
    private TagFlowLayout flowlayout;
    private View SearchView;
    private TextView Search_text;
    private ShareBean shareBean;
    /**
     * In-memory history, newest first; the tag adapter is built over this list, and save() and
     * cleanHistory() change it along with the stored string.
     */
    private ArrayList<String> name = new ArrayList<String>();

    /**
     * Only afterTextChanged acts: one or more characters show the clear icon, and an empty box
     * hides it and brings back the history panel. This also covers setText("") from the clean
     * button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (edit_search.getEditableText().length() >= 1) {
                clean.setVisibility(View.VISIBLE);
            } else {
                clean.setVisibility(View.GONE);
                history_L.setVisibility(View.VISIBLE);
                myfrag.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_search;
    }


    @Override
    protected void initEventAndData() {
        history_L = (LinearLayout) findViewById(R.id.history_L);
        myfrag = (FrameLayout) findViewById(R.id.myfrag);
        mPref = this.getSharedPreferences("input", Context.MODE_PRIVATE);
        back_image = (ImageView) findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        text_search = (TextView) findViewById(R.id.text_search);
        text_search.setOnClickListener(this);
        edit_search = (EditText) findViewById(R.id.edit_search);
        edit_search.setHint("用户昵称/用户ID/手机号");
        delate_image = (ImageView) findViewById(R.id.delate_image);
        delate_image.setOnClickListener(this);
        flowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);


        clean = (ImageView) findViewById(R.id.clean);
        clean.setOnClickListener(this);
        // Starts hidden because the box starts empty and the watcher only runs on later edits.
        clean.setVisibility(View.GONE);
        edit_search.addTextChangedListener(textWatcher);
        edit_search.setOnEditorActionListener(this);



        //读取历史数据
        String SearchHistory = mPref.getString("key_search_history_keyword_shopmanager", "");
        // Splitting an empty string would give one empty tag, so it is skipped; String.split also
        // drops trailing empty parts, so a stored "abc," reads back as the single entry "abc".
        if(!TextUtils.isEmpty(SearchHistory)){
           ArrayList<String> arrayList = new ArrayList<>();
            for (String string : SearchHistory.split(",")) {
                arrayList.add(string);
            }
           name =arrayList;
        }


        if (name.size() > 0) {
            flowlayout.setVisibility(View.VISIBLE);
        } else {
            flowlayout.setVisibility(View.GONE);
        }

        // Each tag is inflated from activity_searchitem and shows one keyword; SearchView and
        // Search_text are only scratch fields for this callback.
        flowlayout.setAdapter(new TagAdapter<String>(name) {

            @Override
            public View getView(FlowLayout parent, int position, String item) {
                SearchView = LayoutInflater.from(ShopManagerSearchAct.this).inflate(R.layout.activity_searchitem, flowlayout, false);
                Search_text = (TextView) SearchView.findViewById(R.id.sreach_text);
                Search_text.setText(item);


                return SearchView;
            }

        });

        // A tapped tag fills the box and searches at once without calling save(), so the history
        // order stays the same; returning true consumes the click.
        flowlayout.setOnTagClickListener((view, position, parent) -> {

            history_L.setVisibility(View.GONE);
            myfrag.setVisibility(View.VISIBLE);
            edit_search.setText(name.get(position));
            edit_search.clearFocus();
            showdata(name.get(position));
            return true;
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // softgo() toggles the keyboard, so it is called only when isSoftInputShow()
                // reports it open; otherwise the toggle would open it.
                if (isSoftInputShow(this)) {
                    softgo();
                }
                finish();
                break;
            case R.id.text_search:
                // Whitespace-only input counts as empty and shows a prompt instead of searching.
                if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                    new PromptDialog().showText(this, "搜索内容不能为空！");
                } else {
                    // save() stores the trimmed text, while showdata() below is given the text as
                    // typed, untrimmed.
                    save();
                    if (isSoftInputShow(this)) {
                        softgo();
                    }
                    history_L.setVisibility(View.GONE);
                    myfrag.setVisibility(View.VISIBLE);

                    showdata(edit_search.getText().toString());
                }

                break;
            case R.id.clean:
                edit_search.setText("");
                history_L.setVisibility(View.VISIBLE);
                myfrag.setVisibility(View.GONE);
                break;
            case R.id.delate_image:
                cleanHistory();
                break;
        }
    }
    /**
     * 实现当点击输入法和edittext以外的区域，软键盘消失的功能
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event still goes on to super, so the tap reaches
        // its target view as well.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Null focus or focus on a non-EditText never hides the keyboard. The view's window
        // location is compared with the event's window-relative x and y, with strict edges.
        // Example: an EditText at left 40, top 200, 600 wide and 100 high keeps the keyboard for a
        // touch at (300, 250) and hides it for (300, 320).
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText区域
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as from a detached view, is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService
                    (INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Puts the trimmed box text at the front of the history unless it is empty or already present
     * (exact equals), keeping at most ten entries in both the stored string and name.
     */
    public void save() {
        String content = edit_search.getText().toString().trim();
        String Strhistory = mPref.getString("key_search_history_keyword_shopmanager", "");//获取SP中保存的值

        boolean isDisplay = true;
        for (int i = 0; i < name.size(); i++) {
            if (name.get(i).equals(content)) {//判断已存储的数据中是否有输入的内容，没有继续下一步操作，有了不再处理
                isDisplay = false;
            }
        }
        if (!TextUtils.isEmpty(content) && isDisplay) {//判断输入框中的内容及遍历到末尾还是没有遍历到相匹配的值不为空，则进入
            // At ten or more entries the stored string is split again, the new keyword is put
            // first, and only the first ten are joined, which drops the oldest. Example:
            // "k1,…,k10" plus "new" becomes "new,k1,…,k9". With eleven items, index 10 is never
            // reached, so the result ends with a comma that split() drops on reading.
            if (name.size() >= 10) {//判断保存的条数是否大于10，大于10，则进行一下操作，否则小于十条，则执行else就可以
                StringBuilder builder = new StringBuilder();
                // Only the ends are trimmed before splitting, so stored keywords keep their inner
                // spaces.
                String trimmedHistory = Strhistory.trim();
                List<String> strings = new ArrayList<String>();//将保存到数组string中的数据添加到list中
                Collections.addAll(strings, trimmedHistory.split(","));
                strings.add(0, content);//添加当前输入的内容到list集合中
                for (int i = 0; i < 10; i++) {
                    if (i == strings.size() - 1) {//判断是否到集合的最后一位，是最后一位，则输入之后不加“，”号
                        builder.append(strings.get(i));
                    } else {//不是集合的最后一位，则在每条数据的后面加上一个‘，’号
                        builder.append(strings.get(i));
                        builder.append(",");
                    }
                }
                SharedPreferences.Editor editor = mPref.edit();//输入键值对
                /**
                 *将获取过来的值放入文件
                 */
                editor.putString("key_search_history_keyword_shopmanager", builder.toString());
                editor.commit();//提交修改
                SharedPreferencesUtil.putString(this, "key_search_history_keyword_shopmanager", builder.toString());
                name.add(0, content);//将当前内容插入链表的第一条
                // Cuts name back to its first ten entries so it matches the stored string.
                name.subList(10, name.size()).clear();
            } else {//小于10条，直接将输入框中的内容添加到SP中
                SharedPreferences.Editor editor = mPref.edit();//输入键值对
                // Prepends to the raw stored string; for an empty history this stores "abc,",
                // which reads back as one entry.
                editor.putString("key_search_history_keyword_shopmanager", content + "," + Strhistory);
                editor.commit();//提交修改
                SharedPreferencesUtil.putString(this, "key_search_history_keyword_shopmanager", content + "," + Strhistory);
                name.add(0, content);
            }
            //刷新历史记录标签
            flowlayout.setVisibility(View.VISIBLE);
            // A new adapter is set so the tag cloud redraws with the new first entry.
            flowlayout.setAdapter(new TagAdapter<String>(name) {
                @Override
                public View getView(FlowLayout parent, int position, String item) {
                    SearchView = LayoutInflater.from(ShopManagerSearchAct.this).inflate(R.layout.activity_searchitem, flowlayout, false);
                    Search_text = (TextView) SearchView.findViewById(R.id.sreach_text);
                    Search_text.setText(item);
                    return SearchView;
                }
            });

        }
    }

    /*
     * 监听是否显示输入法
     */
    public boolean isSoftInputShow(Activity context) {
        // The keyboard counts as open when the visible frame's bottom lies above two thirds of the
        // decor view's height. Example: a height of 1800 gives 1200; a visible bottom of 1000
        // returns true and 1750 returns false.
        View root = getWindow().getDecorView();//decodeView 为activity最外层的view
        int screenHeight = root.getHeight();//screenHeight 为屏幕高,虚拟导航键也高度也包括
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);//可见区域，bottom 为可见区域的底部
        //输入法高度>屏高/3  为阈值,当然也可以用其他方式
        if (screenHeight * 2 / 3 > rect.bottom) {
            return true;
        }
        return false;
    }

    //切换输入法显示状态
    public void softgo() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //清除所有搜索历史
    public void cleanHistory() {
        // commit() writes the removal at once; the tag cloud is hidden rather than given a new
        // adapter.
        mPref = this.getSharedPreferences("input", Context.MODE_PRIVATE);
        mPref.edit().remove("key_search_history_keyword_shopmanager").commit();
        SharedPreferencesUtil.putString(this, "key_search_history_keyword_shopmanager", "");
        name.clear();
        flowlayout.setVisibility(View.GONE);
        showToast("清除搜索历史成功");
    }

    public void showdata( String content) {
        // Always commits a fresh fragment: an existing one is dropped and the method calls itself
        // once, now taking the null branch. Sreachcontent is set before the replace so the
        // fragment has the keyword when it starts.
        if (mfragment == null) {
            mfragment = new RearchShopManagerFragment();
            mfragment.Sreachcontent = content;
            getSupportFragmentManager().beginTransaction().replace(R.id.myfrag, mfragment).commit();// 用新的fragment替换当前内容
        }else {
            mfragment = null;
            showdata( content);
        }
    }


    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        // Only IME_ACTION_SEARCH searches, with the same steps as the search button; true is
        // returned for every action, so other editor actions are consumed too.
        if (i == EditorInfo.IME_ACTION_SEARCH) {


            if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                new PromptDialog().showText(this, "搜索内容不能为空！");
            } else {
                save();
                if (isSoftInputShow(this)) {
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
