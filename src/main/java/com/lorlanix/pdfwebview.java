package com.lorlanix;

import anywheresoftware.b4a.B4AMenuItem;

import java.util.ArrayList;

// Started by bottomsheetmenu with the report (view URL, PDF URL, title) and the client it is
// for; the screen comes with its job.
public class pdfwebview extends androidx.appcompat.app.AppCompatActivity implements anywheresoftware.b4a.B4AActivity {
    ArrayList<B4AMenuItem> menuItems;
    public static String _viewurl = "";
    public static String _pdfurl = "";
    public static String _title = "";
    public static String _clientid = "";
    public static String _client_name = "";
    public static String _client_address_1 = "";
    public static String _client_zip = "";
    public static String _client_city = "";
    public static String _client_state = "";
    public static String _client_nif = "";
    public static String _client_email = "";

    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    public static Class<?> getObject() {
        return pdfwebview.class;
    }
}
