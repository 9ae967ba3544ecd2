// Stand-in for the B4X library NB6 notification builder (compiled into the app, not served by any registry): builds real notifications with NotificationCompat and a channel.
package com.lorlanix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class nb6 extends B4AClass.ImplB4AClass {
    private NotificationCompat.Builder builder;
    private String channelId;
    private CharSequence channelName;
    private int importance;
    private boolean sound = true, light = true, vibrate = true;
    private Bitmap smallIcon;
    private int smallIconRes;

    /** importance: "MIN", "LOW", "DEFAULT" or "HIGH" (anything else counts as DEFAULT). */
    public nb6 _initialize(BA _ba, String _channelid, String _channelname, String _importance) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.nb6");
        Context c = ba.context;
        channelId = _channelid;
        channelName = _channelname;
        String imp = _importance == null ? "" : _importance.toUpperCase(BA.cul);
        importance = imp.equals("MIN") ? NotificationManager.IMPORTANCE_MIN
                : imp.equals("LOW") ? NotificationManager.IMPORTANCE_LOW
                : imp.equals("HIGH") ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
        builder = new NotificationCompat.Builder(c, channelId);
        builder.setPriority(importance == NotificationManager.IMPORTANCE_MIN ? NotificationCompat.PRIORITY_MIN
                : importance == NotificationManager.IMPORTANCE_LOW ? NotificationCompat.PRIORITY_LOW
                : importance == NotificationManager.IMPORTANCE_HIGH ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT);
        smallIconRes = c.getApplicationInfo().icon != 0 ? c.getApplicationInfo().icon : android.R.drawable.stat_notify_more;
        return this;
    }

    public nb6 _setautocancel(boolean _autocancel) throws Exception {
        builder.setAutoCancel(_autocancel);
        return this;
    }

    public nb6 _setongoing(boolean _ongoing) throws Exception {
        builder.setOngoing(_ongoing);
        return this;
    }

    /** The status bar icon, from a bitmap. */
    public nb6 _setsmallicon(CanvasWrapper.BitmapWrapper _icon) throws Exception {
        smallIcon = _icon.getObject();
        return this;
    }

    /** The status bar icon, from a drawable resource of the app; a missing name keeps the icon as it is. */
    public nb6 _seticonname(String _name) throws Exception {
        int id = ba.context.getResources().getIdentifier(_name, "drawable", ba.context.getPackageName());
        if (id != 0) {
            smallIconRes = id;
            smallIcon = null;
        }
        return this;
    }

    /** The large icon, from a file of the assets; a name without an extension ("playstore") is its .png, as the receiver's small-icon switch loads it. */
    public nb6 _setlargeiconfile(String _filename) throws Exception {
        try (InputStream in = File.openInput(File.getDirAssets(), _filename.contains(".") ? _filename : _filename + ".png")) {
            builder.setLargeIcon(BitmapFactory.decodeStream(in));
        }
        return this;
    }

    public nb6 _setalerts(boolean _sound, boolean _light, boolean _vibrate) throws Exception {
        sound = _sound;
        light = _light;
        vibrate = _vibrate;
        builder.setDefaults((_sound ? Notification.DEFAULT_SOUND : 0) | (_light ? Notification.DEFAULT_LIGHTS : 0)
                | (_vibrate ? Notification.DEFAULT_VIBRATE : 0));
        return this;
    }

    /** Expanded text: title, summary line and the long text. */
    public nb6 _setinfo(Object _title, Object _summary, String _text) throws Exception {
        builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(BA.ObjectToCharSequence(_title))
                .setSummaryText(BA.ObjectToCharSequence(_summary)).bigText(_text));
        return this;
    }

    /** Expanded picture: icon is also the large icon of the collapsed notification. */
    public nb6 _setbigpicture(CanvasWrapper.BitmapWrapper _icon, CanvasWrapper.BitmapWrapper _picture, String _title, String _summary) throws Exception {
        builder.setLargeIcon(_icon.getObject());
        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(_picture.getObject())
                .setBigContentTitle(_title).setSummaryText(_summary));
        return this;
    }

    public nb6 _setcolor(int _color) throws Exception {
        builder.setColor(_color);
        return this;
    }

    /**
     * The notification: a tap opens intent when it is initialized, else the module target (an
     * activity, or a service that is started); tag goes in the intent's extra "tag".
     */
    public NotificationWrapper _build(Object _title, String _content, String _tag, Object _target, IntentWrapper _intent) throws Exception {
        Context c = ba.context;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel ch = new NotificationChannel(channelId, channelName, importance);
            if (!sound) ch.setSound(null, null);
            ch.enableLights(light);
            ch.enableVibration(vibrate);
            ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(ch);
        }
        builder.setContentTitle(BA.ObjectToCharSequence(_title)).setContentText(_content).setSmallIcon(smallIconRes);
        Intent i = null;
        Class<?> cls = null;
        if (_intent != null && _intent.IsInitialized()) {
            i = _intent.getObject();
        } else if (_target != null) {
            cls = _target instanceof Class ? (Class<?>) _target
                    : _target instanceof String ? Class.forName(c.getPackageName() + "." + ((String) _target).toLowerCase(BA.cul))
                    : _target.getClass();
            i = new Intent(c, cls);
        }
        if (i != null) {
            i.putExtra("tag", _tag);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(cls != null && Service.class.isAssignableFrom(cls)
                    ? PendingIntent.getService(c, 0, i, flags) : PendingIntent.getActivity(c, 0, i, flags));
        }
        Notification n = builder.build();
        if (smallIcon != null && Build.VERSION.SDK_INT >= 24)
            n = Notification.Builder.recoverBuilder(c, n).setSmallIcon(Icon.createWithBitmap(smallIcon)).build();
        return (NotificationWrapper) AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), n);
    }
}
