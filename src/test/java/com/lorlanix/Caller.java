/*
 * Event receiver for tests. It is a B4A class object whose subs are registered with its own BA, so
 * events a control raises to it land in these methods. Each sub appends its name and arguments to
 * events, which tests read directly or through last.
 */
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The missing module that creates a control: its subs record each event the control raises to it. */
public class Caller extends B4AClass.ImplB4AClass {
    final List<String> events = new ArrayList<>();

    /**
     * The BA is a child of parent with this object as its target, and loadHtSubs registers this
     * class's methods so raised events can reach them.
     */
    Caller(BA parent) {
        ba = new BA(parent, this, null, "com.lorlanix.Caller");
        ba.loadHtSubs(getClass());
    }

    /**
     * null when no event has arrived yet.
     */
    String last() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    /**
     * Arrays.toString formats the arguments, so got("botommenu_result", true) records
     * "botommenu_result[true]".
     */
    private void got(String event, Object... args) {
        events.add(event + Arrays.toString(args));
    }

    public void _pwd_result(String password) { got("pwd_result", password); }
    public void _msgboxtime_result(String code) { got("msgboxtime_result", code); }
    public void _msgboxweb_result(int result, boolean check) { got("msgboxweb_result", result, check); }
    public void _date_dialog_completed(int result, long ticks) { got("date_dialog_completed", result, ticks); }
    public void _botommenu_result(boolean yes) { got("botommenu_result", yes); }
    public void _whatsappcontacta_abrewhatsapp_click() { got("abrewhatsapp"); }
    public void _photos_click(int position, String id) { got("photos_click", position, id); }
    public void _photos_longclick(int position, String id) { got("photos_longclick", position, id); }
    public void _place_onsuccess(String name) { got("place_onsuccess", name); }
    public void _place_onerror(String error) { got("place_onerror", error); }
}
