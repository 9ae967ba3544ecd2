// Stand-in for the B4X library FileProvider class (compiled into the app, not served by any registry): a shared folder whose files other apps get as content URIs.
package com.lorlanix;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fileprovider extends B4AClass.ImplB4AClass {
    /** The shared folder. */
    public String _sharedfolder = "";

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.fileprovider");
        java.io.File f = new java.io.File(ba.context.getFilesDir(), "shared");
        f.mkdirs();
        _sharedfolder = f.getPath();
        return "";
    }

    /** The content URI of a file of the shared folder (authority <package>.provider, declared in the manifest). */
    public Object getFileUri(String _filename) throws Exception {
        return FileProvider.getUriForFile(ba.context, ba.context.getPackageName() + ".provider",
                new java.io.File(_sharedfolder, _filename));
    }
}
