/*
 * Runs the search screen, which shows the user's recent search terms and a list of hot terms
 * fetched from the server, and starts a search from any of them. The recent terms live in two
 * places: the `name` list behind the history tags, and one comma-joined string under
 * key_search_history_keyword in the "input" preferences file. save() and cleanHistory() keep both
 * places matching. The hot terms arrive through the RetrofitListener callbacks after GetHot().
 * Every search ends in goSecond(), which builds the query and share data and hands them to
 * CommonUtils.goNewSecondaryPageAct.
 */
package com.cynemex.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.base.ActivityHelper;
import com.cynemex.base.Constants;
import com.cynemex.bean.HotSreachBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ShareBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.SharedPreferencesUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private ImageView back_image, delate_image;
    private TextView Search_text;
    private View SearchView;
    private EditText edit_search;
    private TextView text_search;
    private TagFlowLayout flowlayout;
    /**
     * Holds the most recent term first and at most ten terms once the cap in save() applies.
     * save() and cleanHistory() change this list in place with add and clear. It is never replaced
     * after the adapter is created.
     */
    private ArrayList<String> name = new ArrayList<String>();//本地的历史记录
    private SharedPreferences mPref;//创建一个SharedPreferences对象
    private ShareBean shareBean;
    private HotSreachBean hotbean;
    /**
     * Filled in onSuccess() in the same order as hotbean's data, so a tag's position picks both
     * its word here and its item in hotbean.
     */
    private ArrayList<String> hotname = new ArrayList<String>();
    private TagFlowLayout hot_id_flowlayout;//热搜的
    /**
     * Container for the whole hot-search section. It is shown only when the hot-search response
     * has at least one item.
     */
    private RelativeLayout hot_R;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData() {

        mPref = this.getSharedPreferences("input", Context.MODE_PRIVATE);
        back_image = (ImageView) findViewById(R.id.back_image);
        hot_R = (RelativeLayout) findViewById(R.id.hot_R);
        back_image.setOnClickListener(this);
        text_search = (TextView) findViewById(R.id.text_search);
        text_search.setOnClickListener(this);
        edit_search = (EditText) findViewById(R.id.edit_search);
        delate_image = (ImageView) findViewById(R.id.delate_image);
        delate_image.setOnClickListener(this);
        flowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        hot_id_flowlayout = (TagFlowLayout) findViewById(R.id.hot_id_flowlayout);
        // The stored history is one string such as "k,b,a", newest first. An empty or missing
        // value leaves `name` as the empty list it started with.
        String history = mPref.getString("key_search_history_keyword", "");
        if (!TextUtils.isEmpty(history)) {
            ArrayList<String> list = new ArrayList<String>();
            String[] value = history.split(",");
            for (String str : value) {
                list.add(str);
            }
            name = list;
        }
        // With no history, the history tag area is hidden until save() adds the first term.
        if (name.size() > 0) {
            flowlayout.setVisibility(View.VISIBLE);
        } else {
            flowlayout.setVisibility(View.GONE);
        }
        // Each tag is inflated from activity_searchitem. The shared SearchView and Search_text
        // fields are overwritten on every call, so they only ever point at the last tag drawn.
        flowlayout.setAdapter(new TagAdapter<String>(name) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                SearchView = LayoutInflater.from(SearchAct.this).inflate(R.layout.activity_searchitem, flowlayout, false);
                Search_text = (TextView) SearchView.findViewById(R.id.sreach_text);
                Search_text.setText(s);
                return SearchView;
            }
        });
        flowlayout.setOnTagClickListener(
                (view, position, parent) -> {
                    // save() and cleanHistory() redraw the tags from `name`; the bounds check only
                    // guards a tap on a tag that is no longer in it.
                    if (name != null && position < name.size()) {
                        edit_search.setText(name.get(position));
                        goSecond(true);
                    }
                    return true;
                });
        // Hot tags exist only after onSuccess() has set hotbean and attached this layout's
        // adapter, so hotbean is set whenever a tag can be tapped.
        hot_id_flowlayout.setOnTagClickListener(
                (view, position, parent) -> {
                    // Search type 0 runs a text search with the hot word. Any other type opens a
                    // target page from the item's link type and target id. In both cases nothing
                    // is added to the history.
                    if (hotbean.getData().get(position).getSearchType() == 0) {
                        edit_search.setText(hotname.get(position));
                        goSecond(true);
                    } else {
                        String hotType = hotbean.getData().get(position).getLinkType();
                        String id = hotbean.getData().get(position).getTargetId();
                        ActivityHelper.advertisingToActivity(mActivity, hotType, id);
                    }
                    return true;
                });


        // The history is shown at once from preferences, while the hot section fills in only when
        // the response reaches onSuccess().
        GetHot();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.text_search://搜索
                // Surrounding spaces are trimmed, so a field with only spaces counts as empty and
                // shows the prompt instead of searching.
                String search_text = edit_search.getText().toString().trim();
                if (TextUtils.isEmpty(search_text)) {
                    new PromptDialog().showText(this, "搜索内容不能为空！");
                    return;
                }
                // Only this path records a term. History and hot-tag taps search without calling
                // save(). Searches from this button pass false to goSecond(), while tag taps pass
                // true.
                save();
                goSecond(false);
                break;
            case R.id.delate_image:
                cleanHistory();
                break;
        }
    }

    /**
     * 将搜索过的信息列表存储
     */
    public void save() {
        // 获取输入的语句
        String keyword = edit_search.getText().toString().trim();
        // 获取保存文件
        String text = mPref.getString("key_search_history_keyword", "");
        // 判断name的集合中是否有重复的搜索记录保存
        boolean isNew = true;
        // The duplicate check is an exact, case-sensitive match against the in-memory list. A term
        // already present is neither moved to the front nor stored again.
        for (int i = 0; i < name.size(); i++) {
            if (name.get(i).equals(keyword)) {
                isNew = false;
            }
        }
        // 判断keyword是否为空,名字是否有重复
        if (!TextUtils.isEmpty(keyword) && isNew) {
            // 判断name集合的长度
            if (name.size() >= 10) {
                // Example with ten stored terms "j1,…,j10" and keyword "k": strings becomes [k, j1
                // … j10], eleven entries. The loop keeps the first ten, so j10, the oldest term,
                // is dropped.
                StringBuilder builder = new StringBuilder();
                // 对text中的空格字符串进行过滤
                text = text.trim();
                // String类型转换成ArrayList
                List<String> strings = new ArrayList<String>();
                Collections.addAll(strings, text.split(","));
                // 将keyword放到strings索引为0的地方
                strings.add(0, keyword);
                // The loop runs to ten while strings has eleven entries in the example, so the
                // last-item test never matches. A comma follows every term, giving "k,j1,…,j9,".
                for (int i = 0; i < 10; i++) {
                    if (i == strings.size() - 1) {
                        builder.append(strings.get(i));
                    } else {
                        builder.append(strings.get(i));
                        builder.append(",");
                    }
                }
                // 利用一个SharedPreferences对象的换文件
                SharedPreferences.Editor edit = mPref.edit();
                edit.putString("key_search_history_keyword", builder.toString());
                edit.commit();
                SharedPreferencesUtil.putString(this, "key_search_history_keyword", builder.toString());
                // In memory the list is rebuilt from the stored string, so both hold the same
                // terms in the same order.
                name.clear();
                // String.split drops trailing empty strings, so the trailing comma adds no empty
                // entry, and `name` again holds exactly ten terms.
                Collections.addAll(name, builder.toString().split(","));
            } else {
                SharedPreferences.Editor edit = mPref.edit();
                // On the very first search the stored text is empty, so "k," is written. Both the
                // split at start-up and the one in save() read that back as the single term "k".
                edit.putString("key_search_history_keyword", keyword + "," + text);
                edit.commit();
                // 利用一个SharedPreferences对象的换文件
                SharedPreferencesUtil.putString(this, "key_search_history_keyword", keyword + "," + text);
                // In memory the term goes in front too, as in the stored string.
                name.add(0, keyword);
            }
            flowlayout.setVisibility(View.VISIBLE);
            // The tag area is shown here because it may have been hidden while the history was
            // empty.
            flowlayout.getAdapter().notifyDataChanged();
        }

    }

    /**
     * 清除历史记录
     */
    public void cleanHistory() {
        // 清除SharedPreferences里面的值
        mPref = this.getSharedPreferences("input", Context.MODE_PRIVATE);
        // commit() writes the removal synchronously before the list and tags are cleared below.
        mPref.edit().remove("key_search_history_keyword").commit();
        // 利用一个SharedPreferences对象的换文件
        SharedPreferencesUtil.putString(this, "key_search_history_keyword", "");
        // 清除listview的每一条记录
        name.clear();
        flowlayout.getAdapter().notifyDataChanged();
        flowlayout.setVisibility(View.GONE);
        showToast("清除搜索历史成功");
    }

    //热搜接口
    private void GetHot() {
        // Passes no parameters and asks for a HotSreachBean. The outcome arrives through this
        // activity's onSuccess(), onError() and closeRefresh().
        Controller2.getMyData(this, Constants.HOTSEARCH, null, HotSreachBean.class, this);
    }

    @Override
    public void closeRefresh() {
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof HotSreachBean) {
            hotbean = (HotSreachBean) result;
            // An empty hot list hides the whole hot section. onError() changes nothing, so a
            // failed request leaves the section as the layout defines it.
            if (hotbean.getData().size() > 0) {
                hot_R.setVisibility(View.VISIBLE);
                for (int i = 0; i < hotbean.getData().size(); i++) {
                    hotname.add(hotbean.getData().get(i).getHotWordName());
                }
                hot_id_flowlayout.setAdapter(new TagAdapter<String>(hotname) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // flowlayout is passed only as the parent for layout parameters.
                        // attachToRoot is false, so the tag is not added to the history area.
                        SearchView = LayoutInflater.from(SearchAct.this).inflate(R.layout.activity_searchitem, flowlayout, false);
                        Search_text = (TextView) SearchView.findViewById(R.id.sreach_text);
                        Search_text.setText(s);
                        // The first three hot words, positions 0 to 2, are drawn in red and the
                        // rest keep the item layout's colour.
                        if (position < 3) {
                            Search_text.setTextColor(getResources().getColor(R.color.color_red));
                        }
                        return SearchView;
                    }
                });

            } else {
                hot_R.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String msg) {
    }


    /**
     * The search term is re-read from the edit field, which every caller sets or checks first. b
     * is passed through unchanged as the fourth argument of goNewSecondaryPageAct.
     */
    private void goSecond(boolean b) {
        String searchValue = edit_search.getText().toString().trim();
        SerializableMap mParams = new SerializableMap();//创建SerializableMap类
        Map<String, Object> map = new HashMap<>();

        // These keys become the request parameters. SecondaryPageActivity later adds page, num and
        // sort keys to the same map.
        map.put("searchCondition", searchValue);//搜索关键字
        map.put("sort", "NORMAL");

        map.put("sortDirection", "DESC");
        mParams.setMap(map);

        String path = "";
        String copyUrl = "";
        // URLEncoder.encode with a charset name declares a checked exception, hence the try. If it
        // were thrown, path would already be set while copyUrl stayed empty.
        try {
            path = "pages/productlist/productlist?userid=<shareId>&searchValue=" + searchValue;
            // URLEncoder uses form encoding: "red shoe" becomes "red+shoe", and Chinese text
            // becomes %-escaped UTF-8 bytes. path, by contrast, carries the raw term.
            copyUrl = Constants.viewmhome + "/searchResult?condition=" + URLEncoder.encode(searchValue, "UTF-8") + "&userid=<shareId>";
        } catch (Exception e) {
            e.printStackTrace();
        }
        shareBean = new ShareBean("", "", "", "", path, "", false);
        shareBean.setCopyUrl(copyUrl);
        CommonUtils.goNewSecondaryPageAct(this, Constants.GETSEARCH, mParams, shareBean, b, "搜索结果");
    }
}
