// Stand-in for Android-PickerView 4.1.x: com.bigkoo.pickerview.view.OptionsPickerView.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Up to three linked wheels: the second shows the list of the first wheel's choice, the third the
 * list of the first two. Items show as String.valueOf(item).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int cancelColor,
                             int submitColor, int dividerColor, int textColorCenter, int contentTextSize) {
        super(context, title, cancelColor, submitColor, dividerColor, textColorCenter, contentTextSize);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(newVal, 0, 0));
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel1.getValue(), newVal, 0));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        fill(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(option1, option2, option3);
    }

    private void fill(int o1, int o2, int o3) {
        o1 = setItems(wheel1, options1, o1);
        List<T> second = options2 != null && o1 < options2.size() ? options2.get(o1) : null;
        o2 = setItems(wheel2, second, o2);
        List<List<T>> thirds = options3 != null && o1 < options3.size() ? options3.get(o1) : null;
        setItems(wheel3, thirds != null && o2 < thirds.size() ? thirds.get(o2) : null, o3);
    }

    /** Shows the items on the wheel (hidden when there are none) and selects index, kept in range. */
    private int setItems(NumberPicker wheel, List<T> items, int index) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return 0;
        }
        String[] labels = new String[items.size()];
        // Labels always come from String.valueOf(item) in this stub. The library shows
        // getPickerViewText() for items that implement IPickerViewData.
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        index = Math.max(0, Math.min(index, labels.length - 1));
        wheel.setValue(index);
        wheel.setVisibility(View.VISIBLE);
        return index;
    }

    @Override
    protected void onSubmit(View clickView) {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0,
                    wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0, clickView);
        }
    }
}
