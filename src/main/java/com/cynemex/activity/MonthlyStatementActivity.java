/*
 * Shows monthly statements as ViewPager pages, one page per month entry returned by the
 * MONTHLYSTATISTICS request, with a bar view above that shows the income figures of the selected
 * page. lazyLoad sends the page and pageSize; onSuccess reverses the list and hands it to the
 * adapter, which builds the pages. It then shows the first entry's figures and calls
 * setIsLoadChildMethod(true). Pull-to-refresh and load-more do not reload this activity's list:
 * they act on the page fragment currently shown, resetting or advancing its page counter and
 * calling its own lazyLoad.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynemex.R;
import com.cynemex.activity.certification.WCertificationAct;
import com.cynemex.adapter.MonthlyStatementPagerAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.CustomActivity;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.MonthlyBean;
import com.cynemex.fragment.MonthlyStatementFragment;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.view.MonthlyBarView;
import com.cynemex.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MonthlyStatementActivity extends CustomActivity implements OnSwipeRefreshListener {
    /**
     * Handed to the adapter at construction; the pages themselves are supplied later through
     * adapter.setData in onSuccess.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPager mViewPage;
    private MonthlyStatementPagerAdapter adapter;
    private MonthlyBarView barView;
    /**
     * Last successful response, kept so onPageSelected can look up figures by page position; stays
     * null until the first response arrives.
     */
    private MonthlyBean bean;
    private TitleView titleView;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        setStatusBar(R.color.white);
        setTitle("月结历史账单");
        mViewPage = findViewById(R.id.mViewPage);
        showMenuBar(R.layout.view_monthly_bar_view);
        barView = findViewById(R.id.barView);
        adapter = new MonthlyStatementPagerAdapter(getSupportFragmentManager(), this, mFragmentList);
        mViewPage.setAdapter(adapter);
        barView.setViewPage(mViewPage);
        titleView = getMainTitle();
        // A missing "type" extra defaults to 0, so it selects the first label, the same as an
        // explicit 0.
        if (getIntent().getIntExtra("type", 0) == 0)
            titleView.setRightText("修改实名认证");
        else
            titleView.setRightText("申请实名认证");
        // The right-hand text is laid out and given a click handler but starts hidden, so it only
        // reacts once something makes it visible.
        titleView.getRightView().setVisibility(View.INVISIBLE);
        titleView.getRightView().setOnClickListener(view -> {
            Intent intent = new Intent(getThis(), WCertificationAct.class);
            // Passes the current shared Constants.FUZHONGshiming value on as the certification
            // screen's "type" extra.
            intent.putExtra("type", Constants.FUZHONGshiming);
            startActivity(intent);
        });
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes bean's list in the reversed order the adapter received, so
                // page N and entry N describe the same month.
                barView.setIncomePrice("¥" + bean.getData().get(position).getReturnedData(),
                        "¥" + bean.getData().get(position).getTotalAmountRebate(),
                        "" + bean.getData().get(position).getTotalGoldRebate());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike initView, this reads the shared constant rather than the intent extra, so the
        // label follows whatever value that constant holds at each resume.
        if (Constants.FUZHONGshiming == 0)
            titleView.setRightText("修改实名认证");
        else
            titleView.setRightText("申请实名认证");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_statement;
    }

    @Override
    protected void lazyLoad() {
        setParams("page", "" + getPage()).
                setParams("pageSize", "" + getPageNum());
        // getThis() is passed as the callback, so the response comes back through onSuccess below.
        Controller2.getMyData(getThis(), Constants.MONTHLYSTATISTICS, getParams_2(), MonthlyBean.class, getThis());
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof MonthlyBean) {
            bean = (MonthlyBean) o;
            if (bean.status == CODE_200) {
                // Reversing in place before setData keeps the adapter and onPageSelected on one
                // order; a list [A, B, C] becomes [C, B, A], and page 0 shows C.
                Collections.reverse(bean.getData());
                adapter.setData(bean.getData());
                // A limit equal to the entry count keeps every month's page alive instead of
                // recreating it when swiped away.
                mViewPage.setOffscreenPageLimit(bean.getData().size());
                // An empty list creates no pages, so the bar keeps its previous figures rather
                // than reading entry 0.
                if (!bean.getData().isEmpty())
                    barView.setIncomePrice("¥" + bean.getData().get(0).getReturnedData(),
                            "¥" + bean.getData().get(0).getTotalAmountRebate(),
                            "" + bean.getData().get(0).getTotalGoldRebate());
                setIsLoadChildMethod(true);
            } else {
                // Any status other than 200 is handed to openLogin along with the response.
                openLogin(bean);
            }
        }
    }

    @Override
    protected void childRefresh() {
        // Resetting to page 1 makes the fragment's lazyLoad fetch its first page again.
        getCurRefreshFragment().page = 1;
        getCurRefreshFragment().lazyLoad();
    }

    @Override
    protected void childLoadMore() {
        // Advances the fragment's own page counter, so each month page pages independently of the
        // others.
        getCurRefreshFragment().page++;
        getCurRefreshFragment().lazyLoad();
    }

    private MonthlyStatementFragment getCurRefreshFragment(){
        // The cast holds only while the adapter's current fragment is a MonthlyStatementFragment.
        return (MonthlyStatementFragment) adapter.getCurrentFragment();
    }



    @Override
    public void onRefreshing() {
    }

    @Override
    public void onRefreshFinish() {
        // Closes the refresh indicator once the child fragment reports that its refresh has
        // finished.
        super.closeRefresh();
    }
}
