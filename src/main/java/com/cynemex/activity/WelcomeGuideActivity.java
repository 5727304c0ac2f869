/*
 * Shows the texts of the welcome_guide_pages array as swipeable pages, one centered TextView per
 * entry, and reveals the start button only on the last page. Tapping that button stores first_open
 * as true, then opens login when no token is stored, or the main screen otherwise. The page
 * listener and the initial visibility call together keep the button in step with the page on
 * screen.
 */
package com.cynemex.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.StringUtils;

/**
 * 首次打开的引导页（SplashActivity 在 first_open 未存为 true 时打开）。
 * 翻到最后一页点“立即体验”：记下 first_open，然后像 SplashActivity 一样，
 * 已登录进首页，未登录去登录。
 */
public class WelcomeGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        final String[] pages = getResources().getStringArray(R.array.welcome_guide_pages);
        final TextView start = findViewById(R.id.tv_guide_start);
        ViewPager pager = findViewById(R.id.vp_guide);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so identity is
                // the right match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView in instantiateItem; the key object is that same TextView.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                start.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected does not fire for the first page shown, so the starting state is set
        // here: with one entry that page is already the last, and with no entries the button stays
        // hidden.
        start.setVisibility(pages.length == 1 ? View.VISIBLE : View.GONE);
        start.setOnClickListener(v -> {
            SharedPreferencesUtil.putBoolean(this, "first_open", true);
            if (StringUtils.isEmpty(CommonUtils.getToken(this))) {
                CommonUtils.goToLogin(this, true);
            } else {
                CommonUtils.goToMain(this);
            }
        });
    }
}
