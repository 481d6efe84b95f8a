package com.mg.framework.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers for dates in the default time zone. Months count from 1 (January).
 */
public final class DateTimeUtils {

    /**
     * Dates in or before this year stand for an open lower bound.
     */
    private static final int LOWER_BOUND_YEAR = 1900;

    /**
     * Dates in or after this year stand for an open upper bound.
     */
    private static final int UPPER_BOUND_YEAR = 9999;

    private DateTimeUtils() {
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * True for a date that marks an open bound of a period (year 1900 or earlier, 9999 or later)
     * and is not meant to be shown.
     */
    public static boolean isBoundDateValue(Date date) {
        int year = getYear(date);
        return year <= LOWER_BOUND_YEAR || year >= UPPER_BOUND_YEAR;
    }

    public static int getYear(Date date) {
        return toCalendar(date).get(Calendar.YEAR);
    }

    /**
     * 1 for January to 12 for December.
     */
    public static int getMonth(Date date) {
        return toCalendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(Date date) {
        return toCalendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return toCalendar(date).get(Calendar.MINUTE);
    }

    public static int getSecond(Date date) {
        return toCalendar(date).get(Calendar.SECOND);
    }

    /**
     * The date at that time of day, to the second (month 1 to 12, hour 0 to 23).
     */
    public static Date toDate(int month, int day, int year, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }

}
