/*
 * Saves the face-beauty settings held in public fields of a BeautyControlView and restores them
 * later, using a BeautyBean stored through SharedPreferencesUtil under the key "beauty".
 * saveBeauty and setBeauty copy the same sixteen fields in opposite directions, so a new setting
 * has to be added to both methods and to BeautyBean, or it will be saved but never restored, or
 * the other way round.
 */
package com.cynemex.utils;

import android.content.Context;

import com.faceunity.beautycontrolview.BeautyControlView;
import com.cynemex.bean.BeautyBean;

public class SaveBeauty {

    /**
     * Builds a fresh bean on each call and overwrites any earlier snapshot under "beauty"; only
     * the latest save survives.
     */
    public static void saveBeauty(Context context, BeautyControlView mBeautyControlView) {
        BeautyBean beautyBean = new BeautyBean();
        beautyBean.setmBeautyTeethLevel(mBeautyControlView.mBeautyTeethLevel);
        //磨皮
        beautyBean.setmFaceBeautyALLBlurLevel(mBeautyControlView.mFaceBeautyALLBlurLevel);
        beautyBean.setmFaceBeautyType(mBeautyControlView.mFaceBeautyType);
        beautyBean.setmFaceBeautyBlurLevel(mBeautyControlView.mFaceBeautyBlurLevel);
        beautyBean.setmFaceBeautyColorLevel(mBeautyControlView.mFaceBeautyColorLevel);
        beautyBean.setmFaceBeautyRedLevel(mBeautyControlView.mFaceBeautyRedLevel);
        //亮眼
        beautyBean.setmBrightEyesLevel(mBeautyControlView.mBrightEyesLevel);
        beautyBean.setmFaceBeautyFaceShape(mBeautyControlView.mFaceBeautyFaceShape);
        beautyBean.setmFaceBeautyEnlargeEye(mBeautyControlView.mFaceBeautyEnlargeEye);
        beautyBean.setmFaceBeautyCheekThin(mBeautyControlView.mFaceBeautyCheekThin);
        beautyBean.setmFaceBeautyEnlargeEye_old(mBeautyControlView.mFaceBeautyEnlargeEye_old);
        beautyBean.setmFaceBeautyCheekThin_old(mBeautyControlView.mFaceBeautyCheekThin_old);
        beautyBean.setmChinLevel(mBeautyControlView.mChinLevel);
        beautyBean.setmForeheadLevel(mBeautyControlView.mForeheadLevel);
        beautyBean.setmThinNoseLevel(mBeautyControlView.mThinNoseLevel);
        beautyBean.setmMouthShape(mBeautyControlView.mMouthShape);
        // Throws IllegalArgumentException if BeautyBean is not Serializable or cannot be
        // serialized.
        SharedPreferencesUtil.putBean(context, "beauty", beautyBean);
    }

    /**
     * Nothing is written back to the view's fields unless a snapshot can be read, so the view
     * keeps its current values on first run.
     */
    public static void setBeauty(Context context, BeautyControlView mBeautyControlView) {
        // getBean returns null when the key is missing or the stored bytes can't be read back. The
        // cast throws ClassCastException if the key holds some other serialized type.
        BeautyBean beautyBean = (BeautyBean) SharedPreferencesUtil.getBean(context, "beauty");
        // A null bean leaves all sixteen fields untouched, so there is no partial restore.
        if (beautyBean != null) {
            mBeautyControlView.mBeautyTeethLevel = beautyBean.getmBeautyTeethLevel();
            //磨皮
            mBeautyControlView.mFaceBeautyALLBlurLevel = beautyBean.getmFaceBeautyALLBlurLevel();
            mBeautyControlView.mFaceBeautyType = beautyBean.getmFaceBeautyType();
            mBeautyControlView.mFaceBeautyBlurLevel = beautyBean.getmFaceBeautyBlurLevel();
            mBeautyControlView.mFaceBeautyColorLevel = beautyBean.getmFaceBeautyColorLevel();
            mBeautyControlView.mFaceBeautyRedLevel = beautyBean.getmFaceBeautyRedLevel();
            //亮眼
            mBeautyControlView.mBrightEyesLevel = beautyBean.getmBrightEyesLevel();
            mBeautyControlView.mFaceBeautyFaceShape = beautyBean.getmFaceBeautyFaceShape();
            mBeautyControlView.mFaceBeautyEnlargeEye = beautyBean.getmFaceBeautyEnlargeEye();
            mBeautyControlView.mFaceBeautyCheekThin = beautyBean.getmFaceBeautyCheekThin();
            mBeautyControlView.mFaceBeautyEnlargeEye_old = beautyBean.getmFaceBeautyEnlargeEye_old();
            mBeautyControlView.mFaceBeautyCheekThin_old = beautyBean.getmFaceBeautyCheekThin_old();
            mBeautyControlView.mChinLevel = beautyBean.getmChinLevel();
            mBeautyControlView.mForeheadLevel = beautyBean.getmForeheadLevel();
            mBeautyControlView.mThinNoseLevel = beautyBean.getmThinNoseLevel();
            mBeautyControlView.mMouthShape = beautyBean.getmMouthShape();
        }
    }
}
