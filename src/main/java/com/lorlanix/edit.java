package com.lorlanix;

import anywheresoftware.b4a.B4AMenuItem;

import java.util.ArrayList;

// Started by bottomsheetmenu with the record to edit; buscador clears the pending-edit flags.
// The screen comes with its job.
public class edit extends androidx.appcompat.app.AppCompatActivity implements anywheresoftware.b4a.B4AActivity {
    ArrayList<B4AMenuItem> menuItems;
    public static int _selectedclientid = 0;
    public static String _tablename = "";
    public static String _lastloadedkey = "";
    public static boolean _editarespendiente = false;
    public static boolean _haycambiospendientes = false;

    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    public static Class<?> getObject() {
        return edit.class;
    }
}
