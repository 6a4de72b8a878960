/*
 * Formats epoch-millisecond times as 24-hour "HH:mm" in the default time zone and locale, and
 * joins a programme's start and end, for example "09:05 - 10:30".
 */
package tac.com.m2m.util;

import java.text.SimpleDateFormat;

import tac.com.m2m.model.ProgrammeInfo;

public class TimeFormatter {

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String formatTime(long timeInMillis) {
        return timeFormat.format(timeInMillis);
    }

    public static String formatTimeRange(ProgrammeInfo programInfo){
        return formatTime(programInfo.getStartTime()) + " - " + formatTime(programInfo.getEndTime());
    }
}
