// Stand-in for the B4A runtime (not served by any registry): the Serial library's BluetoothAdmin,
// over the host's BluetoothAdapter (the Bluetooth device side is not rebuilt).
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Serial {
    /** Turns the Bluetooth adapter on and off; not initialized on a host without one. */
    public static class BluetoothAdmin extends AbsObjectWrapper<BluetoothAdapter> {
        public void Initialize(BA ba, String eventName) {
            BluetoothManager m = (BluetoothManager) BA.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE);
            setObject(m == null ? null : m.getAdapter());
        }

        public boolean IsEnabled() {
            return getObject().isEnabled();
        }

        @SuppressWarnings("deprecation")
        public boolean Enable() {
            return getObject().enable();
        }

        @SuppressWarnings("deprecation")
        public boolean Disable() {
            return getObject().disable();
        }
    }
}
