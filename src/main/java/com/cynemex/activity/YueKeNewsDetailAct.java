/*
 * Shows a fixed news-detail page: it sets the page title and loads one remote image into the
 * layout's ImageView.
 */
package com.cynemex.activity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;

public class YueKeNewsDetailAct extends LxBaseActivity {

    private ImageView detailimage;


    @Override
    protected void initEventAndData() {
        setTitle("悦客优品");
        detailimage=findViewById(R.id.news_detailimage);
        // Glide caches the image on disk and scales it to fit inside the view.
        Glide.with(this).load("https://static.mall.example/img/activity/news_detail.jpg").diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(detailimage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsdetail;
    }
}
