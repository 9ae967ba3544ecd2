// Stand-in for the B4A AppCompat library's check box (not served by any registry): wraps the real androidx AppCompatCheckBox; raises <eventname>_checkedchange(checked).
package de.amberhome.objects.appcompat;

import androidx.appcompat.widget.AppCompatCheckBox;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;

public class ACCheckBoxWrapper extends CompoundButtonWrapper<AppCompatCheckBox> {
    @Override
    protected AppCompatCheckBox createView(BA ba) {
        return new AppCompatCheckBox(ba.context);
    }
}
