// Stand-in for the B4X library ASScheduler's shared module (compiled into the app, not served by any registry): the name of the module that serves the scheduler's data, and month names.
package com.lorlanix;

import anywheresoftware.b4a.BA;

public class asschedulerinternshared {
    /** The app module whose GetAppointmentsByDate / GetDayInfo subs serve the scheduler's data; "" for none. */
    public static String _apimodulename = "";

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /** Clears the API module name when no such module exists. */
    public static String _initialize(BA _ba) throws Exception {
        if (_apimodulename.length() == 0) return "";
        try {
            Class.forName(BA.packageName + "." + _apimodulename.toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            _apimodulename = "";
        }
        return "";
    }

    /** The short name of the month (1 = January). */
    public static String _getmonthnameshort(BA _ba, int _month, asschedulerutils._asscheduler_monthnameshort _names) throws Exception {
        switch (_month) {
            case 1: return _names.January;
            case 2: return _names.February;
            case 3: return _names.March;
            case 4: return _names.April;
            case 5: return _names.May;
            case 6: return _names.June;
            case 7: return _names.July;
            case 8: return _names.August;
            case 9: return _names.September;
            case 10: return _names.October;
            case 11: return _names.November;
            case 12: return _names.December;
        }
        return "";
    }
}
