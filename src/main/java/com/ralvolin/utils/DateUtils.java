package com.ralvolin.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * date1 到 date2 相隔的整天数（按日历日计）；任一为空时返回 Integer.MAX_VALUE
     */
    public static int differentDays(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.round((startOfDay(date2) - startOfDay(date1)) / (double) DAY);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
