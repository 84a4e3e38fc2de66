/*
 * Offers reminder presets for a calendar event in a centered popup and saves the chosen reminder
 * through CalendarReminderUtils.addCalendarEvent. The constructor only stores the event data.
 * onCreate binds the five rows through initView and attaches their click handlers. The first three
 * rows turn the event date and time into a reminder timestamp with CalendarListTime, using offsets
 * chosen by isTime, and then dismiss. The fourth row dismisses and opens a time picker limited to
 * the span from now to the event time, and the fifth only dismisses.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.CalendarReminderUtils;
import com.jalmelia.ljtq.ljweather.pojo.CalendarMindBean;
import com.jalmelia.ljtq.ljweather.pojo.CalendarWeather;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

public class CalendarMindDialog extends CenterPopupView {
    private TextView mListTextView1;
    private TextView mListTextView2;
    private TextView mListTextView3;
    private TextView mListTextView4;
    private TextView mListTextView5;
    /**
     * Public and static, so it holds the picker most recently built by any instance and stays
     * reachable after the dialog that built it is gone.
     */
    public static TimePickerView mStartDatePickerView;

    private String type;
    private String date;
    private String time;
    private String title;
    private Context context;
    /**
     * Selects the preset entries (calendar2List* when true, calendar1List* when false) and the
     * offsets each row passes to CalendarListTime.
     */
    private boolean isTime;
    private ImageView imageView;
    private CalendarWeather.Content weatherContent;



    public CalendarMindDialog(@NonNull Context context, String title, String type, String date, String time, boolean isTime ,ImageView rImageView,CalendarWeather.Content weatherContent) {
        super(context);
        this.context = context;
        this.isTime = isTime;
        this.title = title;
        this.type = type;
        this.date = date;
        this.time = time;
        this.imageView = rImageView;
        this.weatherContent = weatherContent;
    }

    /**
     * Builds epoch milliseconds from date as year-month-day and an optional time as hour:minute,
     * shifted by bh hours and mh minutes. The branch depends on whether time is empty, not on
     * isTime. The deprecated Date constructor takes year minus 1900 and a zero-based month, and it
     * rolls out-of-range fields over. For example, 00:05 with mh -10 gives 23:55 of the previous
     * day, and 14:30 with bh -1 gives 13:30.
     */
    private long CalendarListTime(String date, String time, int bh, int mh) {
        String[] date1 = date.split("-");
        long result;


        if (time != null && !time.equals("")) {
            //跟提示时间加减时分
            String[] time1 = time.split(":");
            Date date2 = new Date(Integer.valueOf(date1[0]) - 1900, Integer.valueOf(date1[1]) - 1, Integer.valueOf(date1[2]), Integer.valueOf(time1[0]) + bh, Integer.valueOf(time1[1]) + mh);
            result = date2.getTime();
        } else {
            // Without a time, bh is an hour rather than an offset. A positive value is that hour
            // on the event date, so 8 gives 08:00. For zero or a negative value, its negation is
            // the hour and the Date is passed through TimeUtil.addDays with -1.0, so -20 gives
            // 20:00 before that shift.
            if (bh > 0) {
                Date date2 = new Date(Integer.valueOf(date1[0]) - 1900, Integer.valueOf(date1[1]) - 1, Integer.valueOf(date1[2]), bh, 0);
                result = date2.getTime();
            } else {
                Date date2 = new Date(Integer.valueOf(date1[0]) - 1900, Integer.valueOf(date1[1]) - 1, Integer.valueOf(date1[2]), -bh, 0);
                Date date1s = TimeUtil.addDays(date2, -1.0);
                result = date1s.getTime();
            }
        }
        return result;
    }

    /**
     * The time argument is the joined date and time string parsed by TimeUtil.stringToDate1. That
     * instant is both the initial selection and the upper bound, and the current moment is the
     * lower bound.
     */
    private void initTimePaker(ImageView rImageView, String time) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(TimeUtil.stringToDate1(time));

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(TimeUtil.stringToDate1(time));

        mStartDatePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // The bounds are checked again on selection, and an in-range instant is saved with
                // 0 where the preset rows pass their list value. The outer field has to be written
                // as CalendarMindDialog.this.date because this listener's parameter named date
                // hides it.
                if (date.getTime() >= startDate.getTime().getTime() && date.getTime() <= selectedDate.getTime().getTime()) {
                    CalendarReminderUtils.addCalendarEvent(context, title, type, title, date.getTime(), 0, rImageView, weatherContent,CalendarMindDialog.this.date);
                } else {
                    // A time after the event gets a warning that it must be earlier than the
                    // event; anything else gets a warning that it must be later than now.
                    if (date.getTime() > selectedDate.getTime().getTime()) {
                        ShowToast.showTextShortToast(context, "选择时间应早于事件时间");
                    } else {
                        ShowToast.showTextShortToast(context, "选择时间应晚于当前时间");
                    }
                }
            }
        }).setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("", "月", "日", "时", "分", "")
                .setTitleBgColor(context.getResources().getColor(R.color.list_item_bg))
                .setBgColor(context.getResources().getColor(R.color.list_item_bg))
                .setTitleColor(context.getResources().getColor(R.color.app_style_dialog_text))
                .setTextColorCenter(Color.WHITE)
                .setContentTextSize(18)
                .setSubCalSize(18)
                .setLineSpacingMultiplier(2.5f)//行间距
                .isCenterLabel(true)
                .setSubmitColor(ContextCompat.getColor(context, R.color.app_style_dialog_text))
                .setCancelColor(ContextCompat.getColor(context, R.color.white))
                .isCyclic(false)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build();
        mStartDatePickerView.show();
    }

    /**
     * Labels the first three rows from the preset set chosen by isTime and the last two from the
     * shared custom and cancel entries. Prepending "" turns a null name into the text null.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        mListTextView1 = findViewById(R.id.calendar_mind_dialog_text1);
        mListTextView2 = findViewById(R.id.calendar_mind_dialog_text2);
        mListTextView3 = findViewById(R.id.calendar_mind_dialog_text3);
        mListTextView4 = findViewById(R.id.calendar_mind_dialog_text4);
        mListTextView5 = findViewById(R.id.calendar_mind_dialog_text5);

        if (isTime) {
            mListTextView1.setText("" + CalendarMindBean.calendar2List1.getListname());
            mListTextView2.setText("" + CalendarMindBean.calendar2List2.getListname());
            mListTextView3.setText("" + CalendarMindBean.calendar2List3.getListname());
        } else {
            mListTextView1.setText("" + CalendarMindBean.calendar1List1.getListname());
            mListTextView2.setText("" + CalendarMindBean.calendar1List2.getListname());
            mListTextView3.setText("" + CalendarMindBean.calendar1List3.getListname());
        }
        mListTextView4.setText("" + CalendarMindBean.calendarListDIY.getListname());
        mListTextView5.setText("" + CalendarMindBean.calendarListCanle.getListname());
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.calendar_mind_dialog;
    }

    /**
     * initView has to run first because it assigns the row fields that the listeners are set on.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initView();


        mListTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time-based presets are 10 minutes, 1 hour (row 2) and 5 hours (row 3) before the
                // event time.
                if (isTime) {
                    CalendarReminderUtils.addCalendarEvent(context, title, type, title, CalendarListTime(date, time, 0, -10), CalendarMindBean.calendar2List1.getListvalue(), imageView, weatherContent,date);
                } else {
                    // Date-only presets are 20:00 with the -1.0 day shift, then 08:00 and 17:00 on
                    // the event date for rows 2 and 3.
                    CalendarReminderUtils.addCalendarEvent(context, title, type, title, CalendarListTime(date, time, -20, 0), CalendarMindBean.calendar1List1.getListvalue(), imageView, weatherContent,date);
                }
                dismiss();
            }
        });
        mListTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isTime) {
                    CalendarReminderUtils.addCalendarEvent(context, title, type, title, CalendarListTime(date, time, -1, 0), CalendarMindBean.calendar2List2.getListvalue(), imageView, weatherContent,date);
                } else {
                    CalendarReminderUtils.addCalendarEvent(context, title, type, title, CalendarListTime(date, time, 8, 0), CalendarMindBean.calendar1List2.getListvalue(), imageView, weatherContent,date);
                }
                dismiss();
            }

        });

        mListTextView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTime) {
                    CalendarReminderUtils.addCalendarEvent(context, title, type, title, CalendarListTime(date, time, -5, 0), CalendarMindBean.calendar2List3.getListvalue(), imageView, weatherContent,date);
                } else {
                    CalendarReminderUtils.addCalendarEvent(context, title, type, title, CalendarListTime(date, time, 17, 0), CalendarMindBean.calendar1List3.getListvalue(), imageView, weatherContent,date);
                }
                dismiss();
            }
        });

        mListTextView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the picker opens. If time is null, it is joined as the
                // text null.
                dismiss();//自定义提醒
                 initTimePaker(imageView,date+" "+time);
            }
        });

        mListTextView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
