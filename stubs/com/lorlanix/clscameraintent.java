// Stand-in for the B4X camera intent class (compiled into the app, not served by any registry): takes a picture with the device's camera app into the shared folder.
package com.lorlanix;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class clscameraintent extends B4AClass.ImplB4AClass {
    private final fileprovider provider = new fileprovider();

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.clscameraintent");
        provider._initialize(_ba);
        return "";
    }

    /**
     * Starts the camera app from the target's activity, writing to the shared folder (fileName, or
     * camera.jpg when empty). Then calls the target's sub eventName with a Map: success, what,
     * dirname, filename.
     */
    public String _takepicture(final Object _target, final String _eventname, final int _what, String _filename) throws Exception {
        final String name = _filename == null || _filename.length() == 0 ? "camera.jpg" : _filename;
        final java.io.File f = new java.io.File(provider._sharedfolder, name);
        f.delete();
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, (android.net.Uri) provider.getFileUri(name));
        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        BA tb = Common.moduleBA(_target);
        (tb == null ? ba : tb).startActivityForResult(new BA.IOnActivityResult() {
            public void ResultArrived(int resultCode, Intent data) {
                Map m = new Map();
                m.Initialize();
                m.Put("success", resultCode == Activity.RESULT_OK && f.length() > 0);
                m.Put("what", _what);
                m.Put("dirname", provider._sharedfolder);
                m.Put("filename", name);
                Common.CallSubDelayed2(ba, _target, _eventname, m);
            }
        }, i);
        return "";
    }
}
