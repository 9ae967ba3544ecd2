// Stand-in for the B4A FirebaseAnalytics wrapper (Firebase Analytics is not rebuilt): it only
// records the events the app sends.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FirebaseAnalyticsWrapper {
    /** Every event sent, in order: its name and parameters. */
    public static final ArrayList<java.util.Map.Entry<String, java.util.Map<Object, Object>>> events =
            new ArrayList<java.util.Map.Entry<String, java.util.Map<Object, Object>>>();
    private boolean initialized;

    public void Initialize() {
        initialized = true;
    }

    public boolean IsInitialized() {
        return initialized;
    }

    /** Records an event; parameters may be an uninitialized Map. */
    public void SendEvent(String name, Map parameters) {
        java.util.Map<Object, Object> p = new LinkedHashMap<Object, Object>();
        if (parameters != null && parameters.IsInitialized()) p.putAll(parameters.getObject());
        synchronized (events) {
            events.add(new java.util.AbstractMap.SimpleEntry<String, java.util.Map<Object, Object>>(name, p));
        }
    }
}
