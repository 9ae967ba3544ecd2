// Stand-in for the B4X library Localizator (compiled into the app, not served by any registry): translates terms with an SQLite file (table strings: lang, term, translation).
package com.lorlanix;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;

public class localizator extends B4AClass.ImplB4AClass {
    private final HashMap<String, String> strings = new HashMap<String, String>();

    /** Reads the translations for the device language from the database dir/fileName (assets are copied out first). */
    public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.localizator");
        java.io.File f = new java.io.File(_dir, _filename);
        if (File.ASSETS.equals(_dir)) {
            f = new java.io.File(ba.context.getCacheDir(), _filename);
            try (InputStream in = File.openInput(_dir, _filename); OutputStream out = new FileOutputStream(f)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
        }
        strings.clear();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT term, translation FROM strings WHERE lang = ?",
                new String[] {Locale.getDefault().getLanguage()})) {
            while (c.moveToNext()) strings.put(c.getString(0), c.getString(1));
        } finally {
            db.close();
        }
        return "";
    }

    /** The term in the device language; the term itself when it has no translation. */
    public String _translate(String _term) throws Exception {
        String t = strings.get(_term);
        return t == null ? _term : t;
    }
}
