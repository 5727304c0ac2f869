// Stand-in for Android-PickerView 4.1.x: com.bigkoo.pickerview.builder.OptionsPickerBuilder.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Configures an OptionsPickerView (up to three linked wheels). */
public class OptionsPickerBuilder {

    /**
     * Only a few of the library builder's setters exist in this stub. Android-PickerView's builder
     * also sets options such as wheel labels, cyclic wheels and preselected items, which have no
     * setter here.
     */
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";
    private int textColorCenter = 0xff2a2a2a;
    private int cancelColor = 0xff057dff;
    private int submitColor = 0xff057dff;
    private int dividerColor = 0xffd5d5d5;
    private int contentTextSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        this.title = textContentTitle;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        this.cancelColor = textColorCancel;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        this.submitColor = textColorConfirm;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        this.contentTextSize = textSizeContent;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, title, cancelColor, submitColor, dividerColor, textColorCenter, contentTextSize);
    }
}
