/*
 * Tells whether the current moment is after or before a local date and time, by turning that date
 * into epoch milliseconds in the default time zone.
 */
package com.talnero.showme;

import java.util.Calendar;

/** Compares now with a local date and time; month is 1 to 12. */
public final class DateRangeChecker {
    private DateRangeChecker() {
    }

    public static boolean isAfter(int year, int month, int day, int hour, int minute, int second) {
        return System.currentTimeMillis() > millis(year, month, day, hour, minute, second);
    }

    public static boolean isBefore(int year, int month, int day, int hour, int minute, int second) {
        return System.currentTimeMillis() < millis(year, month, day, hour, minute, second);
    }

    private static long millis(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // Without clear, the instance would keep the current milliseconds, so equal calls could
        // differ by up to 999 ms.
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }
}
