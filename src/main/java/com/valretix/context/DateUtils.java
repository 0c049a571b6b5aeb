/*
 * Parses date strings with a pattern and reads calendar fields from dates. Each getter builds a
 * fresh Calendar in the default time zone and locale.
 */
package com.valretix.context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 将指定的字符串按格式转换成日期对象
     * @param dateStr
     * @param dateFormat
     * @return
     */
    public static Date parse(String dateStr, String dateFormat) {
        // A new SimpleDateFormat is created on each call because that class is not thread-safe;
        // the default locale decides month and day names in the pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and null is returned, so callers must
            // check the result before passing it to toCalendar.
            e.printStackTrace();
        }

        return date;
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date throws here.
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 从日期中获取年份
     * @param date
     * @return
     */
    public static int getYear(Date date) {
        return toCalendar(date).get(Calendar.YEAR);
    }

    /**
     * 从日期中获取月份
     * @param date
     * @return
     */
    public static int getMonth(Date date) {
        // Calendar months are zero-based: a date in March returns 2.
        return toCalendar(date).get(Calendar.MONTH);
    }

    /**
     * 从日期中获取天
     * @param date
     * @return
     */
    public static int getDay(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 从日期中获取小时
     * @param date
     * @return
     */
    public static int getHour(Date date) {
        // Uses the 24-hour clock: 3 PM gives 15.
        return toCalendar(date).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 从日期中获取分钟
     * @param date
     * @return
     */
    public static int getMinute(Date date) {
        return toCalendar(date).get(Calendar.MINUTE);
    }
}
