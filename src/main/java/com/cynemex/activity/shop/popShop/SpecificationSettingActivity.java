/*
 * Lets the user build a list of specification rows, each with a title and content, and then passes
 * them on to SpecificationSetting2Activity. Rows come from the JSON in the "data" extra, or start
 * as one empty row. They are shown through SpecSettingAdapter, which reports row deletions back
 * through a callback. The add button is hidden once exactly four rows exist. On "next" every row
 * must have a title and content. If the screen was opened with existing data, a dialog chooses
 * between forwarding that original data and the newly edited rows. An EventBus MessageEvent with
 * businessType 6 closes the screen; registration happens in initEventAndData and unregistration in
 * onDestroy.
 */
package com.cynemex.activity.shop.popShop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.R;
import com.cynemex.adapter.SpecSettingAdapter;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.SpecSettingBean;
import com.cynemex.bean.SpecSettingDataBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CustomDialog;
import com.cynemex.view.DG_ListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecificationSettingActivity extends LxBaseActivity implements View.OnClickListener {

    @BindView(R.id.list_content)
    DG_ListView listContent;
    @BindView(R.id.lay_add)
    FrameLayout layAdd;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.lay_add_main)
    LinearLayout layAddMain;


    /**
     * The same list object is handed to the adapter, so addBean and delBean change the adapter's
     * data directly and then only need notifyDataSetChanged. initEventAndData may replace this
     * list with the parsed one, which is why that happens before the adapter is created.
     */
    private List<SpecSettingBean> beanlist = new ArrayList<>();
    private SpecSettingAdapter specSettingAdapter;
    /**
     * Non-null only when the "data" extra held non-empty JSON that parsed to a bean; onClick uses
     * this to decide between showing the dialog and calling openNext directly.
     */
    private SpecSettingDataBean specSettingDataBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering when onDestroy runs before registration in
        // initEventAndData took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        // Any other businessType is ignored; events are delivered on the main thread, so finish()
        // is called there.
        if (event.businessType == 6) {
            finish();
        }

    }


    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // Reading is skipped unless the extras actually contain the "data" key, leaving the field
        // null and the list at its default.
        if (intent != null&&(intent.getExtras()!=null&&intent.getExtras().containsKey("data"))) {
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                specSettingDataBean = JSON.parseObject(data, SpecSettingDataBean.class);
                SpecSettingDataBean specSettingDataBean2 = JSON.parseObject(data, SpecSettingDataBean.class);
                if (specSettingDataBean2 != null) {
                    if (specSettingDataBean2.beanlist != null) {
                        beanlist = specSettingDataBean2.beanlist;
                    }
                }
            }

        }
        // An empty or missing list still gets one blank row, so the screen never shows zero rows
        // at start.
        if (beanlist.size() == 0) {
            beanlist.add(new SpecSettingBean());
        }
        // Only a size of exactly four hides the add row. For example, three rows plus one addBean
        // gives four, and the row is hidden; a delBean then brings it back to three and shows it
        // again.
        layAddMain.setVisibility(beanlist.size() == 4 ? View.GONE : View.VISIBLE);
        // Registration here pairs with the isRegistered check in onDestroy and lets onMoonEvent
        // close this screen.
        EventBus.getDefault().register(this);
        setTitle("规格设置");
        layAdd.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        specSettingAdapter = new SpecSettingAdapter(this, beanlist);
        // The adapter reports the row position, and delBean removes that index from the shared
        // list.
        specSettingAdapter.setCusDelClickListener(position -> delBean(position));
        listContent.setAdapter(specSettingAdapter);
    }

    private void addBean() {
        beanlist.add(new SpecSettingBean());
        specSettingAdapter.notifyDataSetChanged();
        layAddMain.setVisibility(beanlist.size() == 4 ? View.GONE : View.VISIBLE);
    }

    private void delBean(int position) {
        beanlist.remove(position);
        specSettingAdapter.notifyDataSetChanged();
        layAddMain.setVisibility(beanlist.size() == 4 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specification_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_add:
                addBean();
                break;
            case R.id.tv_next:
                // Validation stops at the first failing row. Because the title is checked first, a
                // row with both fields empty produces the "enter the spec name" message rather
                // than the attribute one.
                for (SpecSettingBean temRowDataBean : beanlist) {
                    if (TextUtils.isEmpty(temRowDataBean.title)) {
                        showToast("请输入对应的规格名称");
                        return;
                    }
                    if (TextUtils.isEmpty(temRowDataBean.title) || TextUtils.isEmpty(temRowDataBean.content)) {
                        showToast("请输入对应的规格属性");
                        return;
                    }
                }
                if (specSettingDataBean != null) {
                    showSpecSettingEditPop();
                } else {
                    openNext();
                }
                break;
            default:
                break;
        }
    }

    private void openNext() {
        Intent intent = new Intent(this, SpecificationSetting2Activity.class);
        // This local bean shadows the field and carries only the current rows. It is serialized
        // under the same "data" key that initEventAndData reads.
        SpecSettingDataBean specSettingDataBean = new SpecSettingDataBean();
        specSettingDataBean.beanlist = beanlist;
        intent.putExtra("data", JSON.toJSONString(specSettingDataBean));
        startActivity(intent);
    }

    private void showSpecSettingEditPop() {
        // The activity is held in a local so the first dialog listener can use it as the Intent
        // context.
        SpecificationSettingActivity that = this;
        // The first listener forwards the bean parsed at start-up, not the edited rows; the second
        // sends the current rows through openNext.
        CustomDialog.showDialog(this, null, getString(R.string.spec_setting_edit2), "否", "是", view -> {
            Intent intent = new Intent(that, SpecificationSetting2Activity.class);
            intent.putExtra("data", JSON.toJSONString(specSettingDataBean));
            startActivity(intent);
        }, view -> {
            openNext();
        });
    }
}
