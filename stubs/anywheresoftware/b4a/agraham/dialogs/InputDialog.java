// Stand-in for the B4A Dialogs library (not served by any registry): real AlertDialogs that raise dialog_ready/dialog_result with the dialog as sender.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.PanelWrapper;

public class InputDialog {
    private static Activity activity(BA ba) {
        if (ba.activity != null) return ba.activity;
        BA a = ba.getActivityBA();
        if (a != null && a.activity != null) return a.activity;
        return BA.currentActivity();
    }

    /** Builds the dialog; a button or a cancel raises dialog_result (a DialogResponse value) on ba with the dialog as sender. */
    private static AlertDialog build(final BA ba, android.view.View view, String title, String positive, String cancel,
            String negative, Bitmap icon, boolean cancelable, final Runnable onPositive) {
        Activity act = activity(ba);
        AlertDialog.Builder b = new AlertDialog.Builder(act);
        if (title != null && title.length() > 0) b.setTitle(title);
        b.setView(view).setCancelable(cancelable);
        final AlertDialog[] holder = new AlertDialog[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE && onPositive != null) onPositive.run();
                ba.raiseEvent2(holder[0], true, "dialog_result", false, which);
            }
        };
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative.length() > 0) b.setNegativeButton(negative, click);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ba.raiseEvent2(holder[0], true, "dialog_result", false, DialogResponse.CANCEL);
            }
        });
        if (icon != null) b.setIcon(new BitmapDrawable(act.getResources(), icon));
        holder[0] = b.create();
        return holder[0];
    }

    /** A dialog around an empty panel that the caller fills once dialog_ready hands it over. */
    public static class CustomLayoutDialog {
        private AlertDialog dialog;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        /** Shows the dialog and returns it; dialog_ready(panel) follows (posted, so the caller can wait for it), then dialog_result(result). */
        public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba, Bitmap icon,
                boolean cancelable) {
            final PanelWrapper panel = new PanelWrapper();
            panel.Initialize(ba, "");
            final AlertDialog d = build(ba, panel.getObject(), title, positive, cancel, negative, icon, cancelable, null);
            dialog = d;
            d.show();
            BA.handler.post(new Runnable() {
                public void run() {
                    panel.getObject().setLayoutParams(new FrameLayout.LayoutParams(width, height));
                    ba.raiseEvent2(d, true, "dialog_ready", false, panel);
                }
            });
            return d;
        }

        /** The size of the panel; the dialog's window takes its width. */
        public void SetSize(int width, int height) {
            this.width = width;
            this.height = height;
            if (dialog != null && dialog.getWindow() != null)
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /** Closes a showing dialog as if a button giving result had been pressed. */
        public void CloseDialog(BA ba, int result) {
            if (dialog == null || !dialog.isShowing()) return;
            dialog.dismiss();
            ba.raiseEvent2(dialog, true, "dialog_result", false, result);
        }
    }

    /** A date picker dialog; the date travels as ticks (ms) of local midnight. */
    public static class DateDialog {
        public boolean ShowCalendar = true;
        private long dateTicks = System.currentTimeMillis();

        public long getDateTicks() {
            return dateTicks;
        }

        public void setDateTicks(long ticks) {
            dateTicks = ticks;
        }

        /** Shows the picker and returns the dialog; the positive button stores the picked date before dialog_result is raised. */
        public Object ShowAsync(String message, String title, String positive, String cancel, String negative, final BA ba,
                Bitmap icon, boolean cancelable) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dateTicks);
            final DatePicker picker = new DatePicker(activity(ba));
            picker.setCalendarViewShown(ShowCalendar);
            picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
            AlertDialog d = build(ba, picker, title, positive, cancel, negative, icon, cancelable, new Runnable() {
                public void run() {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    dateTicks = picked.getTimeInMillis();
                }
            });
            if (message != null && message.length() > 0) d.setMessage(message);
            d.show();
            return d;
        }
    }
}
