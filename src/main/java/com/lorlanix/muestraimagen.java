package com.lorlanix;

import anywheresoftware.b4a.B4AMenuItem;

import java.util.ArrayList;

// Started by slidershow with the image file to show; the screen comes with its job.
public class muestraimagen extends androidx.appcompat.app.AppCompatActivity implements anywheresoftware.b4a.B4AActivity {
    ArrayList<B4AMenuItem> menuItems;
    public static String _imagepath = "";

    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    public static Class<?> getObject() {
        return muestraimagen.class;
    }
}
