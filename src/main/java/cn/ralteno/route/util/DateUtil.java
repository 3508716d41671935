/*
 * Formats timestamps and durations into Chinese-labelled strings, using three shared
 * SimpleDateFormat instances in the China locale and a nested DurationFormatter for clock-style
 * durations. The relative-time and range formatters build on formatChineseDate, and formatPlayTime
 * passes elapsed milliseconds to DurationFormatter.
 */
package cn.ralteno.route.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static DateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    private static DateFormat CHINESE_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy年MM月dd日_HHmmss", Locale.CHINA);

    /**
     * A new formatter is built on each call with the default locale, so the pattern is used
     * exactly as given.
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String formatChineseDate(long timestamp) {
        return CHINESE_DATE_FORMAT.format(new Date(timestamp));
    }
    /**
     * Whole minutes are truncated: 5,400,000 ms is 90 minutes and gives "1小时30分钟", while 24 hours
     * or more returns null.
     */
    public static String formatHourMinute(long durationMillis){
        int minutes = (int) (durationMillis / 1000 / 60);
        int hours;
        if(minutes < 60){
            return "0小时" + minutes+"分钟";
        }
        hours = minutes/60;
        if(hours < 24){
            return hours+"小时"+ minutes % 60+"分钟";
        }else{
            return null;
        }
    }
    public static String formatChineseDateTime(long timestamp) {
        return CHINESE_DATE_TIME_FORMAT.format(new Date(timestamp));
    }
    public static String formatDateTime(long timestamp) {
        return DATE_TIME_FORMAT.format(new Date(timestamp));
    }

    /**
     * The end date drops its first five characters, the four-digit year and the year character, so
     * the range shows the year only once.
     */
    public static String formatRange(long startTime, long endTime) {
        String startDate = formatChineseDate(startTime);
        String endDate = formatChineseDate(endTime);
        return startDate + "至" + endDate.substring(5);
    }

    public static String formatTimeAgoNow(long timestamp) {
        return formatTimeAgo(timestamp, System.currentTimeMillis());
    }

    /**
     * Past timestamps fall into seconds, minutes, hours or one day; equal or future timestamps,
     * and those two or more days old, fall back to the full date.
     */
    public static String formatTimeAgo(long timestamp, long timestampNow) {
        if (timestampNow <= timestamp) {
            return formatChineseDate(timestamp);
        }
        long duration = (timestampNow - timestamp) / 1000;
        if (duration < 60) {
            return duration + "秒前";
        }
        duration /= 60;
        if (duration < 60) {
            return duration + "分钟前";
        }
        duration /= 60;
        if (duration < 24) {
            return duration + "小时前";
        }
        // 90,000 seconds becomes 1,500 minutes, then 25 hours, then 1 day, giving "1天前"; from 48
        // hours on the day count is 2 and the date is shown instead.
        duration /= 24;
        if (duration <= 1) {
            return duration + "天前";
        } else {
            return formatChineseDate(timestamp);
        }
    }
    /**
     * The difference is cast to int milliseconds before formatting.
     */
    public static String formatPlayTime(long startTime,long overTime){
        if(overTime <= startTime){
            return "00:00";
        }else{
            int time = (int) ((overTime - startTime) );
            return DurationFormatter.formatDuration(time);
        }
    }



    public static class DurationFormatter {

        /**
         * Takes milliseconds and truncates them to seconds: 3,725,000 ms is 62 minutes, so the
         * hour branch yields "01:02:05", while 45,000 ms gives "00:45".
         */
        public static String formatDuration(int duration) {
            String formated;

            if (duration <= 0) {
                return "00:00";
            }

            int tsec = duration / 1000;
            int tmin = tsec / 60;
            int millisecond = duration % 1000;

            if (tsec < 60) {
                formated = "00:" + padTwo(tsec);
            } else if (tmin < 60) {
                int second = tsec % 60;
                formated = padTwo(tmin) + ":" + padTwo(second);
            } else {
                int hour = tmin / 60;
                int min = tmin % 60;
                int second = tsec - hour * 3600 - min * 60;
                formated = padTwo(hour) + ":" + padTwo(min) + ":" + padTwo(second);
            }
            return formated;
        }

        /**
         * Only 0 to 9 get a leading zero; negatives and larger numbers are printed unchanged.
         */
        public static String padTwo(int number) {
            String strNumber = "";
            if (number >= 0 && number < 10) {
                strNumber = "0" + Integer.toString(number);
            } else {
                strNumber = "" + number;
            }
            return strNumber;
        }

        /**
         * Pads 7 to "007" and 42 to "042".
         */
        public static String padThree(int number) {
            String strNumber = "";
            if (number >= 0 && number < 10) {
                strNumber = "00" + Integer.toString(number);
            } else if (number >= 10 && number < 100) {
                strNumber = "0" + Integer.toString(number);
            } else {
                strNumber = "" + number;
            }
            return strNumber;
        }
    }


}
