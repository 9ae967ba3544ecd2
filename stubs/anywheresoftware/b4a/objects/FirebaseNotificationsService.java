// Stand-in for the B4A FirebaseNotifications library (Firebase Messaging is not rebuilt): the app's
// firebasemessaging receiver hands it each received intent, and it raises <event>_messagearrived
// with the intent's extras as the message data. Topic subscriptions are only recorded.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.LinkedHashSet;

public class FirebaseNotificationsService {
    /** The topics the app is subscribed to. */
    public static final LinkedHashSet<String> topics = new LinkedHashSet<String>();

    public static class FirebaseMessageWrapper {
        private BA ba;
        private String eventName;

        /** The receiver's subs are fm_messagearrived and fm_tokenrefresh: an empty name means "fm". */
        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.length() == 0 ? "fm" : eventName.toLowerCase(BA.cul);
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        public void SubscribeToTopic(String topic) {
            synchronized (topics) {
                topics.add(topic);
            }
        }

        public void UnsubscribeFromTopic(String topic) {
            synchronized (topics) {
                topics.remove(topic);
            }
        }

        /** Raises <event>_messagearrived for an intent that carries message data; false for one without. */
        public boolean HandleIntent(Intent intent) {
            if (intent == null || intent.getExtras() == null || intent.getExtras().isEmpty()) return false;
            RemoteMessageWrapper message = new RemoteMessageWrapper();
            message.setObject(intent.getExtras());
            ba.raiseEvent2(null, true, eventName + "_messagearrived", false, message);
            return true;
        }
    }

    /** A received message; its data are the string extras of the intent that carried it. */
    public static class RemoteMessageWrapper extends AbsObjectWrapper<Bundle> {
        public Map GetData() {
            Map m = new Map();
            m.Initialize();
            Bundle b = getObject();
            for (String key : b.keySet()) {
                Object v = b.get(key);
                if (v instanceof String) m.Put(key, v);
            }
            return m;
        }
    }
}
