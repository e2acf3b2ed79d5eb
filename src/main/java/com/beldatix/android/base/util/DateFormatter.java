/*
 * Formats and parses dates with fixed patterns in Locale.CHINA. Enum-based calls pick one of
 * several shared static formatters, and a flag chooses the Chinese-character form. String-pattern
 * calls and the parse helpers build a new formatter for each call. The shared formatters are not
 * synchronized, so they should be used from one thread at a time.
 */
package com.beldatix.android.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    private static SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss",
            Locale.CHINA);
    private static SimpleDateFormat dateFormat2 = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
            Locale.CHINA);
    private static SimpleDateFormat dateFormat4 = new SimpleDateFormat("yyyy-MM-dd HH:mm",
            Locale.CHINA);
    private static SimpleDateFormat dateFormat5 = new SimpleDateFormat("yyyy年MM月dd日",
            Locale.CHINA);
    private static SimpleDateFormat dateFormat6 = new SimpleDateFormat("yyyy-MM-dd",
            Locale.CHINA);
    private static SimpleDateFormat dateFormat7 = new SimpleDateFormat("HH:mm:ss",
            Locale.CHINA);

    private static SimpleDateFormat dateFormat8 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.CHINA);

    /**
     * yMdhms and yMdHms both produce the numeric pattern, but yMdHms always does so, whatever the
     * chinese flag says.
     */
    public enum DateType {
        yMd, // yyyy-MM-dd
        yMdhm,//yyyy-MM-dd HH:mm
        yMdhms,//yyyy-MM-dd HH:mm:ss
        hms,//HH:mm:ss
        yMdHms//yyyy-MM-dd HH:mm:ss
    }

    /**
     * The default for overloads without a flag, so they produce the Chinese-character form where
     * one exists.
     */
    private static final boolean SUPPORT_CHINESE = true;//支持中文显示 yyyy年MM月dd日，yyyy-MM-dd

    // 获取当前时间,yyyy年MM月dd日或yyyy-MM-dd
    public static String getCurrentTime(final DateType type) {
        return getFormattedTime(new Date(), type, SUPPORT_CHINESE);
    }

    // 获取当前时间，yyyy年MM月dd日或yyyy-MM-dd
    public static String getCurrentTime(final DateType type, boolean chinese) {
        return getFormattedTime(new Date(), type, chinese);
    }

    // 获取当前时间，按指定格式
    public static String getCurrentTime(final String format){
        return getFormattedTime(new Date(), format);
    }

    /**
     * 根据需要的格式，返回指定时间的字符串表现
     *
     * @return 返回类型见DateType
     */
    // 返回如yyyy-MM-dd,yyyy年MM月dd日格式时间,支持汉字表现
    public static String getFormattedTime(final Date date,
                                          final DateType type) {
        return getFormattedTime(date, type, SUPPORT_CHINESE);
    }

    // 返回如yyyy-MM-dd,yyyy年MM月dd日格式时间,支持汉字表现
    public static String getFormattedTime(final Date date,
                                          final DateType type, boolean chinese) {
        SimpleDateFormat formater = null;
        // hms and yMdHms ignore the chinese flag; a null type throws NullPointerException at the
        // switch.
        switch (type) {
            case yMdhms:
                formater = chinese ? dateFormat1 : dateFormat2;
                break;
            case yMdhm:
                formater = chinese ? dateFormat3 : dateFormat4;
                break;
            case yMd:
                formater = chinese ? dateFormat5 : dateFormat6;
                break;
            case hms:
                formater = dateFormat7;
                break;
            case yMdHms:
                formater = dateFormat8;
                break;
            default:
                break;
        }
        String date1 = formater.format(date);
        return date1;
    }

    // 按指定格式返回指定时间
    public static String getFormattedTime(final Date date,
                                          final String format) {
        // A new formatter per call; an invalid pattern makes SimpleDateFormat throw
        // IllegalArgumentException.
        SimpleDateFormat formater = new SimpleDateFormat(format,
                Locale.CHINA);
        return formater.format(date);
    }

    //yyyy-MM-dd時間格式化 yyyy-M-d => yyyy-MM-dd
    public static String formattedTime(String time){
        Date date = null;
        try {
            // The parse is lenient about digit count, so reformatting pads a single-digit month or
            // day, for example month 3 becomes 03; on a parse failure the input is returned
            // unchanged.
            date = dateFormat6.parse(time);
            return dateFormat6.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * 字符串yyyy-MM-dd HH:mm:ss时间转长整数
     * @param time
     * @return time 失败则返回0
     */
    public static long getTimeFromLongStr(String time){
        long re_time = 0;
        // This formatter uses the default locale and time zone; a failed parse leaves the result
        // at 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdf.parse(time);
            re_time = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 字符串yyyy-MM-dd时间转长整数
     * @param time
     * @return time 失败则返回0
     */
    public static long getTimeFromShortStr(String time){
        long re_time = 0;
        // Same as the long form, but only the date part is read, so the result is local midnight
        // of that day, and 0 on failure.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = sdf.parse(time);
            re_time = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 获取当前日历的零点时间戳
     */
    public static long getZeroOClockTimeStamp() {
        // Clears the hour, minute and second of the current time in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date zero = calendar.getTime();
        return zero.getTime();
    }


}
