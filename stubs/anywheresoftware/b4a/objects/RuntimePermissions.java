// Stand-in for the B4A runtime (not served by any registry): RuntimePermissions. A permission the
// app holds is answered at once; otherwise the current activity asks the user, and its
// onRequestPermissionsResult raises activity_permissionresult(permission, granted).
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission)) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
            return;
        }
        BA activityBA = ba.getActivityBA();
        Activity activity = activityBA != null && activityBA.activity != null ? activityBA.activity : BA.currentActivity();
        if (activity == null) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, false);
            return;
        }
        activity.requestPermissions(new String[]{permission}, 1);
    }
}
