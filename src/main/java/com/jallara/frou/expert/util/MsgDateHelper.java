package com.jallara.frou.expert.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times. createTime is text in the form "yyyy-MM-dd HH:mm:ss", zero-padded so that it
 * sorts correctly as a string.
 */
public class MsgDateHelper {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds as text, e.g. "1714530600000", to createTime text.
     */
    public static String stampToDate(String s) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(Long.parseLong(s)));
    }

    /**
     * createTime text to milliseconds; 0 when the text cannot be read.
     */
    public static long dateToStamp(String s) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Chat time label: "HH:mm" today, "昨天 HH:mm" yesterday, "MM月dd日 HH:mm" earlier this year,
     * "yyyy年MM月dd日 HH:mm" before that. Text that cannot be read is shown as it is.
     */
    public static String dateToShowTime(String s) {
        Date date;
        try {
            date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(s);
        } catch (Exception e) {
            return s;
        }
        Calendar msg = Calendar.getInstance();
        msg.setTime(date);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (sameDay(msg, now)) {
            return time;
        } else if (sameDay(msg, yesterday)) {
            return "昨天 " + time;
        } else if (msg.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
        } else {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(date);
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
