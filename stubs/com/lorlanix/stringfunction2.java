// Stand-in for the B4X library StringFunctions (compiled into the app, not served by any registry): the string helpers the app calls.
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class stringfunction2 extends B4AClass.ImplB4AClass {

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.stringfunction2");
        return "";
    }

    /** The parts of text between the separators (taken literally); empty parts are kept. */
    public List _split(String _text, String _separator) throws Exception {
        List l = new List();
        l.Initialize();
        if (_separator.length() == 0) {
            l.Add(_text);
            return l;
        }
        int start = 0;
        int i;
        while ((i = _text.indexOf(_separator, start)) >= 0) {
            l.Add(_text.substring(start, i));
            start = i + _separator.length();
        }
        l.Add(_text.substring(start));
        return l;
    }
}
