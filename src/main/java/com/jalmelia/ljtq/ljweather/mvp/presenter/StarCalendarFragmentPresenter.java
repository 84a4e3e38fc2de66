/*
 * Drives the star-calendar screen in three ways: it renders calendar rows whose bell icons add or
 * remove system calendar reminders, it draws sun and moon direction lines around a point on an
 * AMap, and it samples sun, moon and galactic altitudes over a day for a line chart. Map work runs
 * through initMapDate, which fills the shared sunMoonAzimuth and then calls drawLine; drawLine
 * replaces the markers left by the previous call. Chart work runs through initChatDate, which
 * fills the three per-sample lists and the static now, then calls initChatViews to turn them into
 * chart entries. The INITCHAT handler message repeats only that second step, so the lists must
 * already exist. initDayMapView only gathers three days of boundary times into lists for the view.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lxj.xpopup.XPopup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Galaxy.AAS2DCoordinate;
import com.jalmelia.ljtq.ljweather.Galaxy.AASCoordinateTransformation;
import com.jalmelia.ljtq.ljweather.Galaxy.CoordXY;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyFunction;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.CalendarMindDialog;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.entity.ADRecordEntity;
import com.jalmelia.ljtq.ljweather.entity.GalaxyListEntity;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.entity.SunAllTimeEntity;
import com.jalmelia.ljtq.ljweather.entity.YoyListEntity;
import com.jalmelia.ljtq.ljweather.function.CalendarReminderUtils;
import com.jalmelia.ljtq.ljweather.function.MoonTime;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.mvp.contract.StarCalendarFragmentContract;
import com.jalmelia.ljtq.ljweather.pojo.CalendarWeather;
import com.jalmelia.ljtq.ljweather.pojo.SunMoonAzimuth;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static com.jalmelia.ljtq.ljweather.Global.Global.AppBigText;
import static com.jalmelia.ljtq.ljweather.Global.Global.MoonRise;
import static com.jalmelia.ljtq.ljweather.Global.Global.MoonSet;
import static com.jalmelia.ljtq.ljweather.Global.Global.SunRise;
import static com.jalmelia.ljtq.ljweather.Global.Global.SunSet;
import static com.jalmelia.ljtq.ljweather.Global.Global.TIMEZOONE;

/**
 * Presenter bound to a StarCalendarFragmentContract.View through BasePresenter, whose mView field
 * receives every rendering call made here.
 */
public class StarCalendarFragmentPresenter extends BasePresenter<StarCalendarFragmentContract.View>
        implements StarCalendarFragmentContract.Presenter {
    /**
     * The hosting activity, used as the Context for inflating rows, reading resources and colours,
     * checking permissions and showing XPopup dialogs.
     */
    private final IndexActivity mContext;
    /**
     * Moon altitude samples, one per 10-minute step, written by initChatDate and read by
     * initChatViews into values1.
     */
    private List<YoyListEntity> yoyList;
    /**
     * Sun altitude samples on the same 10-minute grid as yoyList; initChatViews turns them into
     * values2.
     */
    private List<RealListEntity> realList;
    /**
     * Altitudes computed by GalaxyFunction on the same grid; initChatViews turns them into
     * values3.
     */
    private List<GalaxyListEntity> galaxyList;
    /**
     * Scratch field that the chart loop overwrites on each step, so afterwards it holds only the
     * last entity read.
     */
    private YoyListEntity yoyListEntity;
    private RealListEntity realListEntity;
    /**
     * Azimuths in degrees for the current map draw, replaced on every initMapDate call; moonrise
     * and moonset hold -1 when the day has no such event, and addLine skips those.
     */
    public SunMoonAzimuth sunMoonAzimuth;
    /**
     * Markers added by the last drawLine, kept so the next call can remove them first; entries can
     * be null because addLine returns null for a -1 azimuth.
     */
    private ArrayList<Marker> markers;
    private GalaxyListEntity galaxyListEntity;
    /**
     * Last calendar-permission popup; its cancel listener dismisses whatever this field holds when
     * the button is pressed.
     */
    private BasePopupView mDialog;

    /**
     * Message code that the handler routes to initChatViews, with the Date carried in msg.obj.
     */
    public static final int INITCHAT = 101;
    /**
     * Static, so it is shared by every presenter instance; it holds the last timeNow given to
     * initChatDate.
     */
    public static Date now;
    /**
     * Static offset passed to every SunTime and MoonTime call here, starting from the global
     * TIMEZOONE; a change applies to all instances.
     */
    public static double timeZone = TIMEZOONE;

    public StarCalendarFragmentPresenter(IndexActivity mContext) {
        this.mContext = mContext;
    }


    /**
     * Built with the no-Looper constructor, so it posts to the Looper of the thread that creates
     * the presenter. Returning false only lets Handler's own handleMessage run after the callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case INITCHAT: {
                    // msg.obj must be a Date, or the cast throws ClassCastException.
                    initChatViews((Date) msg.obj);
                    break;
                }
            }
            return false;
        }

    });

    /**
     * Returns true only when the reminder moment is strictly later than now. date is split on '-'
     * into year, month and day, each parsed as an int; the month is 1-based and the day is set
     * last. The time is "H:mm" split on ':'. A non-numeric part throws NumberFormatException, and
     * fewer than three date parts throw ArrayIndexOutOfBoundsException.
     */
    private boolean CalendarDateToNow(String date, String time) {
        Date dateTemp = new Date();
        String[] arr_date = date.split("-");
        // start from the 1st so changing year/month cannot roll over into the next month
        dateTemp.setDate(1);
        dateTemp.setYear(Integer.valueOf(arr_date[0]) - 1900);
        dateTemp.setMonth(Integer.valueOf(arr_date[1]) - 1);
        dateTemp.setDate(Integer.valueOf(arr_date[2]));
        // An empty time marks an all-day entry, so the deadline becomes the last second of that
        // day, 23:59:59.
        if (time.equals("")) {
            dateTemp.setHours(23);
            dateTemp.setMinutes(59);
            dateTemp.setSeconds(59);
        } else {
            // For example, "20:30" gives 20:30:00 local time; seconds are forced to zero.
            String[] arr_time = time.split(":");
            dateTemp.setHours(Integer.valueOf(arr_time[0]));
            dateTemp.setMinutes(Integer.valueOf(arr_time[1]));
            dateTemp.setSeconds(0);
        }
        Date date_now = new Date();
        // The comparison is strict, so a moment equal to the current millisecond counts as passed.
        if (date_now.getTime() < dateTemp.getTime()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the notice state the caller should store for this item. It checks in this order: VIP
     * status, then both calendar permissions, then whether the moment is still in the future. Only
     * when all three pass does the state change. An unset item opens the reminder dialog and
     * returns true before that dialog is answered, and a set item deletes its calendar event and
     * returns false. Every failed check shows a toast or dialog and returns notice unchanged.
     */
    private boolean NoticeButtonEvent(boolean notice, String title, String date, String type, String time, ImageView img, CalendarWeather.Content mDate) {
        if (GlobalUser.isVip) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {

                if (CalendarDateToNow(date, time)) {
                    if (!notice) {
                        // The boolean passed to CalendarMindDialog is false for an all-day content
                        // with an empty time and true when it carries a clock time.
                        if (mDate.getTime().equals("")) {
                            new XPopup.Builder(mContext)
                                    .asCustom(new CalendarMindDialog(mContext, title, type, date, time, false, img, mDate))
                                    .show();
                        } else {
                            new XPopup.Builder(mContext)
                                    .asCustom(new CalendarMindDialog(mContext, title, type, date, time, true, img, mDate))
                                    .show();
                        }
                        return true;
                    } else {
                        // The delete call gets the same title, date and type that the add dialog
                        // was given, plus the icon and content entity.
                        CalendarReminderUtils.deleteCalendarEvent(mContext, title, date, type, img, mDate);
                        return false;
                    }
                } else {
                    ShowToast.showTextShortToast(mContext, mContext.getResources().getString(R.string.calendar_day_fail));
                    return notice;
                }
            } else {
                // OK hands the permission request to the view through showContacts; cancel
                // dismisses mDialog. That field is assigned right below, before the popup can be
                // shown and clicked.
                ComDialog dialog = new ComDialog(mContext, mContext.getResources().getString(R.string.opend_systeam_calendar),
                        mContext.getResources().getString(R.string.opend_systeam_location_button),
                        new ComDialog.onOkClickListener() {
                            @Override
                            public void onOkClick() {
                                mView.showContacts();
                            }
                        }, new ComDialog.onCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        mDialog.dismiss();
                    }
                });
                // Touching outside does not close this popup, so it goes away only through one of
                // its two buttons.
                mDialog = new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(dialog);
                mDialog.show();
                return notice;
            }
        } else {
            ShowToast.showTextShortToast(mContext, mContext.getResources().getString(R.string.vip_content));
            return notice;
        }
    }

    /**
     * Sends one ad action record as fire-and-forget: the request runs on the io scheduler and the
     * result comes back on the main thread. Both consumers are empty, so the response and any
     * error are dropped. Passing an error consumer keeps RxJava from treating a failure as an
     * unhandled error. The Disposable is not kept, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    public void addADRecord(int platformId, int adId, String equipmentCode, String userId, int action) {
        RetrofitUtil.getApi().addADRecord(platformId, adId, equipmentCode, userId, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ADRecordEntity>() {
                    @Override
                    public void accept(ADRecordEntity adRecordEntity) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Rebuilds the list from scratch: it clears mLinearLayout, then inflates one row per
     * CalendarWeather. The first content of a day fills the row's own views, and each further
     * content adds a sub-line inside that row. Every CalendarWeather must have at least one
     * content, because get(0) is read with no check.
     */
    @Override
    public void initCalendarListData(ArrayList<CalendarWeather> results, LinearLayout mLinearLayout) {
        mLinearLayout.removeAllViews();
        for (int i = 0; i < results.size(); i++) {
            View view_eve = LayoutInflater.from(mContext).inflate(R.layout.startcalendar_calendar_list_item, null);
            LinearLayout linearLayout = (LinearLayout) view_eve.findViewById(R.id.calendar_list_item_linear);
            TextView date1 = (TextView) view_eve.findViewById(R.id.calendar_item_textview_date1);
            TextView date2 = (TextView) view_eve.findViewById(R.id.calendar_item_textview_date2);
            TextView time = (TextView) view_eve.findViewById(R.id.calendar_item_textview_time);
            TextView content = (TextView) view_eve.findViewById(R.id.calendar_item_textview_content);
            ImageView img = view_eve.findViewById(R.id.calendar_item_textview_note);

            // The large-text setting overrides the layout's text sizes, with the date larger than
            // the other fields.
            if (AppBigText) {
                date1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                date2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }

            CalendarWeather mDate = results.get(i);
            final String title = results.get(i).getContents().get(0).getTitle();
            final String type = results.get(i).getType();
            final String date = results.get(i).getDate();
            final String times = results.get(i).getContents().get(0).getTime();
            // One-element arrays let the anonymous click listener replace the captured flag; each
            // click stores what NoticeButtonEvent returns, so the next click sees the new state.
            final boolean[] notice = {results.get(i).getContents().get(0).isNotice()};

            if (notice[0]) {
                img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.notice_select));
            } else {
                img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.notice));
            }
            // The listener passes the first content entity, so this bell acts on the first content
            // only.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notice[0] = NoticeButtonEvent(notice[0], title, date, type, times, img, mDate.getContents().get(0));
                }
            });

            // Pads single-digit month and day parts to two digits: a month part "3" becomes "03",
            // while "03" and "12" stay unchanged. date1 shows only the day and date2 shows
            // "MM-dd".
            String[] sourceStrArray = results.get(i).getDate().split("-");
            String mon = sourceStrArray[1];
            String day = sourceStrArray[2];
            if (Integer.valueOf(sourceStrArray[1]) < 10 && sourceStrArray[1].length() < 2) {
                mon = "0" + sourceStrArray[1];
            }
            if (Integer.valueOf(sourceStrArray[2]) < 10 && sourceStrArray[2].length() < 2) {
                day = "0" + sourceStrArray[2];
            }
            date1.setText(day);
            date2.setText(mon + "-" + day);
            // Index 0 fills the row's own time and content views; indexes 1 and up each inflate a
            // sub-line view that gets its own bell and flag.
            for (int j = 0; j < results.get(i).getContents().size(); j++) {
                if (j > 0) {
                    View view_new_eve = LayoutInflater.from(mContext).inflate(R.layout.startcalendar_calendar_list_item_newline, null);
                    TextView new_time = (TextView) view_new_eve.findViewById(R.id.calendar_item_textview_new_time);
                    TextView new_content = (TextView) view_new_eve.findViewById(R.id.calendar_item_textview_new_content);
                    ImageView new_img = view_new_eve.findViewById(R.id.calendar_item_textview_new_note);
                    new_time.setText(results.get(i).getContents().get(j).getTime());
                    new_content.setText(results.get(i).getContents().get(j).getTitle());
                    // Selecting the TextView lets a marquee ellipsize, if the layout sets one,
                    // scroll the title.
                    new_content.setSelected(true);
                    if (AppBigText) {
                        new_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        new_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    }

                    // An empty time hides the time view, so an all-day content shows only its
                    // title.
                    if (results.get(i).getContents().get(j).getTime().equals("")) {
                        new_time.setVisibility(View.GONE);
                    }

                    final String mTitle = results.get(i).getContents().get(j).getTitle();
                    final String newDate = results.get(i).getDate();
                    final String mType = results.get(i).getType();
                    final String mTimes = results.get(i).getContents().get(j).getTime();
                    // Each sub-line gets its own flag array, so toggling one content does not
                    // change the state of its siblings.
                    final boolean[] mNotice = {results.get(i).getContents().get(j).isNotice()};

                    if (mNotice[0]) {
                        new_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.notice_select));
                    } else {
                        new_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.notice));
                    }
                    // A copy of j is needed because the anonymous listener can only capture an
                    // effectively final local.
                    final int finalJ = j;
                    new_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mNotice[0] = NoticeButtonEvent(mNotice[0], mTitle, newDate, mType, mTimes, new_img, mDate.getContents().get(finalJ));
                        }
                    });
                    linearLayout.addView(view_new_eve);
                } else {
                    // Same empty-time rule as the sub-lines, applied to the row's main time view.
                    if (results.get(i).getContents().get(j).getTime().equals("")) {
                        time.setVisibility(View.GONE);
                    }
                    time.setText(results.get(i).getContents().get(j).getTime());
                    content.setSelected(true);
                    content.setText(results.get(i).getContents().get(j).getTitle());
                }
            }
            // A row is attached only after all its contents are added, so the container grows by
            // one view per CalendarWeather.
            mLinearLayout.addView(view_eve);
        }
    }

    /**
     * Adds one tinted, rotated line marker at latLng and returns it, or returns null when azimuth is
     * -1.
     */
    public Marker addLine(LatLng latLng, double azimuth, int colors, int imgs, AMap aMap) {
        Marker marker = null;
        // -1 is the sentinel that initMapDate stores for a missing moonrise or moonset; the exact
        // double comparison works because it is assigned as a literal.
        if (-1 != azimuth) {
            // mutate() gives this drawable its own state, so tinting one line does not recolour
            // other drawables loaded from the same resource.
            final Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, imgs)).mutate();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, colors));
            BitmapDescriptor descriptors = BitmapDescriptorFactory.fromBitmap(ImgHelper.getBitmapFormDrawable(drawable));
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .icon(descriptors)
                    .rotateAngle((float) ((360.0 - azimuth) % 360))
                    .anchor(0.5f, 1.0f)
                    .draggable(false);
            marker = aMap.addMarker(options);
        }
        return marker;
    }

    /**
     * Drops the default pin at the map centre, anchored at bottom-centre so its tip sits on the
     * point; drawLine adds it to markers so the next redraw removes it as well.
     */
    private Marker addMarkView(LatLng mapCenter, AMap aMap) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.defaultMarker();
        MarkerOptions options = new MarkerOptions()
                .position(mapCenter)
                .icon(descriptor)
                .anchor(0.5f, 1.0f)
                .draggable(false);
        Marker mPortMark = aMap.addMarker(options);
        return mPortMark;
    }

    /**
     * Needs sunMoonAzimuth already filled, which initMapDate does just before calling here. It
     * removes every marker from the previous draw, then adds six azimuth lines and one pin. The
     * rise and set lines use fixed colours, while the two current-position lines are coloured by
     * whether the body is up. date is the "yyyy-MM-dd HH:mm:ss" text built in initMapDate.
     */
    private void drawLine(LatLng mapCenter, String date, AMap aMap) {
        if (markers == null) {
            markers = new ArrayList<>();
        }
        for (Marker marker : markers) {
            // Null entries come from addLine skipping a -1 azimuth, so they hold no marker to
            // remove.
            if (marker != null) {
                marker.remove();
            }
        }
        markers.clear();
        markers.add(addLine(mapCenter, sunMoonAzimuth.getSunrise(), R.color.sun_rise, R.mipmap.white_line, aMap));
        markers.add(addLine(mapCenter, sunMoonAzimuth.getSunset(), R.color.sunset, R.mipmap.white_line, aMap));
        markers.add(addLine(mapCenter, sunMoonAzimuth.getMoonrise(), R.color.moonrise, R.mipmap.white_line, aMap));
        markers.add(addLine(mapCenter, sunMoonAzimuth.getMoonset(), R.color.moonset, R.mipmap.white_line, aMap));
        Date nowDate = TimeUtil.stringToDate(date);
        // Minutes since midnight, for example 14:05 gives 14 * 60 + 5 = 845, which is the scale
        // both colour helpers compare against.
        int temp_now = nowDate.getHours() * 60 + nowDate.getMinutes();
        markers.add(addLine(mapCenter, sunMoonAzimuth.getSunnow(), getSunColor(temp_now), R.mipmap.white_line_now, aMap));
        markers.add(addLine(mapCenter, sunMoonAzimuth.getMoonnow(), getMoonColor(temp_now), R.mipmap.white_line_now, aMap));
        markers.add(addMarkView(mapCenter, aMap));
    }


    /**
     * Reads the global MoonRise and MoonSet times. A time equal to the fixed placeholder string
     * leaves its default in place: rise 0 and set 1440, which span the whole day.
     */
    private int getMoonColor(int temp_now) {
        int moonriseTime = 0;
        int moonsetTime = 24 * 60;
        if (!MoonRise.getTime().equals("无")) {
            moonriseTime = TimeUtil.stringToDate(MoonRise.getTime()).getHours() * 60 + TimeUtil.stringToDate(MoonRise.getTime()).getMinutes();
        }
        if (!MoonSet.getTime().equals("无")) {
            moonsetTime = TimeUtil.stringToDate(MoonSet.getTime()).getHours() * 60 + TimeUtil.stringToDate(MoonSet.getTime()).getMinutes();
        }
        // Full colour is used only when rise <= now <= set, both ends inclusive, or when set is
        // earlier than rise, outside the set-rise gap. Otherwise the dimmed colour is used. All
        // values are minutes since midnight.
        if (moonsetTime < moonriseTime
                ? (temp_now < moonriseTime && temp_now > moonsetTime)
                : (temp_now < moonriseTime || temp_now > moonsetTime)) {
            return R.color.moon_now_50;
        } else {
            return R.color.moon_now;
        }
    }

    /**
     * Reads the global SunRise and SunSet times, with no placeholder check, so both must parse.
     * Full colour covers rise through set, both ends inclusive: rise 06:10 gives 370 and set 18:40
     * gives 1120, so now 845 gets sun_now and now 1130 gets sun_now_50.
     */
    private int getSunColor(int temp_now) {
        int sunrisTime = TimeUtil.stringToDate(SunRise.getTime()).getHours() * 60 + TimeUtil.stringToDate(SunRise.getTime()).getMinutes();
        int sunsetTime = TimeUtil.stringToDate(SunSet.getTime()).getHours() * 60 + TimeUtil.stringToDate(SunSet.getTime()).getMinutes();
        if (temp_now < sunrisTime || temp_now > sunsetTime) {
            return R.color.sun_now_50;
        } else {
            return R.color.sun_now;
        }
    }

    /**
     * Computes all six azimuths for the map point, then redraws the lines. sunMoonAzimuth is
     * replaced before the work starts, so a ParseException leaves it partly filled: the stack
     * trace is printed and drawLine is not called.
     */
    @Override
    public void initMapDate(Date now, LatLng mapCenter, AMap aMap) {
        // The format-then-parse round trip uses the default time zone and drops the milliseconds;
        // the same text feeds drawLine for the current-minute colour.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(now);
        sunMoonAzimuth = new SunMoonAzimuth();
        try {
            Date date1 = TimeUtil.stringToDate(date);
            sunMoonAzimuth.setSunnow(SunTime.getPosition(date1, mapCenter.latitude, mapCenter.longitude, timeZone).getAzimuth());
            sunMoonAzimuth.setMoonnow(MoonTime.getMoonTime(now, mapCenter.latitude, mapCenter.longitude, timeZone).getDirection());
            // Sunrise and sunset directions are found by first computing the event time for the
            // day, then the sun's azimuth at that moment.
            sunMoonAzimuth.setSunrise(SunTime.getAzimuth(SunTime.getSunriseTime(now, mapCenter.latitude, mapCenter.longitude, timeZone, 0), mapCenter.latitude, mapCenter.longitude, timeZone));
            sunMoonAzimuth.setSunset(SunTime.getAzimuth(SunTime.getSunsetTime(now, mapCenter.latitude, mapCenter.longitude, timeZone, 0), mapCenter.latitude, mapCenter.longitude, timeZone));
            if (MoonTime.getMoonTime(now, mapCenter.latitude, mapCenter.longitude, timeZone).getMoonTime_rise() != null) {
                Date mDate = MoonTime.getMoonTime(now, mapCenter.latitude, mapCenter.longitude, timeZone).getMoonTime_rise();
                // Keeps only the clock time of the moon event and places it on the calendar day of
                // now, then takes the moon's direction at that instant.
                Date date_rise = new Date(now.getYear(), now.getMonth(), now.getDate(), mDate.getHours(), mDate.getMinutes(), mDate.getSeconds());
                sunMoonAzimuth.setMoonrise(MoonTime.getMoonTime(date_rise, mapCenter.latitude, mapCenter.longitude, timeZone).getDirection());
            } else {
                // No moonrise on this day stores -1, which makes addLine skip that line.
                sunMoonAzimuth.setMoonrise(-1);
            }
            if (MoonTime.getMoonTime(now, mapCenter.latitude, mapCenter.longitude, timeZone).getMoonTime_Set() != null) {
                Date mDate = MoonTime.getMoonTime(now, mapCenter.latitude, mapCenter.longitude, timeZone).getMoonTime_Set();
                Date date_set = new Date(now.getYear(), now.getMonth(), now.getDate(), mDate.getHours(), mDate.getMinutes(), mDate.getSeconds());
                sunMoonAzimuth.setMoonset(MoonTime.getMoonTime(date_set, mapCenter.latitude, mapCenter.longitude, timeZone).getDirection());
            } else {
                sunMoonAzimuth.setMoonset(-1);
            }
            drawLine(mapCenter, date, aMap);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initChatDate(Date timeNow, LatLng mapCenters) {
        StarCalendarFragmentPresenter.now = timeNow;
        realList = new ArrayList<>();
        yoyList = new ArrayList<>();
        galaxyList = new ArrayList<>();
        // A fixed galactic coordinate pair, given in degrees, minutes and seconds, is converted to
        // equatorial coordinates once, because every sample in the loop reuses it.
        double dblX = AASCoordinateTransformation.DMSToDegrees(359.0, 56.0, 39.5, true);
        double dblY = AASCoordinateTransformation.DMSToDegrees(0.0, 2.0, 46.3, false);
        AAS2DCoordinate mAAS2DCoordinate = AASCoordinateTransformation.Galactic2Equatorial(dblX, dblY);

        for (int chatX = 0; chatX <= 24 * 60; chatX += 10) {
            RealListEntity realListEntity = new RealListEntity();
            realListEntity.setType("太阳高度角");
            realListEntity.setTime("" + chatX);

            double sunTmp = 0;
            try {
                // sunTmp is still 0 when it is added here, so the sample time is timeNow plus
                // chatX minutes.
                sunTmp = SunTime.getElevation(TimeUtil.addMinutes(timeNow, chatX + sunTmp), mapCenters.latitude, mapCenters.longitude, timeZone);
                realListEntity.setValue("" + sunTmp);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

            YoyListEntity yoyListEntity = new YoyListEntity();
            yoyListEntity.setType("月亮高度角");
            yoyListEntity.setTime("" + chatX);
            try {
                double valuenow = MoonTime.getMoonTime(TimeUtil.addMinutes(timeNow, chatX), mapCenters.latitude, mapCenters.longitude, timeZone).getAltitude();
                yoyListEntity.setValue("" + valuenow);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

            GalaxyListEntity galaxyListEntity = new GalaxyListEntity();
            galaxyListEntity.setType("银心高度角");
            galaxyListEntity.setTime("" + chatX);
            Date date = TimeUtil.addMinutes(timeNow, chatX);
            // The default zone's raw offset minus GMT's raw offset (which is 0) gives the local
            // standard offset, ignoring daylight saving. Subtracting it shifts the sample time
            // toward UTC, for example by 28,800,000 ms at UTC+8.
            TimeZone t = TimeZone.getDefault();
            TimeZone tg = TimeZone.getTimeZone("GMT");
            int offset = t.getRawOffset() - tg.getRawOffset();
            // GetPosition receives the longitude with its sign flipped and the converted
            // coordinates, and its altitude becomes the sample value.
            CoordXY mCoord = GalaxyFunction.GetPosition(new Date(date.getTime() - offset), mapCenters.latitude, -1 * mapCenters.longitude, mAAS2DCoordinate.X, mAAS2DCoordinate.Y, new CoordXY());
            galaxyListEntity.setValue("" + mCoord.getAltitude());
            realList.add(realListEntity);
            yoyList.add(yoyListEntity);
            galaxyList.add(galaxyListEntity);
        }
        initChatViews(now);
    }


    /**
     * Rebuilds the three Entry lists on each call, either from initChatDate or from an INITCHAT
     * message. Each sample becomes x = index + 1, so the 145 samples run from 1 to 145. A null
     * value text produces no entry, which leaves a gap at that x.
     */
    private void initChatViews(Date nowDate) {
        values1 = new ArrayList<>();
        values2 = new ArrayList<>();
        values3 = new ArrayList<>();

        for (int i = 0; i < yoyList.size(); i++) {
            yoyListEntity = yoyList.get(i);
            String yValue = yoyListEntity.getValue();
            if (null != yValue) {
                float float_y = 0;
                try {
                    // A value that fails to parse leaves float_y at 0 after the stack trace is
                    // printed.
                    float_y = Float.parseFloat(yValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Parsing "NaN" succeeds, so NaN is mapped to 0 separately to keep the chart value
                // finite.
                if (Float.isNaN(float_y)) {
                    float_y = 0;
                }

                Entry entry = new Entry(
                        i + 1,
                        float_y);
                values1.add(entry);
            }
        }

        for (int i = 0; i < realList.size(); i++) {
            realListEntity = realList.get(i);
            String yValue = realListEntity.getValue();
            if (null != yValue) {
                float float_y = 0;
                try {
                    float_y = Float.parseFloat(yValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Entry entry = new Entry(
                        i + 1,
                        float_y);
                values2.add(entry);
            }
        }

        for (int i = 0; i < galaxyList.size(); i++) {
            galaxyListEntity = galaxyList.get(i);
            String yValue = galaxyListEntity.getValue();
            if (null != yValue) {
                float float_y = 0;
                try {
                    float_y = Float.parseFloat(yValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Float.isNaN(float_y)) {
                    float_y = 0;
                }

                Entry entry = new Entry(
                        i + 1,
                        float_y);
                values3.add(entry);
            }
        }

        String units = "°";
        // The three fill drawables and three line colours are paired with the three series by
        // array position.
        Drawable[] drawables = new Drawable[]{
                ContextCompat.getDrawable(mContext, R.drawable.chart_thisyear_blue),
                ContextCompat.getDrawable(mContext, R.drawable.chart_callserice_call_casecount),
                ContextCompat.getDrawable(mContext, R.color.transparent)
        };

        int[] colors = new int[]{
                mContext.getColor(R.color.linechar_sun),
                mContext.getColor(R.color.linechar_moon),
                mContext.getColor(R.color.linechar_galaxy)
        };
        // Each label is taken from the first sample of its list, or stays empty when that list has
        // no samples.
        String type1 = "";
        String type2 = "";
        String type3 = "";
        if (realList.size() > 0) {
            type1 = realList.get(0).getType();
        }
        if (yoyList.size() > 0) {
            type2 = yoyList.get(0).getType();
        }
        if (galaxyList.size() > 0) {
            type3 = galaxyList.get(0).getType();
        }
        String[] todyTypeNow = new String[]{type1, type2, type3};
        // The view draws the chart first, then setChartView receives the date whose chart is being
        // shown.
        mView.updateLinehart(yoyList, realList, galaxyList, colors, drawables, units, values1, values2, values3, todyTypeNow);
        mView.setChartView(nowDate);
    }

    /**
     * Entry lists for the chart, replaced on every initChatViews call: values1 holds moon samples,
     * values2 sun samples and values3 the GalaxyFunction series.
     */
    private List<Entry> values1;
    private List<Entry> values2;
    private List<Entry> values3;

    /**
     * Collects boundary times from three days into sunList, moonList and lightList. The days are
     * added in the order second, now, third, and nothing here sorts the lists. Each entry pairs a
     * time with a colour and an integer code, and the same boundary kind carries the same code on
     * every day. Any boundary with a null time is skipped, so a day without a given event adds
     * nothing for it.
     */
    @Override
    public void initDayMapView(Date date, SunAllTimeRangeGet suntimeNow, SunAllTimeRangeGet suntimeSecond, SunAllTimeRangeGet suntimeThird, MoonTimeReasult moontimeNow, MoonTimeReasult moontimeSecond, MoonTimeReasult moontimeThird) {
        ArrayList<SunAllTimeEntity> sunList = new ArrayList<>();
        ArrayList<SunAllTimeEntity> moonList = new ArrayList<>();
        ArrayList<SunAllTimeEntity> lightList = new ArrayList<>();

        // Sun boundaries for the second day use codes 1, 2, 3, 6, 8, 9, 10 and 11. For the evening
        // blue hour and nautical twilight the interval end is used, and for the other boundaries
        // the start.
        if (suntimeSecond.getDawn().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeSecond.getDawn().getStart(), ContextCompat.getColor(mContext, R.color.transparent), 1));
        }
        if (suntimeSecond.getNauticalTwilight_am().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeSecond.getNauticalTwilight_am().getStart(), ContextCompat.getColor(mContext, R.color.day_sun), 2));
        }
        if (suntimeSecond.getBlueHour_am().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeSecond.getBlueHour_am().getStart(), ContextCompat.getColor(mContext, R.color.day_nauticalTwilight), 3));
        }
        if (suntimeSecond.getSunrise().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeSecond.getSunrise().getStart(), ContextCompat.getColor(mContext, R.color.day_bluehour), 6));
        }
        if (suntimeSecond.getSunset().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeSecond.getSunset().getStart(), ContextCompat.getColor(mContext, R.color.day_light), 8));
        }
        if (suntimeSecond.getBlueHour_pm().getEnd() != null) {
            sunList.add(new SunAllTimeEntity(suntimeSecond.getBlueHour_pm().getEnd(), ContextCompat.getColor(mContext, R.color.day_bluehour), 9));
        }
        if (suntimeSecond.getNauticalTwilight_pm().getEnd() != null) {
            sunList.add(new SunAllTimeEntity(suntimeSecond.getNauticalTwilight_pm().getEnd(), ContextCompat.getColor(mContext, R.color.day_nauticalTwilight), 10));
        }
        if (suntimeSecond.getDusk().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeSecond.getDusk().getStart(), ContextCompat.getColor(mContext, R.color.day_sun), 11));
        }
        // Moonset takes code 0 and moonrise code 12; either is skipped when MoonTimeReasult has no
        // such event that day.
        if (moontimeSecond.getMoonTime_Set() != null) {
            moonList.add(new SunAllTimeEntity(moontimeSecond.getMoonTime_Set(), ContextCompat.getColor(mContext, R.color.day_moon), 0));
        }
        if (moontimeSecond.getMoonTime_rise() != null) {
            moonList.add(new SunAllTimeEntity(moontimeSecond.getMoonTime_rise(), ContextCompat.getColor(mContext, R.color.transparent), 12));
        }
        // Light boundaries reuse codes 3, 8 and 9 and add 4, 5 and 7. Here the evening blue hour
        // and nautical twilight use their start times, unlike sunList.
        if (suntimeSecond.getBlueHour_am().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeSecond.getBlueHour_am().getStart(), ContextCompat.getColor(mContext, R.color.transparent), 3));
        }
        if (suntimeSecond.getGoldenHour_am().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeSecond.getGoldenHour_am().getStart(), ContextCompat.getColor(mContext, R.color.day_blue), 4));
        }
        if (suntimeSecond.getGoldenHour_am().getEnd() != null) {
            lightList.add(new SunAllTimeEntity(suntimeSecond.getGoldenHour_am().getEnd(), ContextCompat.getColor(mContext, R.color.day_gold), 5));
        }
        if (suntimeSecond.getGoldenHour_pm().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeSecond.getGoldenHour_pm().getStart(), ContextCompat.getColor(mContext, R.color.white), 7));
        }
        if (suntimeSecond.getBlueHour_pm().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeSecond.getBlueHour_pm().getStart(), ContextCompat.getColor(mContext, R.color.day_gold), 8));

        }
        if (suntimeSecond.getNauticalTwilight_pm().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeSecond.getNauticalTwilight_pm().getStart(), ContextCompat.getColor(mContext, R.color.day_blue), 9));
        }


        // The same three groups are repeated for the day passed as suntimeNow and moontimeNow,
        // with identical codes and colours.
        if (suntimeNow.getDawn().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeNow.getDawn().getStart(), ContextCompat.getColor(mContext, R.color.transparent), 1));
        }
        if (suntimeNow.getNauticalTwilight_am().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeNow.getNauticalTwilight_am().getStart(), ContextCompat.getColor(mContext, R.color.day_sun), 2));
        }
        if (suntimeNow.getBlueHour_am().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeNow.getBlueHour_am().getStart(), ContextCompat.getColor(mContext, R.color.day_nauticalTwilight), 3));
        }
        if (suntimeNow.getSunrise().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeNow.getSunrise().getStart(), ContextCompat.getColor(mContext, R.color.day_bluehour), 6));
        }
        if (suntimeNow.getSunset().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeNow.getSunset().getStart(), ContextCompat.getColor(mContext, R.color.day_light), 8));
        }
        if (suntimeNow.getBlueHour_pm().getEnd() != null) {
            sunList.add(new SunAllTimeEntity(suntimeNow.getBlueHour_pm().getEnd(), ContextCompat.getColor(mContext, R.color.day_bluehour), 9));
        }
        if (suntimeNow.getNauticalTwilight_pm().getEnd() != null) {
            sunList.add(new SunAllTimeEntity(suntimeNow.getNauticalTwilight_pm().getEnd(), ContextCompat.getColor(mContext, R.color.day_nauticalTwilight), 10));
        }
        if (suntimeNow.getDusk().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeNow.getDusk().getStart(), ContextCompat.getColor(mContext, R.color.day_sun), 11));
        }
        if (moontimeNow.getMoonTime_Set() != null) {
            moonList.add(new SunAllTimeEntity(moontimeNow.getMoonTime_Set(), ContextCompat.getColor(mContext, R.color.day_moon), 0));
        }
        if (moontimeNow.getMoonTime_rise() != null) {
            moonList.add(new SunAllTimeEntity(moontimeNow.getMoonTime_rise(), ContextCompat.getColor(mContext, R.color.transparent), 12));
        }
        if (suntimeNow.getBlueHour_am().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeNow.getBlueHour_am().getStart(), ContextCompat.getColor(mContext, R.color.transparent), 3));
        }
        if (suntimeNow.getGoldenHour_am().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeNow.getGoldenHour_am().getStart(), ContextCompat.getColor(mContext, R.color.day_blue), 4));
        }
        if (suntimeNow.getGoldenHour_am().getEnd() != null) {
            lightList.add(new SunAllTimeEntity(suntimeNow.getGoldenHour_am().getEnd(), ContextCompat.getColor(mContext, R.color.day_gold), 5));
        }
        if (suntimeNow.getGoldenHour_pm().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeNow.getGoldenHour_pm().getStart(), ContextCompat.getColor(mContext, R.color.white), 7));
        }
        if (suntimeNow.getBlueHour_pm().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeNow.getBlueHour_pm().getStart(), ContextCompat.getColor(mContext, R.color.day_gold), 8));
        }
        if (suntimeNow.getNauticalTwilight_pm().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeNow.getNauticalTwilight_pm().getStart(), ContextCompat.getColor(mContext, R.color.day_blue), 9));
        }


        // The third day follows, so each list ends up holding up to three days of boundaries back
        // to back.
        if (suntimeThird.getDawn().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeThird.getDawn().getStart(), ContextCompat.getColor(mContext, R.color.transparent), 1));
        }
        if (suntimeThird.getNauticalTwilight_am().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeThird.getNauticalTwilight_am().getStart(), ContextCompat.getColor(mContext, R.color.day_sun), 2));
        }
        if (suntimeThird.getBlueHour_am().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeThird.getBlueHour_am().getStart(), ContextCompat.getColor(mContext, R.color.day_nauticalTwilight), 3));
        }
        if (suntimeThird.getSunrise().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeThird.getSunrise().getStart(), ContextCompat.getColor(mContext, R.color.day_bluehour), 6));
        }
        if (suntimeThird.getSunset().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeThird.getSunset().getStart(), ContextCompat.getColor(mContext, R.color.day_light), 8));
        }
        if (suntimeThird.getBlueHour_pm().getEnd() != null) {
            sunList.add(new SunAllTimeEntity(suntimeThird.getBlueHour_pm().getEnd(), ContextCompat.getColor(mContext, R.color.day_bluehour), 9));
        }
        if (suntimeThird.getNauticalTwilight_pm().getEnd() != null) {
            sunList.add(new SunAllTimeEntity(suntimeThird.getNauticalTwilight_pm().getEnd(), ContextCompat.getColor(mContext, R.color.day_nauticalTwilight), 10));
        }
        if (suntimeThird.getDusk().getStart() != null) {
            sunList.add(new SunAllTimeEntity(suntimeThird.getDusk().getStart(), ContextCompat.getColor(mContext, R.color.day_sun), 11));
        }
        if (moontimeThird.getMoonTime_Set() != null) {
            moonList.add(new SunAllTimeEntity(moontimeThird.getMoonTime_Set(), ContextCompat.getColor(mContext, R.color.day_moon), 0));
        }
        if (moontimeThird.getMoonTime_rise() != null) {
            moonList.add(new SunAllTimeEntity(moontimeThird.getMoonTime_rise(), ContextCompat.getColor(mContext, R.color.transparent), 12));
        }
        if (suntimeThird.getBlueHour_am().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeThird.getBlueHour_am().getStart(), ContextCompat.getColor(mContext, R.color.transparent), 3));
        }
        if (suntimeThird.getGoldenHour_am().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeThird.getGoldenHour_am().getStart(), ContextCompat.getColor(mContext, R.color.day_blue), 4));
        }
        if (suntimeThird.getGoldenHour_am().getEnd() != null) {
            lightList.add(new SunAllTimeEntity(suntimeThird.getGoldenHour_am().getEnd(), ContextCompat.getColor(mContext, R.color.day_gold), 5));
        }
        if (suntimeThird.getGoldenHour_pm().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeThird.getGoldenHour_pm().getStart(), ContextCompat.getColor(mContext, R.color.white), 7));
        }
        if (suntimeThird.getBlueHour_pm().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeThird.getBlueHour_pm().getStart(), ContextCompat.getColor(mContext, R.color.day_gold), 8));
        }
        if (suntimeThird.getNauticalTwilight_pm().getStart() != null) {
            lightList.add(new SunAllTimeEntity(suntimeThird.getNauticalTwilight_pm().getStart(), ContextCompat.getColor(mContext, R.color.day_blue), 9));
        }

        // Hands the date and the three unsorted lists to the view for drawing.
        mView.initDayMapView(date, sunList, moonList, lightList);
    }
}
