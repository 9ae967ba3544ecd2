package com.lorlanix;

import anywheresoftware.b4a.B4AMenuItem;

import java.util.ArrayList;

// Started by bottomsheetmenu with the mode and the client to show; the screen comes with its job.
public class calendario extends androidx.appcompat.app.AppCompatActivity implements anywheresoftware.b4a.B4AActivity {
    ArrayList<B4AMenuItem> menuItems;
    public static String _currentmode = "";
    public static String _client_id = "";
    public static String _client_name = "";

    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    public static Class<?> getObject() {
        return calendario.class;
    }
}
