/*
 * Converts date strings, epoch milliseconds and epoch seconds into readable gaps or labels. Each
 * static method stands alone and builds its own SimpleDateFormat or Calendar in the default time
 * zone. The distance methods parse two strings and split their absolute difference. The month and
 * day bounds return epoch seconds, and getTimeStateNew and format turn a past moment into a
 * relative Chinese label.
 */
package com.talravik.membersystem.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 返回相差天数
     * @param strDate1
     * @param strDate2
     * @return
     * @throws Exception
     */
    public static long getDistanceDays(String strDate1, String strDate2) throws Exception {
        long days = 0;
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = fmt.parse(strDate1);
            Date date2 = fmt.parse(strDate2);
            // The order of the arguments does not matter, because the larger time minus the
            // smaller gives a non-negative difference. Integer division drops partial days, so
            // 216,000,000 ms (2.5 days) becomes 2.
            long diff = date1.getTime() < date2.getTime() ? date2.getTime() - date1.getTime() : date1.getTime() - date2.getTime();
            days = diff / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            // The checked ParseException is passed to the caller unchanged when either string
            // fails to parse as yyyy-MM-dd.
            throw e;
        }
        return days;
    }

    /**
     * 比较时间表达式大小
     *
     * @param strDateTime 时间字符串
     * @param dateTime 当前时间
     *
     * @return 如果strDateTime > dateTime 返回 true  否则返回false
     */
    public static boolean compareTimes(String strDateTime, Date dateTime) {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // strDateTime is read as a decimal count of epoch milliseconds, not as formatted text, so
        // anything non-numeric throws NumberFormatException. Equal values return false.
        Long uploadDateTime = Long.valueOf(strDateTime);

        return (uploadDateTime > dateTime.getTime()) ? true : false;
    }


    /**
     * 返回相差时间：天，小时，分，秒
     * @param strDate1
     * @param strDate2
     * @return 天，小时，分，秒
     */
    public static long[] getDistanceTimes(String strDate1, String strDate2) {
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = fmt.parse(strDate1);
            Date date2 = fmt.parse(strDate2);
            long diff = date1.getTime() < date2.getTime() ? date2.getTime() - date1.getTime() : date1.getTime() - date2.getTime();
            days = diff / (1000 * 60 * 60 * 24);
            // Each unit subtracts the larger units already counted. For 93,784,000 ms this gives 1
            // day, 26 - 24 = 2 hours, 1563 - 1440 - 120 = 3 minutes and 4 seconds.
            hours = (diff / (1000 * 60 * 60) - days * 24);
            minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);
            seconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);
        } catch (ParseException e) {
            // A parse failure is wrapped in an unchecked IllegalArgumentException, unlike
            // getDistanceDays, which throws the checked ParseException.
            throw new IllegalArgumentException(e);
        }
        return new long[]{days, hours, minutes, seconds};
    }

    /**
     * 返回相差时间：天，小时，分，秒
     * @param strDate1
     * @param strDate2
     * @return  ( N天N小时N分N秒)
     */
    public static String getDistanceTime(String strDate1, String strDate2) {
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = fmt.parse(strDate1);
            Date date2 = fmt.parse(strDate2);
            long diff = date1.getTime() < date2.getTime() ? date2.getTime() - date1.getTime() : date1.getTime() - date2.getTime();
            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff / (1000 * 60 * 60) - days * 24);
            minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);
            seconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        // The 93,784,000 ms example reads 1天2小时3分4秒, and zero units are kept, as in 0天0小时5分0秒.
        return  days + "天" + hours + "小时" + minutes + "分" + seconds + "秒" ;
    }


    //获取某个月第一天凌晨0点0分0秒的秒级别时间戳
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // The day is set to 1 before the month so the lenient Calendar cannot roll over. Starting
        // on the 31st, setting the month to February would otherwise land in March.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // month is 1-based (1 = January), hence month - 1.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return String.valueOf(cal.getTimeInMillis()/1000);
    }

    //获取某个月最后一天23点59分00秒的秒级别时间戳
    public static String getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        // getActualMaximum uses the length of the month just set, such as 28 or 29 for February
        // depending on the year.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return String.valueOf(cal.getTimeInMillis()/1000);
    }


    /**
     * 将毫秒级long型时间戳换成 ***前
     *
     * @param time
     * @return
     */
    public static String getTimeStateNew(String time) {
        // A 10-digit value (at least 1,000,000,000 but under 1,000,000,000,000) is taken as
        // seconds and gets three zeros appended to become milliseconds. 13-digit values are used
        // as they are.
        if (Long.valueOf(time) / Long.valueOf("1000000000000") < 1
                && Long.valueOf(time) / Long.valueOf("1000000000") >= 1) {
            time = time + "000";
        }

        Timestamp timestamp = new Timestamp(Long.valueOf(time)); // 输入得到的时间戳
        Timestamp now = new Timestamp(System.currentTimeMillis()); // 获取系统当前时间



        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");

        // Counts whole elapsed hours, truncated. A time in the future gives a negative count and
        // falls through to 刚刚.
        long hour = (now.getTime() - timestamp.getTime()) / (1000 * 60 * 60);

        long day = hour / 24;
        // 72 hours or more shows the yyyy-MM-dd date, 24–71 hours shows N天前, 1–23 hours shows
        // N小时前, and under an hour shows minutes or 刚刚. For example, 50 hours gives day 2 and 2天前.
        if (day < 3) {
            if (day <= 2 && day >= 1) {
                return day + "天前";
            } else if (hour >= 1) {
                return hour + "小时前";
            } else {
                // The variable is reused to hold whole minutes.
                hour = (now.getTime() - timestamp.getTime()) / (1000 * 60);
                if (hour >= 1) {
                    return hour + "分钟前";
                } else {
                    return "刚刚";
                }

            }
        } else {
            return simpleDateFormat.format(timestamp);
        }
    }

    /**
     * 格式化时间
     */
    public static String format(long time) {

        long currentTime = System.currentTimeMillis();

        // 获取当天开始的时间
        Date date = new Date(currentTime);
        // Rewinds now to the start of today by subtracting the hours, minutes and seconds already
        // passed. The int product stays below 86,400,000, so it does not overflow.
        currentTime -= ((date.getHours() * 60 * 60) + (date.getMinutes() * 60) + date.getSeconds()) * 1000;

        // 今天之内
        if (time >= currentTime) {
            return "今天";
        }

        // 昨天之内
        long yesterday = currentTime - (24 * 60 * 60 * 1000);
        if (time >= yesterday) {
            return "昨天";
        }

        // 前天之内
        long theDayBeforeYesterday = yesterday - (24 * 60 * 60 * 1000);
        if (time >= theDayBeforeYesterday) {
            return "前天";
        }
        // Anything before the day before yesterday shows its full date and minute.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * 返回当天开始时间
     *
     * @return
     */
    public static int getTimesmorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Epoch seconds of today's local midnight, narrowed to int.
        return (int) (cal.getTimeInMillis() / 1000);
    }

    /**
     * 返回当天结束时间
     *
     * @return
     */
    public static int getTimesnight() {
        Calendar cal = Calendar.getInstance();
        // The lenient Calendar accepts hour 24 and rolls it to 00:00 of the next day, so the end
        // of today equals tomorrow's midnight.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (int) (cal.getTimeInMillis() / 1000);

    }

}
