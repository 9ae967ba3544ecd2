package com.lorlanix;

import anywheresoftware.b4a.B4AMenuItem;

import java.util.ArrayList;

// Told by firmar whether the signature was saved (back_firmar) and by downloadservice which
// file was downloaded (grabafichero); the screen comes with its job.
public class edicion extends androidx.appcompat.app.AppCompatActivity implements anywheresoftware.b4a.B4AActivity {
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Static, so the value outlives any one screen instance, and nothing shown here resets it.
     */
    public static boolean _firmaok = false;
    public static String _fichero = "";

    public void addMenuItem(B4AMenuItem item) {
        // The list is created on the first added item, so it stays null while no menu exists.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    public static Class<?> getObject() {
        return edicion.class;
    }

    public static String _back_firmar(boolean _ok) throws Exception {
        _firmaok = _ok;
        return "";
    }

    public static String _grabafichero(String _filename) throws Exception {
        _fichero = _filename;
        return "";
    }
}
