// Stand-in for the B4A runtime (not served by any registry): an edit text whose hint floats above
// it as a small label once there is text. The view is a FloatLabeledEditText (in layouts:
// <view class="anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper$FloatLabeledEditText">).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class FloatLabeledEditTextWrapper extends ViewWrapper<ViewGroup> {
    public static class FloatLabeledEditText extends LinearLayout {
        final TextView label;
        final EditText edit;

        public FloatLabeledEditText(Context context) {
            this(context, null);
        }

        public FloatLabeledEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
            label = new TextView(context);
            label.setTextSize(12);
            label.setVisibility(INVISIBLE);
            edit = new EditText(context);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            edit.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    label.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
                }
            });
        }

        void setHint(CharSequence hint) {
            label.setText(hint);
            edit.setHint(hint);
        }
    }

    @Override
    protected ViewGroup createView(BA ba) {
        return new FloatLabeledEditText(ba.context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final Object view = getObject();
        EditText edit = edit();
        if (ba.subExists(eventName + "_click")) {
            edit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(view, eventName + "_click");
                }
            });
        }
        EditTextWrapper.wireEvents(ba, edit, view, eventName);
    }

    private EditText edit() {
        return ((FloatLabeledEditText) getObject()).edit;
    }

    public EditTextWrapper getEditText() {
        EditTextWrapper w = new EditTextWrapper();
        w.setObject(edit());
        return w;
    }

    public String getText() {
        return edit().getText().toString();
    }

    public void setText(String text) {
        edit().setText(text);
    }

    public void setHint(String hint) {
        ((FloatLabeledEditText) getObject()).setHint(hint);
    }
}
