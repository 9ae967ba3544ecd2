// Stand-in for the B4A runtime (not served by any registry): an edit text. Raises
// <eventname>_textchanged(old, new), <eventname>_enterpressed and <eventname>_focuschanged(hasFocus).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected EditText createView(BA ba) {
        return new EditText(ba.context);
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        wireEvents(ba, getObject(), getObject(), eventName);
    }

    /** Wires the edit text's events to the subs that exist; sender is the event's sender. */
    static void wireEvents(final BA ba, EditText edit, final Object sender, final String eventName) {
        if (ba.subExists(eventName + "_textchanged")) {
            edit.addTextChangedListener(new TextWatcher() {
                private String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(sender, eventName + "_textchanged", old, s.toString());
                }
            });
        }
        if (ba.subExists(eventName + "_enterpressed")) {
            edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) ba.raiseEvent(sender, eventName + "_enterpressed");
                    return false;
                }
            });
        }
        if (ba.subExists(eventName + "_focuschanged")) {
            edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    ba.raiseEvent(sender, eventName + "_focuschanged", hasFocus);
                }
            });
        }
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setInputType(int inputType) {
        getObject().setInputType(inputType);
    }

    /** Hides (true) or shows the characters typed. */
    public void setPasswordMode(boolean password) {
        EditText e = getObject();
        int start = e.getSelectionStart(), end = e.getSelectionEnd();
        e.setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
        if (start >= 0) e.setSelection(start, end);
    }

    public void SelectAll() {
        getObject().selectAll();
    }
}
