// Stand-in for the B4A AppCompat library's menu item wrapper (not served by any registry): wraps a real android.view.MenuItem.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
    public int getId() {
        return getObject().getItemId();
    }

    /** One of MenuItem's SHOW_AS_ACTION_* flags. */
    public void setShowAsAction(int flags) {
        getObject().setShowAsAction(flags);
    }
}
