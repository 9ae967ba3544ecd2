// Stand-in for the B4A runtime (not served by any registry): the helper of a service module, the
// starter service's rules, and the service host. Services run in this process: StartService
// creates the service object itself (onCreate, then onStartCommand) and StopService destroys it, as
// the Android host would; the starter service is created before the first activity or service.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Parcelable;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ServiceHelper {
    private static final HashMap<Class<?>, Service> running = new HashMap<Class<?>, Service>();
    private static int startId;
    public final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    /** The running instance of a service class, or null. */
    public static Service running(Class<?> cls) {
        return running.get(cls);
    }

    /** Creates the service if it is not running, then hands it the start intent. */
    public static void start(Class<?> cls, Intent intent) {
        Service s = running.get(cls);
        if (s == null) {
            try {
                s = (Service) cls.getDeclaredConstructor().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(s, BA.applicationContext);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            running.put(cls, s);
            s.onCreate();
        }
        s.onStartCommand(intent, 0, ++startId);
    }

    public static void stop(Class<?> cls) {
        Service s = running.remove(cls);
        if (s != null) s.onDestroy();
    }

    public static class StarterHelper {
        private static Runnable waitForLayout;

        private static Class<?> starterClass() {
            try {
                return Class.forName(BA.applicationContext.getPackageName() + ".starter");
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        /** Creates the starter service if it is not running yet (it runs before anything else). */
        private static void ensureStarter() {
            Class<?> c = starterClass();
            if (c != null && running.get(c) == null) start(c, new Intent(BA.applicationContext, c));
        }

        /** True: the activity goes on with its layout now, the starter having been created. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
            ensureStarter();
            return true;
        }

        /** True: the service raises Service_Create now, the starter having been created. */
        public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
            if (!isStarter) ensureStarter();
            return true;
        }

        /** Runs the service's start now; true means it ran. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static boolean runWaitForLayouts() {
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayout = r;
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
            waitForLayout = null;
        }

        /** The intent that started the service, unwrapped from the receiver's intent where it carries one. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent")) {
                Parcelable inner = intent.getParcelableExtra("b4a_internal_intent");
                if (inner instanceof Intent) intent = (Intent) inner;
            }
            w.setObject(intent);
            return w;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
            if (BA.applicationContext == null) BA.applicationContext = context.getApplicationContext();
            try {
                start(Class.forName(intent.getComponent().getClassName()), intent);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
