// Stand-in for the B4X library DateUtils (compiled into the app, not served by any registry): date arithmetic on ticks in the device time zone.
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class dateutils {

    /**
     * This stub's period has only Years, Months and Days. The DateUtils Period type also has
     * Hours, Minutes and Seconds, and AddPeriod adds those too.
     */
    public static class _period {
        public int Years;
        public int Months;
        public int Days;

        public void Initialize() {
            Years = Months = Days = 0;
        }
    }

    private static Calendar cal(long ticks) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c;
    }

    /** The ticks of the start of the day year-month-day. */
    public static long _setdate(BA _ba, int _years, int _months, int _days) throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(_years, _months - 1, _days);
        return c.getTimeInMillis();
    }

    public static boolean _issameday(BA _ba, long _ticks1, long _ticks2) throws Exception {
        Calendar a = cal(_ticks1), b = cal(_ticks2);
        return a.get(Calendar.ERA) == b.get(Calendar.ERA) && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The full month name in the device language. */
    public static String _getmonthname(BA _ba, long _ticks) throws Exception {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(new java.util.Date(_ticks));
    }

    public static long _addperiod(BA _ba, long _ticks, _period _p) throws Exception {
        Calendar c = cal(_ticks);
        c.add(Calendar.YEAR, _p.Years);
        c.add(Calendar.MONTH, _p.Months);
        c.add(Calendar.DAY_OF_MONTH, _p.Days);
        return c.getTimeInMillis();
    }

    /** The whole calendar days from the first date to the second (negative when it is earlier), as a period of days. */
    public static _period _periodbetweenindays(BA _ba, long _start, long _end) throws Exception {
        Calendar a = cal(_start), b = cal(_end);
        long da = utcDay(a), db = utcDay(b);
        _period p = new _period();
        p.Initialize();
        p.Days = (int) (db - da);
        return p;
    }

    /** The day number of a calendar date, counted in UTC so that summer time changes do not count. */
    private static long utcDay(Calendar c) {
        Calendar u = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        u.clear();
        u.set(Calendar.ERA, c.get(Calendar.ERA));
        u.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return Math.floorDiv(u.getTimeInMillis(), DateTime.TicksPerDay);
    }
}
