// Stand-in for the B4X file handler class (compiled into the app, not served by any registry): lets the user pick a file with the system picker and hands on its content URI.
package com.lorlanix;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;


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
     * user has chosen (Dir "ContentDir", FileName: the content URI) or cancelled (Success false).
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
                    r.Dir = "ContentDir";
                    r.FileName = data.getData().toString();
                    r.Success = true;
                }
                Common.ReturnFromResumableSub(rsub, r);
            }
        }, i);
        return rsub;
    }
}
