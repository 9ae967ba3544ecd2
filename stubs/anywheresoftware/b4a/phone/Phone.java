// Stand-in for the B4A runtime (not served by any registry): the Phone library (device facts,
// settings, intents and the logcat reader).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String GetNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /** A value of the secure settings (e.g. "android_id"), or "" when it is not set. */
    public static String GetSettings(String setting) {
        String v = Settings.Secure.getString(BA.applicationContext.getContentResolver(), setting);
        return v == null ? "" : v;
    }

    /** Intents that other apps handle. */
    public static class PhoneIntents {
        public Intent OpenBrowser(String uri) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
    }

    /** Reads the log of the device; each chunk read raises <event>_logcatdata(buffer, length). */
    public static class LogCat {
        private static Process process;

        public static void LogCatStart(final BA ba, String[] args, String eventName) {
            LogCatStop();
            final String event = eventName.toLowerCase(BA.cul) + "_logcatdata";
            ArrayList<String> command = new ArrayList<String>();
            command.add("logcat");
            command.addAll(Arrays.asList(args));
            final Process p;
            try {
                p = new ProcessBuilder(command).redirectErrorStream(true).start();
            } catch (IOException e) {
                BA.LogError("LogCat: " + e);
                return;
            }
            process = p;
            Thread t = new Thread(new Runnable() {
                public void run() {
                    byte[] buffer = new byte[4096];
                    try (InputStream in = p.getInputStream()) {
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            ba.raiseEventFromDifferentThread(null, null, 0, event, false,
                                    new Object[]{Arrays.copyOf(buffer, n), n});
                        }
                    } catch (IOException e) {
                        // the process was stopped
                    }
                }
            }, "logcat");
            t.setDaemon(true);
            t.start();
        }

        public static void LogCatStop() {
            if (process != null) process.destroy();
            process = null;
        }
    }
}
