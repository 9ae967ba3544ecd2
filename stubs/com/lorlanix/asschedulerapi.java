// Stand-in for the B4X library ASScheduler's API class (compiled into the app, not served by any registry): asks the app's data module for appointments and day info.
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class asschedulerapi extends B4AClass.ImplB4AClass {
    private String module = "";

    public String _initialize(BA _ba, String _apimodulename) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.asschedulerapi");
        module = _apimodulename;
        return "";
    }

    private boolean serves(String sub) {
        return module.length() > 0 && Common.SubExists(ba, module, sub);
    }

    /** The day's appointments (asschedulerutils._asscheduler_appointment); an empty list without a data module. */
    public List _getappointmentsbydate(long _date) throws Exception {
        if (serves("getappointmentsbydate")) {
            Object r = Common.CallSubNew2(ba, module, "getappointmentsbydate", _date);
            if (r instanceof List) return (List) r;
        }
        List l = new List();
        l.Initialize();
        return l;
    }

    /** The day's info; Id 0 without a data module. */
    public asschedulerutils._asscheduler_dayinfo _getdayinfo(long _date) throws Exception {
        if (serves("getdayinfo")) {
            Object r = Common.CallSubNew2(ba, module, "getdayinfo", _date);
            if (r instanceof asschedulerutils._asscheduler_dayinfo) return (asschedulerutils._asscheduler_dayinfo) r;
        }
        asschedulerutils._asscheduler_dayinfo d = new asschedulerutils._asscheduler_dayinfo();
        d.Initialize();
        return d;
    }
}
