package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.2.x. forResult opens the system's picker (ACTION_GET_CONTENT for
 * pictures or videos) for the caller's request code; obtainMultipleResult turns the picked content
 * uris into LocalMedia, after the ones already selected when several may be picked.
 */
public final class PictureSelector {
    static int mimeType;
    static int selectionMode = PictureConfig.MULTIPLE;
    static int maxSelectNum = 9;
    static List<LocalMedia> selected = new ArrayList<>();
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (selectionMode == PictureConfig.MULTIPLE) {
            result.addAll(selected);
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (uri != null && result.size() < maxSelectNum) {
                result.add(new LocalMedia(uri.toString(), mimeType));
            }
        }
        return result;
    }
}
