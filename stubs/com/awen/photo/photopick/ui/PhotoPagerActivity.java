package com.awen.photo.photopick.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.awen.photo.photopick.bean.PhotoPagerBean;
import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;

/**
 * Stand-in for awen photo's PhotoPagerActivity: a pager of the big image urls loaded with Glide,
 * with a page indicator; a tap on an image closes it. Subclasses lay their own view over the
 * pager through setCustomView and find its views in init.
 */
public class PhotoPagerActivity extends Activity implements ViewPager.OnPageChangeListener {
    protected PhotoPagerBean photoPagerBean;
    protected int currentPosition;
    private FrameLayout root;
    private ViewPager viewPager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoPagerBean = (PhotoPagerBean) getIntent().getSerializableExtra(PhotoPagerConfig.EXTRA_PAGER_BEAN);
        if (photoPagerBean == null) {
            photoPagerBean = new PhotoPagerBean();
        }
        currentPosition = photoPagerBean.getPagePosition();
        root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);
        setCustomView(0);
        init();
    }

    /** Lays the given layout over the pager; 0 lays nothing. */
    protected void setCustomView(int customLayout) {
        if (customLayout != 0) {
            LayoutInflater.from(this).inflate(customLayout, root, true);
        }
    }

    protected void init() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoPagerBean.getBigImgUrls().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Images load with Glide in this stub, whereas awen photo's pager loads them with
                // Fresco.
                Glide.with(PhotoPagerActivity.this).load(photoPagerBean.getBigImgUrls().get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.addOnPageChangeListener(this);
        showIndicator();
    }

    protected void setIndicatorVisibility(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        showIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void showIndicator() {
        indicator.setText((currentPosition + 1) + "/" + photoPagerBean.getBigImgUrls().size());
    }
}
