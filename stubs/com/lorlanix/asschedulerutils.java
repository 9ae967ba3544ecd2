// Stand-in for the B4X library ASScheduler's utils module (compiled into the app, not served by any registry): the scheduler's types and date/colour helpers.
package com.lorlanix;

import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Holds the scheduler's plain data types, each with an Initialize that marks it initialized and
 * sets its fields to zero, null or empty text, plus static helpers built on java.util.Calendar in
 * the device's default time zone. The month-grid helper moves to the 1st at midnight and steps
 * back a count of days taken from the weekday and its argument. The week-number helper reads
 * WEEK_OF_YEAR with Monday-first, four-day-minimum rules. The colour helper splits a packed ARGB
 * int into four 0-255 parts.
 */
public class asschedulerutils {

    public static class _asscheduler_calendarview_headerproperties {
        public boolean IsInitialized;
        public float Height;
        public B4XViewWrapper.B4XFont xFont;
        public int TextColor;

        public void Initialize() {
            IsInitialized = true;
            Height = 0;
            xFont = null;
            TextColor = 0;
        }
    }

    public static class _asscheduler_calendarview_bodyproperties {
        public boolean IsInitialized;
        public B4XViewWrapper.B4XFont xFont;
        public int TextColor;

        public void Initialize() {
            IsInitialized = true;
            xFont = null;
            TextColor = 0;
        }
    }

    public static class _asscheduler_calendarview_appointmentproperties {
        public boolean IsInitialized;
        public float Height;
        public float Gap;
        public float BottomGap;

        public void Initialize() {
            IsInitialized = true;
            Height = 0;
            Gap = 0;
            BottomGap = 0;
        }
    }

    public static class _asscheduler_calendarview_specialdayproperties {
        public boolean IsInitialized;
        public int Color;

        public void Initialize() {
            IsInitialized = true;
            Color = 0;
        }
    }

    public static class _asscheduler_calendarview_weeknumberproperties {
        public boolean IsInitialized;
        public float Width;
        public int Color;
        public B4XViewWrapper.B4XFont xFont;
        public int TextColor;
        public String Text;

        public void Initialize() {
            IsInitialized = true;
            Width = 0;
            Color = 0;
            xFont = null;
            TextColor = 0;
            Text = "";
        }
    }

    public static class _asscheduler_monthnameshort {
        public boolean IsInitialized;
        public String January, February, March, April, May, June, July, August, September, October, November, December;

        public void Initialize() {
            IsInitialized = true;
            January = February = March = April = May = June = "";
            July = August = September = October = November = December = "";
        }
    }

    public static class _asscheduler_weeknameshort {
        public boolean IsInitialized;
        public String Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday;

        public void Initialize() {
            IsInitialized = true;
            Monday = Tuesday = Wednesday = Thursday = Friday = Saturday = Sunday = "";
        }
    }

    public static class _asscheduler_appointment {
        public boolean IsInitialized;
        public int Color;

        public void Initialize() {
            IsInitialized = true;
            Color = 0;
        }
    }

    /** What the scheduler knows about a day; Id 0: not a special day. */
    public static class _asscheduler_dayinfo {
        public boolean IsInitialized;
        public long Id;

        public void Initialize() {
            IsInitialized = true;
            Id = 0;
        }
    }

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * The first day shown in the month grid of date's month: the start of the week holding the 1st.
     * firstDayOfWeek counts back from Friday (Friday 1, Thursday 2, ... Monday 5, Sunday 6, Saturday 7).
     */
    public static long _getfirstdaymonthofweek(BA _ba, long _date, int _firstdayofweek) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(_date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int back = (c.get(Calendar.DAY_OF_WEEK) + _firstdayofweek) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c.getTimeInMillis();
    }

    /** The colour's parts: {alpha, red, green, blue}. */
    public static int[] _getcolorparts(BA _ba, int _color) throws Exception {
        return new int[] {(_color >>> 24) & 0xFF, (_color >> 16) & 0xFF, (_color >> 8) & 0xFF, _color & 0xFF};
    }

    /** The ISO 8601 week number of the date. */
    public static int _getweeknumber(BA _ba, long _date) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        c.setTimeInMillis(_date);
        return c.get(Calendar.WEEK_OF_YEAR);
    }
}
