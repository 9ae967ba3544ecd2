// Stand-in for the B4A runtime (not served by any registry): shows and hides the soft keyboard.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    public void Initialize(String eventName) {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void ShowKeyboard(View view) {
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /** Hides the keyboard of the module's current activity. */
    public void HideKeyboard(BA ba) {
        BA a = ba.getActivityBA();
        Activity act = ba.activity != null ? ba.activity : a != null && a.activity != null ? a.activity : BA.currentActivity();
        if (act == null) return;
        View v = act.getCurrentFocus();
        if (v == null) v = act.getWindow().getDecorView();
        imm(act).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
