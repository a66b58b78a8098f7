/*
 * Formats dates and millisecond timestamps into fixed patterns using the device's default locale
 * and time zone, parses date strings back, and computes age in whole years. Each method builds its
 * own SimpleDateFormat, so no formatter instance is shared between calls or threads. A failed
 * parse falls back to the current time, which getAgePreciseDay(String) then turns into 0.
 */
package com.quavoto.loglibrary;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    // 时间格式 2019/02
    private static String YEAR_MOTH = "yyyy/MM";
    private static String HOUR_MINUTE_SECOND = "HH:mm:ss";
    private static String MOTH_DAY = "MM/dd";

    /**
     * yyyy-MM-dd
     */
    private static String YEAR_MOTH_DAY = "yyyy-MM-dd";

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private static String YEAR_MOTH_DAY_HOUR_MINUTE_SECOND = "yyyy-MM-dd HH:mm:ss";

    /**
     * date转换
     * yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(YEAR_MOTH_DAY, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * date转换
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateAll(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(YEAR_MOTH_DAY_HOUR_MINUTE_SECOND, Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatDateAllWithHm(long time) {
        Date d = new Date(time);
        // Only minutes and seconds are shown, so this suits spans under an hour: 125000 ms gives
        // "02:05" where the zone offset is a whole number of hours.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
        return sdf.format(d);
    }

    /**
     * 时间戳转换
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateAllWithTimestamp(long time) {
        Date date = new Date(time);
        return formatDateAll(date);
    }

    /**
     * 时间戳转换
     * yyyy-MM-dd
     */
    public static String formatDateWithTimestamp(long time) {
        Date date = new Date(time);
        return formatDate(date);
    }

    public static String formatHourMinuteSeconds(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(HOUR_MINUTE_SECOND, Locale.getDefault());
        // The time is read in the local zone, so a duration passed here is shifted by the zone
        // offset: 0 gives "08:00:00" in a UTC+8 zone.
        return sdf.format(date);
    }

    /**
     * 格式化服务器时间，将 "T" 替换为空格
     */
    public static String formatServeDate(String date) {
        // Replaces every "T", turning "yyyy-MM-ddTHH:mm:ss" into "yyyy-MM-dd HH:mm:ss", the shape
        // stringToDateAll parses.
        return date.replace("T", " ");
    }

    /**
     * 年月
     */
    public static String formatYearMonth(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(YEAR_MOTH, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 日期格式化到月日
     */
    public static String formatToMonthDay(Date date) {
        SimpleDateFormat sdfYearMonth = new SimpleDateFormat(MOTH_DAY, Locale.getDefault());
        return sdfYearMonth.format(date);
    }

    /**
     * 计算详细年龄
     *
     * @param birthday 生日
     * @return 年龄
     */
    public static int getAgePreciseDay(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        // A birthday later than now logs an error and returns 0.
        if (calendar.getTime().before(birthday)) {
            // 出生日期晚于当前时间，无法计算
            Log.e("getAgePreciseDay", "要计算的生日超出了当前时间");
            return 0;
        }
        int yearNow = calendar.get(Calendar.YEAR);  //当前年份
        int monthNow = calendar.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH); //当前日期
        calendar.setTime(birthday);
        int yearBirth = calendar.get(Calendar.YEAR);
        int monthBirth = calendar.get(Calendar.MONTH);
        int dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH);
        // Takes the year difference, then subtracts one if this year's birthday is still ahead:
        // born month 5 day 20, today month 5 day 19, 30 years apart, gives 29; on day 20 it gives
        // 30.
        int age = yearNow - yearBirth;   //计算整岁数
        // Calendar.MONTH counts from 0, but both values use it, so only their order matters.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // 如果生日的“日”小于或等于当前“日”，说明生日那天已经过去，也算一岁
                if (dayOfMonthNow < dayOfMonthBirth) {
                    // 当前日期在生日之前，则减一岁
                    age--;
                }
            } else {
                // 当前月份在生日之前，年龄减一
                age--;
            }
        }
        if (age < 0) {
            return 0;
        }
        return age;
    }

    /**
     * String转Date
     * yyyy-MM-dd
     */
    public static Date stringToDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(YEAR_MOTH_DAY, Locale.getDefault());
        try {
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // Returns now instead of null, so callers cannot tell a parse failure from a string
            // naming today.
            return new Date();
        }
    }

    /**
     * String转Date
     * yyyy-MM-dd HH:mm:ss
     */
    public static Date stringToDateAll(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(YEAR_MOTH_DAY_HOUR_MINUTE_SECOND, Locale.getDefault());
        try {
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * A string that does not parse as yyyy-MM-dd becomes now and so yields 0.
     */
    public static int getAgePreciseDay(String date) {
        return getAgePreciseDay(stringToDate(date));
    }
}
