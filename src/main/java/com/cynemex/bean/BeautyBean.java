/*
 * Holds a set of float beauty and face-shape levels as one mutable Serializable value, each with a
 * default. Every getter returns its field unchanged. Every setter overwrites only its own field,
 * with no range check, clamping or link to any other field. No serialVersionUID is declared, so
 * Java derives one from the class shape. Adding, removing or retyping a field therefore stops
 * instances serialized before the change from deserializing.
 */
package com.cynemex.bean;

import java.io.Serializable;

/**
 * A new instance reports these defaults until a setter runs. None of the fields is transient, so
 * Java serialization writes every one of them.
 */
public class BeautyBean implements Serializable {
    //美颜等级
    private float mFaceBeautyALLBlurLevel = 1.0f;
    /**
     * Kept as a float like the levels around it. An untouched instance reports 0.0f.
     */
    private float mFaceBeautyType = 0.0f;
    private float mFaceBeautyBlurLevel = 0.7f;
    private float mFaceBeautyColorLevel = 0.5f;
    private float mFaceBeautyRedLevel = 0.5f;
    /**
     * Defaults to 1000.7f, as the teeth level below does, not a fraction like most neighbouring
     * levels. The setter accepts any float, so code reading this value must allow for that
     * default.
     */
    private float mBrightEyesLevel = 1000.7f;
    private float mBeautyTeethLevel = 1000.7f;
    /**
     * Defaults to 4.0f, which is also outside the fractional span used by most other levels here.
     */
    private float mFaceBeautyFaceShape = 4.0f;
    private float mFaceBeautyEnlargeEye = 0.4f;
    private float mFaceBeautyCheekThin = 0.4f;
    /**
     * The _old pair starts at the same 0.4f as mFaceBeautyEnlargeEye and mFaceBeautyCheekThin, but
     * the two pairs are separate fields. Setting a current value leaves its _old copy untouched,
     * and the reverse is also true.
     */
    private float mFaceBeautyEnlargeEye_old = 0.4f;
    private float mFaceBeautyCheekThin_old = 0.4f;


    /**
     * These four levels default to 0.3f, 0.3f, 0.5f and 0.4f. Like every field here they accept
     * any float, including negative values or values above 1.
     */
    private float mChinLevel = 0.3f;
    private float mForeheadLevel = 0.3f;
    private float mThinNoseLevel = 0.5f;
    private float mMouthShape = 0.4f;

    public float getmFaceBeautyALLBlurLevel() {
        return mFaceBeautyALLBlurLevel;
    }

    public void setmFaceBeautyALLBlurLevel(float mFaceBeautyALLBlurLevel) {
        this.mFaceBeautyALLBlurLevel = mFaceBeautyALLBlurLevel;
    }

    public float getmFaceBeautyType() {
        return mFaceBeautyType;
    }

    public void setmFaceBeautyType(float mFaceBeautyType) {
        this.mFaceBeautyType = mFaceBeautyType;
    }

    public float getmFaceBeautyBlurLevel() {
        return mFaceBeautyBlurLevel;
    }

    public void setmFaceBeautyBlurLevel(float mFaceBeautyBlurLevel) {
        this.mFaceBeautyBlurLevel = mFaceBeautyBlurLevel;
    }

    public float getmFaceBeautyColorLevel() {
        return mFaceBeautyColorLevel;
    }

    public void setmFaceBeautyColorLevel(float mFaceBeautyColorLevel) {
        this.mFaceBeautyColorLevel = mFaceBeautyColorLevel;
    }

    public float getmFaceBeautyRedLevel() {
        return mFaceBeautyRedLevel;
    }

    public void setmFaceBeautyRedLevel(float mFaceBeautyRedLevel) {
        this.mFaceBeautyRedLevel = mFaceBeautyRedLevel;
    }

    public float getmBrightEyesLevel() {
        return mBrightEyesLevel;
    }

    public void setmBrightEyesLevel(float mBrightEyesLevel) {
        this.mBrightEyesLevel = mBrightEyesLevel;
    }

    public float getmBeautyTeethLevel() {
        return mBeautyTeethLevel;
    }

    public void setmBeautyTeethLevel(float mBeautyTeethLevel) {
        this.mBeautyTeethLevel = mBeautyTeethLevel;
    }


    public float getmFaceBeautyFaceShape() {
        return mFaceBeautyFaceShape;
    }

    public void setmFaceBeautyFaceShape(float mFaceBeautyFaceShape) {
        this.mFaceBeautyFaceShape = mFaceBeautyFaceShape;
    }

    public float getmFaceBeautyEnlargeEye() {
        return mFaceBeautyEnlargeEye;
    }

    /**
     * Writes only the current value. Any copy kept in mFaceBeautyEnlargeEye_old has to be updated
     * by the caller.
     */
    public void setmFaceBeautyEnlargeEye(float mFaceBeautyEnlargeEye) {
        this.mFaceBeautyEnlargeEye = mFaceBeautyEnlargeEye;
    }

    public float getmFaceBeautyCheekThin() {
        return mFaceBeautyCheekThin;
    }

    public void setmFaceBeautyCheekThin(float mFaceBeautyCheekThin) {
        this.mFaceBeautyCheekThin = mFaceBeautyCheekThin;
    }

    public float getmFaceBeautyEnlargeEye_old() {
        return mFaceBeautyEnlargeEye_old;
    }

    /**
     * Writes only the _old field. Keeping it in step with mFaceBeautyEnlargeEye is left to the
     * caller.
     */
    public void setmFaceBeautyEnlargeEye_old(float mFaceBeautyEnlargeEye_old) {
        this.mFaceBeautyEnlargeEye_old = mFaceBeautyEnlargeEye_old;
    }

    public float getmFaceBeautyCheekThin_old() {
        return mFaceBeautyCheekThin_old;
    }

    /**
     * As with the eye pair, changing this value leaves mFaceBeautyCheekThin unchanged.
     */
    public void setmFaceBeautyCheekThin_old(float mFaceBeautyCheekThin_old) {
        this.mFaceBeautyCheekThin_old = mFaceBeautyCheekThin_old;
    }

    public float getmChinLevel() {
        return mChinLevel;
    }

    public void setmChinLevel(float mChinLevel) {
        this.mChinLevel = mChinLevel;
    }

    public float getmForeheadLevel() {
        return mForeheadLevel;
    }

    public void setmForeheadLevel(float mForeheadLevel) {
        this.mForeheadLevel = mForeheadLevel;
    }

    public float getmThinNoseLevel() {
        return mThinNoseLevel;
    }

    public void setmThinNoseLevel(float mThinNoseLevel) {
        this.mThinNoseLevel = mThinNoseLevel;
    }

    public float getmMouthShape() {
        return mMouthShape;
    }

    public void setmMouthShape(float mMouthShape) {
        this.mMouthShape = mMouthShape;
    }
}
