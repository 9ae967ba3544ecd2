// Stand-in for com.google.android.gms.maps.GoogleMap (Google Play services Maps; the real map needs the Play services host): a map kept in memory, with its markers, camera, map type, UI settings and listeners; clickMarker/clickInfoWindow/clickMap/longClickMap are the user's touches.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    private final Context context;
    private final ArrayList<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private int nextId;
    private OnMarkerClickListener onMarkerClick;
    private OnInfoWindowClickListener onInfoWindowClick;
    private OnMapClickListener onMapClick;
    private OnMapLongClickListener onMapLongClick;
    private OnCameraIdleListener onCameraIdle;
    private InfoWindowAdapter infoWindowAdapter;

    /** A map on the given context (its LocationManager gives the "my location" fix). */
    public GoogleMap(Context context) {
        this.context = context;
    }

    /** Adds a marker (stands in for addMarker(MarkerOptions)). */
    public Marker addMarker(LatLng position, String title, Bitmap icon) {
        Marker m = new Marker("m" + nextId++, position, title, icon, null);
        markers.add(m);
        return m;
    }

    /** The markers on the map, removed ones left out. */
    public List<Marker> getMarkers() {
        ArrayList<Marker> l = new ArrayList<Marker>();
        for (Marker m : markers) if (!m.isRemoved()) l.add(m);
        return l;
    }

    public void clear() {
        for (Marker m : markers) m.remove();
        markers.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera (stands in for moveCamera(CameraUpdate)). */
    public void moveCamera(CameraPosition position) {
        camera = position;
        // This stub calls the idle listener at once, inside this call; in the Maps SDK,
        // onCameraIdle comes once the camera has stopped moving.
        if (onCameraIdle != null) onCameraIdle.onCameraIdle();
    }

    /** Same as moveCamera: the stand-in does not animate. */
    public void animateCamera(CameraPosition position) {
        moveCamera(position);
    }

    public int getMapType() { return mapType; }

    public void setMapType(int type) { mapType = type; }

    public UiSettings getUiSettings() { return uiSettings; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    /** The last known fix of the host's location providers while my-location is enabled, else null. */
    public Location getMyLocation() {
        if (!myLocationEnabled) return null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String p : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { onMarkerClick = l; }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { onInfoWindowClick = l; }

    public void setOnMapClickListener(OnMapClickListener l) { onMapClick = l; }

    public void setOnMapLongClickListener(OnMapLongClickListener l) { onMapLongClick = l; }

    public void setOnCameraIdleListener(OnCameraIdleListener l) { onCameraIdle = l; }

    public void setInfoWindowAdapter(InfoWindowAdapter a) { infoWindowAdapter = a; }

    /** The view the info window of a marker shows: the adapter's, or null for the default window. */
    public View getInfoWindowView(Marker marker) {
        if (infoWindowAdapter == null) return null;
        View v = infoWindowAdapter.getInfoWindow(marker);
        return v != null ? v : infoWindowAdapter.getInfoContents(marker);
    }

    /** The user taps a marker: unless the listener consumes it, the camera centres on it and its info window shows. */
    public void clickMarker(Marker marker) {
        if (onMarkerClick != null && onMarkerClick.onMarkerClick(marker)) return;
        moveCamera(new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing));
        marker.showInfoWindow();
    }

    /** The user taps the info window of a marker. */
    public void clickInfoWindow(Marker marker) {
        if (onInfoWindowClick != null) onInfoWindowClick.onInfoWindowClick(marker);
    }

    public void clickMap(LatLng point) {
        if (onMapClick != null) onMapClick.onMapClick(point);
    }

    public void longClickMap(LatLng point) {
        if (onMapLongClick != null) onMapLongClick.onMapLongClick(point);
    }
}
