// Stand-in for the B4A runtime (not served by any registry): the B4A keywords, written from the
// project's callers. Subs are called by lower-case name; CallSubDelayed starts a module that is not
// running and calls it once it is; WaitFor and Sleep park resumable subs on the main Looper.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final String TAB = "\t";
    public static final String QUOTE = "\"";
    /**
     * Density is a plain field fixed at 1 unless code sets it, unlike B4A, where Density gives the
     * device's display scale; the density helper below falls back to this field only when
     * BA.applicationContext is null.
     */
    public static float Density = 1f;

    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final DateTime DateTime = new DateTime();
    public static final Bit Bit = new Bit();
    public static final Regex Regex = new Regex();
    public static final B4AApplication Application = new B4AApplication();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

    /** A custom view that the layout loader creates in place of a designer placeholder panel. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);
        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }

    // ---- sizes ----

    private static float density() {
        return BA.applicationContext == null ? Density : BA.applicationContext.getResources().getDisplayMetrics().density;
    }

    public static int DipToCurrent(int length) {
        return (int) (density() * length);
    }

    private static android.view.View activityView(BA ba) {
        BA a = ba.activity != null ? ba : ba.getActivityBA();
        if (a != null && a.vg != null && a.vg.getWidth() > 0) return a.vg;
        return null;
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        android.view.View v = activityView(ba);
        int w = v != null ? v.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
        return (int) (percentage / 100 * w);
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        android.view.View v = activityView(ba);
        int h = v != null ? v.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
        return (int) (percentage / 100 * h);
    }

    // ---- numbers and strings ----

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static double Round2(double d, int digits) {
        double m = Math.pow(10, digits);
        return Math.round(d * m) / m;
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static double Ceil(double d) {
        return Math.ceil(d);
    }

    public static double Sqrt(double d) {
        return Math.sqrt(d);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static int Rnd(int min, int max) {
        return min + (int) (Math.random() * (max - min));
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text.trim());
            return text.trim().length() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
            boolean groupingUsed) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        return f.format(number);
    }

    /** The value of a smart string's ${...} part: numbers as B4A prints them, the rest as text. */
    public static String SmartStringFormatter(String format, Object value) {
        if (format.length() == 0) return BA.ObjectToString(value);
        // Only the format "number" is formatted, with at least one integer digit and at most two
        // fraction digits; any other non-empty format, such as date, time, xml or a digits pattern
        // like 1.2, gives the plain text of the value here, unlike B4A, which applies those
        // formats.
        return format.equals("number") ? NumberFormat(BA.ObjectToNumber(value), 1, 2) : BA.ObjectToString(value);
    }

    public static String CharsToString(char[] chars, int start, int length) {
        return new String(chars, start, length);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
        return new String(data, start, length, charset);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---- logs and errors ----

    public static void Log(String message) {
        BA.Log(message);
    }

    public static void LogImpl(String line, String message, int color) {
        // The line and color arguments are ignored in this stub, unlike B4A, which uses the color
        // to tint the entry in its log; each call logs only the message text.
        BA.Log(message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    // ---- bitmaps ----

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
            boolean keepAspectRatio) throws Exception {
        Bitmap src;
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.openInput(dir, fileName)) {
            src = BitmapFactory.decodeStream(in);
        }
        int w = width, h = height;
        if (keepAspectRatio && src.getWidth() > 0 && src.getHeight() > 0) {
            double r = Math.min((double) width / src.getWidth(), (double) height / src.getHeight());
            w = (int) Math.max(1, src.getWidth() * r);
            h = (int) Math.max(1, src.getHeight() * r);
        }
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(Bitmap.createScaledBitmap(src, Math.max(1, w), Math.max(1, h), true));
        return b;
    }

    // ---- modules: subs, CallSub, CallSubDelayed ----

    private static final HashMap<String, ArrayList<Runnable>> waitingForModule = new HashMap<String, ArrayList<Runnable>>();

    /** The module class of a CallSub target: a module's getObject() class, a class instance or a name. */
    static Class<?> moduleClass(Object target) {
        if (target instanceof Class) return (Class<?>) target;
        if (target instanceof String) {
            try {
                return Class.forName(BA.packageName + "." + ((String) target).toLowerCase(BA.cul));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return target == null ? null : target.getClass();
    }

    /** The BA whose subs a target's calls go to; null for a module that is not running. */
    public static BA moduleBA(Object target) {
        if (target instanceof ObjectWrapper && !(target instanceof B4AClass)) target = ((ObjectWrapper<?>) target).getObject();
        if (target instanceof B4AClass) return ((B4AClass) target).getBA();
        Class<?> c = moduleClass(target);
        if (c == null) return null;
        try {
            Field f = c.getField("processBA");
            return (BA) f.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean isActivity(Class<?> c) {
        return c != null && Activity.class.isAssignableFrom(c);
    }

    private static boolean isService(Class<?> c) {
        return c != null && android.app.Service.class.isAssignableFrom(c);
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        if (target == null) return false;
        BA tb = moduleBA(target);
        if (tb != null && tb.processLevel().htSubs != null) return tb.subExists(sub);
        Class<?> c = target instanceof B4AClass ? target.getClass() : moduleClass(target);
        String name = "_" + sub.toLowerCase(BA.cul);
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(name)) return true;
        }
        return false;
    }

    public static boolean IsPaused(BA ba, Object target) {
        BA tb = moduleBA(target);
        if (target instanceof B4AClass) return tb == null;
        return tb == null || (tb.processLevel().sharedProcessBA.moduleType != BA.SharedProcessBA.ModuleType.RECEIVER
                && tb.isActivityPaused());
    }

    private static Object sender(BA ba) {
        return ba == null ? null : ba.eventsTarget;
    }

    private static Object callSub(BA ba, Object target, String sub, Object... args) {
        BA tb = moduleBA(target);
        if (tb == null) return "";
        if (!(target instanceof B4AClass) && isActivity(moduleClass(target)) && tb.isActivityPaused()) return "";
        Object r = tb.raiseEvent2(sender(ba), true, sub, false, args);
        return r == null ? "" : r;
    }

    public static Object CallSubNew(BA ba, Object target, String sub) {
        return callSub(ba, target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg1) {
        return callSub(ba, target, sub, arg1);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        return callSub(ba, target, sub, arg1, arg2);
    }

    /** Calls the sub after the current event; a module that is not running is started first. */
    private static void callSubDelayed(final BA ba, final Object target, final String sub, final Object... args) {
        if (target == null) return;
        final Object sender = sender(ba);
        final Runnable call = new Runnable() {
            public void run() {
                BA tb = moduleBA(target);
                if (tb != null) tb.raiseEvent2(sender, true, sub, false, args);
            }
        };
        if (target instanceof B4AClass) {
            BA.handler.post(call);
            return;
        }
        Class<?> c = moduleClass(target);
        BA tb = moduleBA(target);
        if (isActivity(c) && (tb == null || tb.isActivityPaused())) {
            whenRunning(c.getName(), call);
            StartActivity(ba, c);
        } else if (isService(c) && tb == null) {
            whenRunning(c.getName(), call);
            StartService(ba, c);
        } else if (c != null && android.content.BroadcastReceiver.class.isAssignableFrom(c) && tb == null) {
            // a receiver is started by a broadcast to it; the call follows its receive
            BA.applicationContext.sendBroadcast(new Intent(BA.applicationContext, c));
            BA.handler.post(call);
        } else {
            BA.handler.post(call);
        }
    }

    private static void whenRunning(String className, Runnable r) {
        synchronized (waitingForModule) {
            ArrayList<Runnable> l = waitingForModule.get(className);
            if (l == null) waitingForModule.put(className, l = new ArrayList<Runnable>());
            l.add(r);
        }
    }

    /** Called when a module starts or resumes: posts the delayed calls that waited for it. */
    public static void moduleRunning(String className) {
        ArrayList<Runnable> l;
        synchronized (waitingForModule) {
            l = waitingForModule.remove(className);
        }
        if (l != null) for (Runnable r : l) BA.handler.post(r);
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        callSubDelayed(ba, target, sub);
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg1) {
        callSubDelayed(ba, target, sub, arg1);
    }

    public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, target, sub, arg1, arg2);
    }

    // ---- resumable subs ----

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        BA.registerWaitFor(event, ba, rsub, sender);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                BA.resumeSub(rsub, ba, null);
            }
        }, Math.max(0, milliseconds));
    }

    /** Completes a resumable sub: raises "complete" from it, after the current event. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
        rsub.completed = true;
        BA.handler.post(new Runnable() {
            public void run() {
                BA.fireWaiter("complete", rsub, value);
            }
        });
    }

    // ---- activities, services, receivers ----

    private static Intent intentFor(BA ba, Object target) {
        if (target instanceof ObjectWrapper) target = ((ObjectWrapper<?>) target).getObject();
        if (target instanceof Intent) return (Intent) target;
        return new Intent(BA.applicationContext, moduleClass(target));
    }

    public static void StartActivity(BA ba, Object target) {
        Intent i = intentFor(ba, target);
        Activity a = BA.currentActivity();
        if (a != null) {
            a.startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        }
    }

    public static void StartService(BA ba, Object target) {
        ServiceHelper.start(moduleClass(target), intentFor(ba, target));
    }

    public static void StopService(BA ba, Object target) {
        ServiceHelper.stop(moduleClass(target));
    }

    public static void StartReceiverAt(BA ba, Object target, long time, boolean duringSleep) {
        Context c = BA.applicationContext;
        PendingIntent pi = PendingIntent.getBroadcast(c, 1, new Intent(c, moduleClass(target)),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
    }

    /** Ends the app: finishes its activities and stops its services (the host keeps the process). */
    public static void ExitApplication() {
        Log.i("B4A", "ExitApplication");
        BA.exitApplication();
    }

    // ---- dialogs and toasts ----

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static Activity dialogActivity(BA ba) {
        if (ba.activity != null) return ba.activity;
        BA a = ba.getActivityBA();
        if (a != null && a.activity != null) return a.activity;
        return BA.currentActivity();
    }

    /** Shows a message box; the button pressed raises msgbox_result (a DialogResponse value) on ba. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        AlertDialog.Builder b = new AlertDialog.Builder(dialogActivity(ba));
        b.setMessage(message).setTitle(title).setCancelable(cancelable);
        final Object[] dialogHolder = new Object[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ba.raiseEvent2(dialogHolder[0], true, "msgbox_result", false, which);
            }
        };
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative.length() > 0) b.setNegativeButton(negative, click);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ba.raiseEvent2(dialogHolder[0], true, "msgbox_result", false, anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
            }
        });
        if (icon != null && icon.IsInitialized()) b.setIcon(new android.graphics.drawable.BitmapDrawable(null, icon.getObject()));
        AlertDialog d = b.create();
        dialogHolder[0] = d;
        d.show();
        return d;
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** Shows a list; the item picked raises inputlist_result (its index, or DialogResponse.CANCEL) on ba. */
    public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(items.Get(i));
        AlertDialog.Builder b = new AlertDialog.Builder(dialogActivity(ba));
        b.setTitle(title).setCancelable(cancelable);
        final Object[] dialogHolder = new Object[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ba.raiseEvent2(dialogHolder[0], true, "inputlist_result", false, which);
            }
        };
        if (checkedItem >= 0) b.setSingleChoiceItems(texts, checkedItem, click);
        else b.setItems(texts, click);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ba.raiseEvent2(dialogHolder[0], true, "inputlist_result", false, anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
            }
        });
        AlertDialog d = b.create();
        dialogHolder[0] = d;
        d.show();
        return d;
    }
}
