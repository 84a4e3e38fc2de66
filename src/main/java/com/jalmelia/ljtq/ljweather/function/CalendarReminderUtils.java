/*
 * Adds and deletes reminder events in the device calendar through the CalendarContract content
 * provider, and mirrors each event's notice flag into the app's CalendarWeather database rows.
 * addCalendarEvent finds or creates a calendar, then inserts a ten-minute event titled TitleString
 * plus the title, with the date in its description. It then adds an alert reminder; on success it
 * updates the bell icon, the Content object and the JSON list stored in the database row for that
 * date and type. deleteCalendarEvent scans all events for the same title and date, deletes each
 * match and reverses those changes. The provider calls need the calendar read/write permissions.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.jalmelia.ljtq.ljweather.DBfunction.CalendarWeatherDBfunction;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.pojo.CalendarWeather;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CalendarReminderUtils {

    /**
     * Account name, type and names used when this class creates its own calendar; the account name
     * also becomes OWNER_ACCOUNT.
     */
    private static  String CALENDARS_ACCOUNT_NAME = "calendar@app.example";
    private static  String CALENDARS_ACCOUNT_TYPE = "com.android.ljtq";
    private static  String CALENDARS_NAME = "ljtq";
    private static  String CALENDARS_DISPLAY_NAME = "莉景天气账户";
    private static String CALENDER_URL = "content://com.android.calendar/calendars";

    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";


    /**
     * Prefix put on every event title; deleteCalendarEvent adds it before matching, and
     * delectSpUtilEvent strips it before comparing.
     */
    private static final String TitleString = "【莉景天气】星历事件：";

    public static void addCalendarEvent(Context context, String title, String typeLocation, String info, long beginTime, int durationTime,ImageView image_notice, CalendarWeather.Content content,String date) {
        if (context == null) {
            return;
        }
        int calId = checkAndAddCalendarAccount(context); // 获取日历账户的id
        if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
            return;
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(beginTime);
        long start = mCalendar.getTime().getTime();
        // 事件持续10分钟
        mCalendar.setTimeInMillis(start + 600000L);
        long end = mCalendar.getTime().getTime();

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, TitleString + title);
        // The description ends with date, which is what deleteCalendarEvent later finds with
        // contains(date).
        event.put(CalendarContract.Events.DESCRIPTION, title + context.getString(R.string.calendar_time) + date);
        event.put(CalendarContract.Events.CALENDAR_ID, calId); // 添加到自定义的Calendar账户下
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai"); //这个是时区，必须有
        // If the insert returns null, the method ends without a toast or any database change.
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event);
        if (newEvent != null) {
            long id = ContentUris.parseId(newEvent);
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, id); // 事件id
            // 0 minutes means the alert fires at the event's start time.
            values.put(CalendarContract.Reminders.MINUTES, 0); // 提前多长时间提醒
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), values); // 设置了提醒
            if (uri == null) { // 添加提醒失败直接返回
                ShowToast.showTextShortToast(context, context.getResources().getString(R.string.calendar_add_fail));
                return;
            }else{
                ShowToast.showTextShortToast(context, context.getResources().getString(R.string.calendar_add_success));
                image_notice.setImageDrawable(context.getResources().getDrawable(R.mipmap.notice_select));
                content.setNotice(true);
                //去数据库里面添加事件
                CalendarWeatherDBfunction calendarWeatherDBfunction = new CalendarWeatherDBfunction();
                // The row is found by date and typeLocation. Its contents hold a JSON array of
                // Content, and only the first entry matching both time and title is flagged, then
                // the whole array is written back.
                com.jalmelia.ljtq.ljweather.dbPojo.CalendarWeather calendarWeather = calendarWeatherDBfunction.selectCalendarWeatherByDateAndType(date, typeLocation);
                List<CalendarWeather.Content> list = JSON.parseArray(calendarWeather.getContents(), CalendarWeather.Content.class);
                for (int j = 0; j < list.size(); j++) {
                    CalendarWeather.Content content1 = list.get(j);
                    if (content1.getTime().equals(content.getTime()) && content1.getTitle().equals(content.getTitle())) {
                        list.get(j).setNotice(true);
                        break;
                    }
                }
                String newContent = JSON.toJSONString(list);
                //写到数据库里面去
                calendarWeather.setContents(newContent);
                calendarWeatherDBfunction.updateCitysByCode(calendarWeather);
            }
        }
    }

    /**
     * Returns an existing calendar id when there is one; otherwise it creates a calendar and
     * queries again, so the id comes back as an int from the cursor. Returns -1 when creation
     * fails.
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }


    private static int checkCalendarAccount(Context context) {
        int id = -1;
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null, null, null, null);
        if (cursor == null) { // 查询返回空值
            return id;
        }
        int count = cursor.getCount();
        // Uses the first calendar row returned, whichever account owns it, so the app's own
        // calendar is created only when the device has none.
        if (count > 0) { // 存在现有账户，取第一个账户的id返回
            cursor.moveToFirst();
            id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
        }

        cursor.close();
        return id;
    }

    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // Calendars rows can be inserted only by a sync adapter, so the URI carries
        // caller_is_syncadapter together with the account name and type.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     * Returns true on the first event whose title equals infoTitle exactly; stored titles carry
     * TitleString, so the caller must pass the prefixed title. A null or empty infoTitle always
     * gives false.
     */
    public static  boolean selectCalendarEvent(Context context, String infoTitle) {
        if (context == null) {
            return false;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
        if (cursor == null) { // 查询返回空值
            return false;
        }
        // The finally block closes the cursor on the early return as well as after a full scan.
        try {
            int count = cursor.getCount();

            if (count > 0) {
                cursor.moveToFirst();
                //循环扫描
                while (!cursor.isAfterLast()) {
                    //标题
                    String title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(infoTitle) && infoTitle.equals(title)) {
                        return   true;
                    }
                    cursor.moveToNext();
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }


    //通过天气sp中的存储的日历事件删除事件
    private static void delectSpUtilEvent(Context context, String title, String date){
        // Entries are stored as "title_date", joined with ";", and the stored titles lack the
        // prefix, so it is stripped here. Every entry matching both title and date is dropped, and
        // the rest are joined again without a trailing separator: removing Eclipse from
        // "Eclipse_d1;Meteor_d2" leaves "Meteor_d2".
        title = title.replace(TitleString,"");
        //找到对应的事件移除（修改）
        String event = SPutilsReadGet.getCalendarNotice(context);
        String[] s1 = event.split(";");
        ArrayList<String > s2 = new ArrayList<>();
        for(int i = 0;i<s1.length;i++){
            String[] s3 = s1[i].split("_");
            //替换到空字符串
            if(s3[0].equals(title) && s3[1].equals(date)){
                s1[i] = "";
            }else{
                s2.add(s1[i]);
            }
        }
        String reasult = "";
        for(int i = 0;i<s2.size();i++){
            if(reasult.equals("")){
                reasult = s2.get(i);
            }else{
                reasult = reasult +";"+s2.get(i);
            }
        }
        SPutilsReadGet.setCalendarNotice(context,reasult);
    }


    public static void deleteCalendarEvent(Context context, String title,String date, String TypeLocation,ImageView image_notice, CalendarWeather.Content content) {
        // Checked before the prefix is added, since a prefixed title is never empty.
        if(title.equals("") || date.equals("")){
            return;
        }
        title = TitleString+title;
        if (context == null) {
            return;
        }
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
        try {
            if (eventCursor == null) { // 查询返回空值
                return;
            }
            if (eventCursor.getCount() > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    String description = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                    // Calendars._ID and Events._ID both name the _id column, so this reads the
                    // event's row id.
                    int id=eventCursor.getInt(eventCursor.getColumnIndex( CalendarContract.Calendars._ID));
                    // The loop continues after a match, so every event with this title and a
                    // description containing date is deleted.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle) && description.contains(date)) {
                            //删掉对应标题的事件
                            Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                            int rows = context.getContentResolver().delete(deleteUri, null, null);
                            if(rows==-1){
                               //返回-1说明删除失败
                                ShowToast.showTextShortToast(context, context.getResources().getString(R.string.calendar_delete_fail));
                                return;
                            }else{
                                // Reverses what addCalendarEvent did: the bell icon, the Content
                                // flag, and the flag of the first matching entry in the database
                                // row's JSON list.
                                image_notice.setImageDrawable(context.getResources().getDrawable(R.mipmap.notice));
                                ShowToast.showTextShortToast(context, context.getResources().getString(R.string.calendar_delete_success));
                                content.setNotice(false);
                                //去数据库里面删除事件
                                CalendarWeatherDBfunction calendarWeatherDBfunction = new CalendarWeatherDBfunction();
                                com.jalmelia.ljtq.ljweather.dbPojo.CalendarWeather calendarWeather = calendarWeatherDBfunction.selectCalendarWeatherByDateAndType(date, TypeLocation);
                                List<CalendarWeather.Content> list = JSON.parseArray(calendarWeather.getContents(), CalendarWeather.Content.class);
                                for (int j = 0; j < list.size(); j++) {
                                    CalendarWeather.Content content1 = list.get(j);
                                    if (content1.getTime().equals(content.getTime()) && content1.getTitle().equals(content.getTitle())) {
                                        list.get(j).setNotice(false);
                                        break;
                                    }
                                }
                                String newContent = JSON.toJSONString(list);
                                //写到数据库里面去
                                calendarWeather.setContents(newContent);
                                calendarWeatherDBfunction.updateCitysByCode(calendarWeather);
                            }
                    }
                }
            }
        } finally {
            // The cursor is closed on the early returns inside the try block as well.
            if (eventCursor != null)
                eventCursor.close();
        }
    }


}
