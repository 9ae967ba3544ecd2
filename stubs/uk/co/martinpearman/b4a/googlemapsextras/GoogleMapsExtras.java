// Stand-in for the B4A GoogleMapsExtras library (not served by any registry): extra settings on the Google Maps stand-in's GoogleMap.
package uk.co.martinpearman.b4a.googlemapsextras;

import com.google.android.gms.maps.GoogleMap;

public class GoogleMapsExtras {
    public static void SetInfoWindowAdapter(GoogleMap map, GoogleMap.InfoWindowAdapter adapter) {
        map.setInfoWindowAdapter(adapter);
    }
}
