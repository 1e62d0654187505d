// Stand-in for the jaaksi pickerview date helper: calendar-day arithmetic in the local time zone.
package org.jaaksi.pickerview.util;

import java.util.Calendar;

public class DateUtil {
    // Calendar days from the day of `from` to the day of `time` (1 = the next day).
    public static int getDayOffset(long time, long from) {
        return Math.round((startOfDay(time) - startOfDay(from)) / 86400000f);
    }

    public static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
