// Stand-in for the B4X file handler class (compiled into the app, not served by any registry): lets the user pick a file with the system picker and copies it to a real folder.
package com.lorlanix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class filehandler extends B4AClass.ImplB4AClass {
    private BA activityBA;

    public static class _loadresult {
        public boolean Success;
        public String Dir = "";
        public String FileName = "";
    }

    public String _initialize(BA _ba, ActivityWrapper _activity) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.filehandler");
        activityBA = _ba;
        return "";
    }

    /**
     * Opens the picker for the mime type; the returned object raises complete(_loadresult) once the
     * user has chosen (Dir/FileName: its copy in the cache folder "picked") or cancelled (Success false).
     */
    public Object _pickfile(String _mimetype) throws Exception {
        final BA.ResumableSub rsub = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
            }
        };
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType(_mimetype);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        activityBA.startActivityForResult(new BA.IOnActivityResult() {
            public void ResultArrived(int resultCode, Intent data) {
                _loadresult r = new _loadresult();
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    try {
                        java.io.File f = copy(data.getData());
                        r.Dir = f.getParent();
                        r.FileName = f.getName();
                        r.Success = true;
                    } catch (Exception e) {
                        ba.setLastException(e);
                    }
                }
                Common.ReturnFromResumableSub(rsub, r);
            }
        }, i);
        return rsub;
    }

    private java.io.File copy(Uri uri) throws Exception {
        String name = uri.getLastPathSegment();
        try (Cursor c = ba.context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) name = c.getString(0);
        } catch (Exception e) {
            // no display name: keep the last path segment
        }
        if (name == null || name.length() == 0) name = "picked";
        java.io.File dir = new java.io.File(ba.context.getCacheDir(), "picked");
        dir.mkdirs();
        java.io.File f = new java.io.File(dir, new java.io.File(name).getName());
        try (InputStream in = ba.context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        return f;
    }
}
