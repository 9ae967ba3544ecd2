package com.lorlanix;

import anywheresoftware.b4a.B4AMenuItem;

import java.util.ArrayList;

// Started by slidershow with the PDF file to show; the screen comes with its job.
public class pdfview extends androidx.appcompat.app.AppCompatActivity implements anywheresoftware.b4a.B4AActivity {
    ArrayList<B4AMenuItem> menuItems;
    public static String _filepath = "";

    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    public static Class<?> getObject() {
        return pdfview.class;
    }
}
