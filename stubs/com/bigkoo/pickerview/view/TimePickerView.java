// Stand-in for com.bigkoo.pickerview.view.TimePickerView of Android-PickerView (not served by Maven Central).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Wheels for the chosen fields of a date and time, kept inside the start..end range. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheel = new NumberPicker[6];
    private final Calendar value = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, Options o, OnTimeSelectListener listener, boolean[] type,
                          String[] labels, Calendar date, Calendar start, Calendar end) {
        super(context, o);
        this.listener = listener;
        this.start = start;
        this.end = end;
        if (date != null) {
            value.setTimeInMillis(date.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                final int field = i;
                wheel[i] = addWheel(labels[i]);
                wheel[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        set(field, newVal);
                    }
                });
            }
        }
        set(0, value.get(Calendar.YEAR));
    }

    /** Puts a wheel's value into the date, clamps the date to the range and updates all wheels. */
    private void set(int field, int wheelValue) {
        if (field == 2) {
            value.set(Calendar.DAY_OF_MONTH, wheelValue);
        } else {
            int day = value.get(Calendar.DAY_OF_MONTH);
            value.set(Calendar.DAY_OF_MONTH, 1);
            value.set(FIELDS[field], field == 1 ? wheelValue - 1 : wheelValue);
            value.set(Calendar.DAY_OF_MONTH, Math.min(day, value.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (start != null && value.before(start)) {
            value.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && value.after(end)) {
            value.setTimeInMillis(end.getTimeInMillis());
        }
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, value.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (wheel[i] != null) {
                int v = value.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                range(wheel[i], i == 0 ? (start != null ? start.get(Calendar.YEAR) : 1900) : i == 1 || i == 2 ? 1 : 0, max[i]);
                wheel[i].setValue(v);
            }
        }
    }

    @Override
    public void returnData() {
        // The view argument is always null here, while the library passes the clicked submit
        // button.
        listener.onTimeSelect(value.getTime(), null);
    }
}
