package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.Intent;

import com.awen.photo.photopick.bean.PhotoPagerBean;
import com.awen.photo.photopick.ui.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for awen photo's PhotoPagerConfig: builds the pager's bean and opens the pager. */
public class PhotoPagerConfig {
    public static final String EXTRA_PAGER_BEAN = "extra_pager_bean";

    public static class Builder {
        private final Activity activity;
        private final Class<?> clazz;
        private final PhotoPagerBean bean = new PhotoPagerBean();

        public Builder(Activity activity) {
            this(activity, PhotoPagerActivity.class);
        }

        public Builder(Activity activity, Class<?> clazz) {
            this.activity = activity;
            this.clazz = clazz;
        }

        public Builder setBigImageUrls(List<String> urls) {
            bean.setBigImgUrls(new ArrayList<>(urls));
            return this;
        }

        public Builder setPosition(int position) {
            bean.setPagePosition(position);
            return this;
        }

        public Builder setSavaImage(boolean saveImage) {
            // The flag is ignored in this stub; awen photo keeps it to offer saving the shown
            // image.
            return this;
        }

        public Builder setOpenDownAnimate(boolean openDownAnimate) {
            return this;
        }

        public void build() {
            Intent intent = new Intent(activity, clazz);
            intent.putExtra(EXTRA_PAGER_BEAN, bean);
            activity.startActivity(intent);
        }
    }
}
