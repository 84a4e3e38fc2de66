// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView of Android-PickerView (not served by Maven Central).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** Up to three linked wheels: the second lists the entries of the first's choice, the third those of the second's. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int[] selected;
    private final NumberPicker[] wheel = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, Options o, OnOptionsSelectListener listener, int[] selected) {
        super(context, o);
        this.listener = listener;
        this.selected = selected;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        wheels.removeAllViews();
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < levels; i++) {
            wheel[i] = addWheel(null);
            final int level = i;
            wheel[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(level + 1);
                }
            });
        }
        fill(0);
        for (int i = 0; i < levels; i++) {
            wheel[i].setValue(Math.max(0, Math.min(selected[i], wheel[i].getMaxValue())));
            fill(i + 1);
        }
    }

    /** Fills the wheel of this level, and the ones after it, from the choices before it. */
    private void fill(int level) {
        if (level > 2 || wheel[level] == null) {
            return;
        }
        List<T> list = level == 0 ? items1 : level == 1 ? items2.get(wheel[0].getValue())
                : items3.get(wheel[0].getValue()).get(wheel[1].getValue());
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            // Items are always shown through String.valueOf here, while the library shows
            // getPickerViewText() for items that implement its IPickerViewData.
            names[i] = String.valueOf(list.get(i));
        }
        range(wheel[level], 0, names.length - 1);
        wheel[level].setDisplayedValues(names);
        fill(level + 1);
    }

    @Override
    public void returnData() {
        // The view argument is always null here, while the library passes the clicked submit
        // button.
        listener.onOptionsSelect(wheel[0].getValue(), wheel[1] == null ? 0 : wheel[1].getValue(),
                wheel[2] == null ? 0 : wheel[2].getValue(), null);
    }
}
