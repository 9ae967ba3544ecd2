// Stand-in for the B4A runtime (not served by any registry): a Location (a GPS fix or a point).
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    public void Initialize() {
        setObject(new Location(""));
    }

    /** A point from a latitude and longitude in degrees, written as decimals or degrees:minutes:seconds. */
    public void Initialize2(String latitude, String longitude) {
        Location l = new Location("");
        l.setLatitude(Location.convert(latitude));
        l.setLongitude(Location.convert(longitude));
        setObject(l);
    }

    public double getLatitude() {
        return getObject().getLatitude();
    }

    public void setLatitude(double value) {
        getObject().setLatitude(value);
    }

    public double getLongitude() {
        return getObject().getLongitude();
    }

    public void setLongitude(double value) {
        getObject().setLongitude(value);
    }

    public float getAccuracy() {
        return getObject().getAccuracy();
    }

    public long getTime() {
        return getObject().getTime();
    }

    /** The distance in metres to another location. */
    public float DistanceTo(Location other) {
        return getObject().distanceTo(other);
    }
}
