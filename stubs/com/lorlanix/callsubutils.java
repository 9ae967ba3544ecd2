// Stand-in for the B4X library CallSubUtils (compiled into the app, not served by any registry): the app only creates and initializes it.
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class callsubutils extends B4AClass.ImplB4AClass {

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.callsubutils");
        return "";
    }
}
