// Stand-in for the B4A runtime's BA (not served by any registry): written from the project's
// callers. It holds a module's subs (found by lower-case name), raises events, runs resumable subs
// and parks them on WaitFor, on the main Looper of the Android host (Robolectric here).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static String packageName;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Service service;
    private Exception lastException;

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) public @interface ShortName { String value(); }
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) public @interface Version { float value(); }
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) public @interface Author { String value(); }

    /** A module whose subs are called through callSub before the reflection table is tried. */
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** What the generated for-each loops iterate over (List, Map.Keys, Map.Values). */
    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** A generated resumable sub: a state machine resumed with the results of the event it waited for. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** State shared by the BA objects of one module (its process BA and its activity BAs). */
    public static class SharedProcessBA {
        public enum ModuleType { ACTIVITY, SERVICE, RECEIVER, CLASS }
        public final ModuleType moduleType;
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        final ArrayList<Runnable> waitingForResume = new ArrayList<Runnable>();
        SharedProcessBA(ModuleType moduleType) {
            this.moduleType = moduleType;
        }
    }

    private static final class Waiter {
        final String event;
        final Object sender;
        final BA owner;
        final BA ba;
        final ResumableSub rsub;
        Waiter(String event, Object sender, BA owner, BA ba, ResumableSub rsub) {
            this.event = event; this.sender = sender; this.owner = owner; this.ba = ba; this.rsub = rsub;
        }
    }
    private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
    private static final java.util.LinkedHashMap<String, BA> processBAs = new java.util.LinkedHashMap<String, BA>();
    private static WeakReference<Activity> currentActivity;

    /** The process BA of an activity, service or receiver (processBA null) or an activity BA. */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this(context, vg, processBA, context instanceof Service ? SharedProcessBA.ModuleType.SERVICE
                : SharedProcessBA.ModuleType.ACTIVITY, className);
    }

    public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
        if (processBA == null && context != null) {
            applicationContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
            packageName = applicationContext.getPackageName();
        }
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA(type) : processBA.sharedProcessBA;
        this.className = className;
        this.eventsTarget = null;
        this.htSubs = processBA == null ? null : processBA.htSubs;
        if (context instanceof Service) this.service = (Service) context;
        if (processBA == null) processBAs.put(className, this);
    }

    /** The BA of a class instance: events go to the instance's subs. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = null;
        this.sharedProcessBA = new SharedProcessBA(SharedProcessBA.ModuleType.CLASS);
        this.sharedProcessBA.isActivityPaused = false;
        this.className = className;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    /** The BA that owns a module's subs and event waiters. */
    public BA processLevel() {
        return processBA == null ? this : processBA;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            String name = m.getName();
            if (!name.startsWith("_") || name.startsWith("__")) continue;
            String key = name.substring(1).toLowerCase(cul);
            Method old = htSubs.get(key);
            if (old == null || (!Modifier.isPublic(old.getModifiers()) && Modifier.isPublic(m.getModifiers()))) {
                m.setAccessible(true);
                htSubs.put(key, m);
            }
        }
    }

    public boolean subExists(String sub) {
        BA p = processLevel();
        if (p.htSubs == null) return false;
        return p.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
        if (!value) {
            BA a = getActivityBA();
            if (a != null && a.activity != null) currentActivity = new WeakReference<Activity>(a.activity);
            ArrayList<Runnable> pending = new ArrayList<Runnable>(sharedProcessBA.waitingForResume);
            sharedProcessBA.waitingForResume.clear();
            for (Runnable r : pending) handler.post(r);
            anywheresoftware.b4a.keywords.Common.moduleRunning(processLevel().className);
        }
    }

    /** The activity that resumed last and is still running, else another running one, or null. */
    public static Activity currentActivity() {
        Activity a = currentActivity == null ? null : currentActivity.get();
        if (a != null && !a.isFinishing() && !a.isDestroyed()) return a;
        for (BA p : processBAs.values()) {
            BA ab = p.getActivityBA();
            if (ab != null && ab.activity != null && !ab.activity.isFinishing() && !ab.activity.isDestroyed()) return ab.activity;
        }
        return null;
    }

    /** Finishes every running activity of the app and stops its services. */
    public static void exitApplication() {
        // the process ends: no parked sub resumes
        synchronized (waiters) {
            waiters.clear();
        }
        for (BA p : new ArrayList<BA>(processBAs.values())) {
            BA a = p.getActivityBA();
            if (a != null && a.activity != null) a.activity.finish();
            if (p.service != null) anywheresoftware.b4a.objects.ServiceHelper.stop(p.service.getClass());
        }
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    /** Runs r once the module is running and not paused. */
    public void runWhenResumed(Runnable r) {
        if (isActivityPaused()) sharedProcessBA.waitingForResume.add(r);
        else handler.post(r);
    }

    public BA getActivityBA() {
        WeakReference<BA> w = processLevel().sharedProcessBA.activityBA;
        return w == null ? null : w.get();
    }

    /**
     * Always false in this stub, with name, target and args ignored. In B4A, this runs a hook
     * method of that name if the module defines one.
     */
    public boolean runHook(String name, Object target, Object[] args) {
        return false;
    }

    /**
     * Always false in this stub, with ba ignored. In B4A, this reports whether the app runs in the
     * rapid-debug shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setLastException(Exception e) {
        processLevel().lastException = e;
        if (e != null) Log.w("B4A", "", e);
    }

    public Exception getLastException() {
        return processLevel().lastException;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Resumes a resumable sub waiting for this event, or calls the module's sub of that name. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        BA owner = processLevel();
        Waiter w = takeWaiter(event, sender, owner);
        if (w != null) {
            resumeSub(w.rsub, w.ba, params);
            return null;
        }
        if (owner.htSubs == null) return null;
        if (!allowDuringPause && owner.sharedProcessBA.moduleType == SharedProcessBA.ModuleType.ACTIVITY
                && owner.isActivityPaused()) {
            Log.i("B4A", "ignoring event: " + event + " (paused)");
            return null;
        }
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = owner.htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            senderHolder.set(sender);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, convertArgs(m, params));
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /** Adapts event arguments to the sub's parameters: wraps raw objects in the declared wrapper type. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Object[] convertArgs(Method m, Object[] params) throws Exception {
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object p = params != null && i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (p != null && ObjectWrapper.class.isAssignableFrom(t) && !t.isInstance(p)) {
                ObjectWrapper wrapper = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
                wrapper.setObject(p instanceof ObjectWrapper ? ((ObjectWrapper) p).getObject() : p);
                p = wrapper;
            } else if (t.isPrimitive()) {
                p = toPrimitive(t, p);
            } else if (t == String.class && p != null && !(p instanceof String)) {
                p = ObjectToString(p);
            }
            args[i] = p;
        }
        return args;
    }

    private static Object toPrimitive(Class<?> t, Object p) {
        if (t == boolean.class) return p instanceof Boolean ? p : Boolean.valueOf(p != null && ObjectToBoolean(p));
        if (t == char.class) return p instanceof Character ? p : Character.valueOf(p == null ? '\0' : String.valueOf(p).charAt(0));
        double d = p == null ? 0 : ObjectToNumber(p);
        if (t == int.class) return (int) d;
        if (t == long.class) return p instanceof Long ? p : (long) d;
        if (t == float.class) return (float) d;
        if (t == short.class) return (short) d;
        if (t == byte.class) return (byte) d;
        return d;
    }

    // ---- resumable subs ----

    public static void registerWaitFor(String event, BA ba, ResumableSub rsub, Object sender) {
        synchronized (waiters) {
            waiters.add(new Waiter(event.toLowerCase(cul), sender, ba.processLevel(), ba, rsub));
        }
    }

    /** A waiter with a sender matches that sender anywhere; one without matches its own module. */
    private static Waiter takeWaiter(String event, Object sender, BA owner) {
        synchronized (waiters) {
            for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
                Waiter w = it.next();
                if (!w.event.equals(event)) continue;
                if (w.sender != null ? w.sender == sender : w.owner == owner) {
                    it.remove();
                    return w;
                }
            }
        }
        return null;
    }

    /** Resumes a sub waiting for this event from this sender, wherever it waits; false if none does. */
    public static boolean fireWaiter(String event, Object sender, Object... params) {
        Waiter w = takeWaiter(event.toLowerCase(cul), sender, null);
        if (w == null) return false;
        resumeSub(w.rsub, w.ba, params);
        return true;
    }

    public static void resumeSub(ResumableSub rsub, BA ba, Object[] result) {
        try {
            rsub.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- conversions ----

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) return String.valueOf((long) value);
        String s = String.valueOf(value);
        if (s.contains("E")) s = new java.math.BigDecimal(value).stripTrailingZeros().toPlainString();
        return s;
    }
    public static String NumberToString(float value) { return NumberToString((double) value); }
    public static String NumberToString(int value) { return String.valueOf(value); }
    public static String NumberToString(long value) { return String.valueOf(value); }
    public static String NumberToString(Number value) { return NumberToString(value.doubleValue()); }

    public static String ObjectToString(Object o) {
        if (o == null) return "null";
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        if (o instanceof ObjectWrapper && !(o instanceof CharSequence)) {
            Object inner = ((ObjectWrapper<?>) o).getObject();
            return inner == null ? "null" : String.valueOf(inner);
        }
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence) return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new NumberFormatException("Boolean is not a number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte) return ((Number) o).longValue();
        if (o instanceof Number) return (long) ((Number) o).doubleValue();
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character) return (Character) o;
        if (o instanceof Number) return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    public static String TypeToString(Object o, boolean clazz) {
        if (o == null) return "null";
        return o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** The index of o among values, or -1; compares numbers by value and everything else with equals. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number && v instanceof Number) {
                if (((Number) o).doubleValue() == ((Number) v).doubleValue()) return i;
            } else if (o == null ? v == null : o.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || s1.equalsIgnoreCase(s2);
    }

    // ---- logging ----

    public static void Log(String message) {
        Log.i("B4A", String.valueOf(message));
    }

    public static void LogInfo(String message) {
        Log.i("B4A", String.valueOf(message));
    }

    public static void LogError(String message) {
        Log.e("B4A", String.valueOf(message));
    }

    // ---- activity results ----

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }
    private final HashMap<Integer, IOnActivityResult> onActivityResults = new HashMap<Integer, IOnActivityResult>();
    private static int lastRequestCode = 1000;

    /** Starts an activity for result from the module's current activity; the result goes to ion. */
    public void startActivityForResult(IOnActivityResult ion, Intent intent) {
        BA p = processLevel();
        BA a = p.getActivityBA();
        Activity act = a != null ? a.activity : activity;
        int code = ++lastRequestCode;
        p.onActivityResults.put(code, ion);
        if (act != null) act.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult ion = processLevel().onActivityResults.remove(requestCode);
        if (ion != null) ion.ResultArrived(resultCode, data);
    }
}
