/*
 * forResult puts the picker settings into static fields of PictureSelector, which
 * obtainMultipleResult reads later, and then starts the system ACTION_GET_CONTENT picker.
 * PictureSelector itself opens its own gallery screen, which applies these settings and enforces
 * the selection limits.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.2.x's PictureSelectionModel: the picker's builder. The system
 * picker has no crop, compression or styling, so those settings are accepted and not used.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) {
            this.selectionMedia = new ArrayList<>(selectionMedia);
        }
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.mimeType = mimeType;
        PictureSelector.selectionMode = selectionMode;
        PictureSelector.maxSelectNum = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        PictureSelector.selected = selectionMedia;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker does not enforce maxSelectNum; obtainMultipleResult drops the surplus
        // afterwards.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PictureSelector.maxSelectNum > 1);
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
