// Stand-in for com.bigkoo.pickerview.builder.OptionsPickerBuilder of Android-PickerView (not served by Maven Central).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder extends BaseBuilder<OptionsPickerBuilder> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private int[] selected = {0, 0, 0};

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * One flag here sets wrapping for every wheel, whereas the library's setCyclic takes a
     * separate flag for each wheel.
     */
    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        return isCyclic(cyclic);
    }

    /** Positions first selected in the first, second and third wheel. */
    public OptionsPickerBuilder setSelectOptions(int... options) {
        System.arraycopy(options, 0, selected, 0, Math.min(options.length, 3));
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, o, listener, selected);
    }
}
