// Stand-in for the B4A runtime (not served by any registry): the state of the modal dialogs that an
// activity closes when it pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<WeakReference<Dialog>> dialogs = new ArrayList<WeakReference<Dialog>>();

    public static void register(Dialog d) {
        dialogs.add(new WeakReference<Dialog>(d));
    }

    /** Closes the dialogs still showing. */
    public static void dismiss(boolean onlyNonModal) {
        isDismissing = true;
        for (WeakReference<Dialog> w : dialogs) {
            Dialog d = w.get();
            if (d != null && d.isShowing()) d.dismiss();
        }
        dialogs.clear();
    }
}
