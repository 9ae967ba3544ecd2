// Stand-in for the B4A GoogleMaps library (Google Maps needs the Play services host, so the map is
// the in-memory com.google.android.gms.maps.GoogleMap stand-in): the map view of a layout. Once the
// activity runs it raises <event>_ready; the map's touches raise <event>_markerclick(marker),
// <event>_click(point), <event>_longclick(point) and <event>_camerachange(camera).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.WeakHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MapFragmentWrapper extends ViewWrapper<View> {
    private static final WeakHashMap<View, GoogleMap> maps = new WeakHashMap<View, GoogleMap>();

    @Override
    protected View createView(BA ba) {
        return new FrameLayout(ba.context);
    }

    /** Makes the map of the view; the view's own clicks are not the map's touches, so they are not wired. */
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        if (!keepOldObject || getObject() == null) setObject(createView(ba));
        if (getObject().getId() == View.NO_ID) getObject().setId(++lastId);
        final View view = getObject();
        final GoogleMap map = new GoogleMap(ba.context);
        maps.put(view, map);
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                Object r = ba.raiseEvent(view, eventName + "_markerclick", AbsObjectWrapper.ConvertToWrapper(new MarkerWrapper(), marker));
                return r instanceof Boolean && (Boolean) r;
            }
        });
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
                ba.raiseEvent(view, eventName + "_click", AbsObjectWrapper.ConvertToWrapper(new LatLngWrapper(), point));
            }
        });
        map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            public void onMapLongClick(LatLng point) {
                ba.raiseEvent(view, eventName + "_longclick", AbsObjectWrapper.ConvertToWrapper(new LatLngWrapper(), point));
            }
        });
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            public void onCameraIdle() {
                ba.raiseEvent(view, eventName + "_camerachange",
                        AbsObjectWrapper.ConvertToWrapper(new CameraPositionWrapper(), map.getCameraPosition()));
            }
        });
        ba.runWhenResumed(new Runnable() {
            public void run() {
                ba.raiseEvent2(view, true, eventName + "_ready", false);
            }
        });
    }

    /** The stand-in needs no Play services. */
    public boolean IsGooglePlayServicesAvailable(BA ba) {
        // Always true in this stub, unlike the GoogleMaps library, which checks the device and
        // returns false when Google Play services are missing or unusable.
        return true;
    }

    public GoogleMapWrapper GetMap() {
        GoogleMapWrapper g = new GoogleMapWrapper();
        g.setObject(maps.get(getObject()));
        return g;
    }

    public static class GoogleMapWrapper extends AbsObjectWrapper<GoogleMap> {
        public static final int MAP_TYPE_NORMAL = GoogleMap.MAP_TYPE_NORMAL;

        public MarkerWrapper AddMarker3(double lat, double lon, String title, Bitmap icon) {
            MarkerWrapper m = new MarkerWrapper();
            m.setObject(getObject().addMarker(new LatLng(lat, lon), title, icon));
            return m;
        }

        public void Clear() {
            getObject().clear();
        }

        public void MoveCamera(CameraPosition position) {
            getObject().moveCamera(position);
        }

        public void AnimateCamera(CameraPosition position) {
            getObject().animateCamera(position);
        }

        public CameraPositionWrapper getCameraPosition() {
            CameraPositionWrapper c = new CameraPositionWrapper();
            c.setObject(getObject().getCameraPosition());
            return c;
        }

        public int getMapType() {
            return getObject().getMapType();
        }

        public void setMapType(int type) {
            getObject().setMapType(type);
        }

        public boolean getMyLocationEnabled() {
            return getObject().isMyLocationEnabled();
        }

        public void setMyLocationEnabled(boolean enabled) {
            getObject().setMyLocationEnabled(enabled);
        }

        /** The device's position; not initialized while it is unknown. */
        public LatLngWrapper getMyLocation() {
            LatLngWrapper l = new LatLngWrapper();
            Location loc = getObject().getMyLocation();
            if (loc != null) l.Initialize(loc.getLatitude(), loc.getLongitude());
            return l;
        }

        public UiSettingsWrapper GetUiSettings() {
            UiSettingsWrapper u = new UiSettingsWrapper();
            u.setObject(getObject().getUiSettings());
            return u;
        }
    }

    public static class UiSettingsWrapper extends AbsObjectWrapper<UiSettings> {
        public void setMyLocationButtonEnabled(boolean enabled) {
            getObject().setMyLocationButtonEnabled(enabled);
        }

        public void setCompassEnabled(boolean enabled) {
            getObject().setCompassEnabled(enabled);
        }

        public void setAllGesturesEnabled(boolean enabled) {
            getObject().setAllGesturesEnabled(enabled);
        }

        public void setTiltGesturesEnabled(boolean enabled) {
            getObject().setTiltGesturesEnabled(enabled);
        }

        public void setZoomControlsEnabled(boolean enabled) {
            getObject().setZoomControlsEnabled(enabled);
        }
    }

    public static class MarkerWrapper extends AbsObjectWrapper<Marker> {
        public String getTitle() {
            return getObject().getTitle();
        }

        public void setTitle(String title) {
            getObject().setTitle(title);
        }

        public LatLngWrapper getPosition() {
            return (LatLngWrapper) AbsObjectWrapper.ConvertToWrapper(new LatLngWrapper(), getObject().getPosition());
        }

        public boolean getInfoWindowShown() {
            return getObject().isInfoWindowShown();
        }

        public void setInfoWindowShown(boolean shown) {
            if (shown) getObject().showInfoWindow();
            else getObject().hideInfoWindow();
        }

        public void Remove() {
            getObject().remove();
        }
    }

    public static class LatLngWrapper extends AbsObjectWrapper<LatLng> {
        public void Initialize(double latitude, double longitude) {
            setObject(new LatLng(latitude, longitude));
        }

        public double getLatitude() {
            return getObject().latitude;
        }

        public double getLongitude() {
            return getObject().longitude;
        }
    }

    public static class CameraPositionWrapper extends AbsObjectWrapper<CameraPosition> {
        public void Initialize(double lat, double lng, float zoom) {
            Initialize2(lat, lng, zoom, 0, 0);
        }

        public void Initialize2(double lat, double lng, float zoom, float bearing, float tilt) {
            setObject(new CameraPosition(new LatLng(lat, lng), zoom, tilt, bearing));
        }

        public LatLngWrapper getTarget() {
            return (LatLngWrapper) AbsObjectWrapper.ConvertToWrapper(new LatLngWrapper(), getObject().target);
        }

        public float getZoom() {
            return getObject().zoom;
        }

        public float getBearing() {
            return getObject().bearing;
        }

        public float getTilt() {
            return getObject().tilt;
        }
    }
}
