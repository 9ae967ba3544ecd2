// Stand-in for the B4A GoogleMapsExtras library's InfoWindowAdapter (not served by any registry): a GoogleMap.InfoWindowAdapter whose info window contents come from <eventname>_getinfocontents(marker).
package uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;

public class InfoWindowAdapter extends AbsObjectWrapper<GoogleMap.InfoWindowAdapter> {
    public void Initialize(final BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_getinfocontents";
        setObject(new GoogleMap.InfoWindowAdapter() {
            /** Null: the map draws its own frame around the contents. */
            public View getInfoWindow(Marker marker) {
                return null;
            }

            /** The view the sub returns; null (or an uninitialized view) lets the map show the title. */
            public View getInfoContents(Marker marker) {
                Object r = ba.raiseEvent(this, event, AbsObjectWrapper.ConvertToWrapper(new MapFragmentWrapper.MarkerWrapper(), marker));
                if (r instanceof ObjectWrapper) r = ((ObjectWrapper<?>) r).getObject();
                return r instanceof View ? (View) r : null;
            }
        });
    }
}
