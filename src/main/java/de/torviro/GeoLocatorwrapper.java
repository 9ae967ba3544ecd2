/*
 * Reads the device's last known location and reports it to B4A through one <event>_location event.
 * The event's five arguments are a success flag, the latitude, the longitude, a text naming the
 * provider or the failure, and whether the fix came from a mock provider. The coordinates and the
 * mock flag are static, so every instance shares the most recent fix. geoAddress reverse-geocodes
 * those shared coordinates and geoAddress2 any given pair; both fill the address fields that the
 * string getters read.
 */
package de.torviro;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@BA.Author("Jane Doe")
@BA.ShortName("GeoLocator")
@BA.Version(1.11f)
public class GeoLocatorwrapper {

	/**
	 * Static and shared by all instances; 0.0 until a fix is found, and overwritten only on
	 * success.
	 */
	private static double	lattitude;
	private static double	longitude;
	private String address;
    private String city;
    private String state;
    private String country;
    private String postalCode;
    private String knownName;
    private String eventName;
    private BA ba;
    /**
     * Static mock-provider flag, reset by Initialize and by the branch that finds no fix.
     */
    private static boolean fromMockProvider = false;
	
	/**
	 * Runs the first location lookup immediately.
	 */
	public void Initialize(BA ba, String EventName)
	{
		this.eventName = EventName.toLowerCase(BA.cul);
		this.ba = ba;
        fromMockProvider = false;
		GetLocation(ba);
	}
	@SuppressWarnings("ResourceType")
    public void GetLocation(BA ba)
    {
		// Only the GPS provider's enabled state gates the lookup; when it is off, the event
		// reports false, 0.0, 0.0 and "Permission Denied" without querying any provider.
		LocationManager locManager = (LocationManager) ba.context.getSystemService(ba.context.LOCATION_SERVICE);
 	   boolean isLocationEnabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
 	   if(isLocationEnabled==false)
 	   {
 		  ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_location", true, new Object[]{ Boolean.valueOf(false),0.0,0.0,"Permission Denied", false});
 		     
 	   }
 	   else{
 		   if(locManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				// Providers are tried in the order network, GPS, passive, and the first non-null
				// last known fix wins even if a later one is newer. Example: with network null and
				// GPS set, the event carries the GPS coordinates and "GPS_PROVIDER".
				Location wifiLocation = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				Location gpsLocation = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				Location passiveLocation = locManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
					if(wifiLocation!=null) {
						// Storing the fix in the static fields lets getLattitude, getLongitude and
						// geoAddress use it later.
						lattitude=wifiLocation.getLatitude();
			            longitude=wifiLocation.getLongitude();
			            fromMockProvider = wifiLocation.isFromMockProvider();
			            ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_location"  , true, new Object[]{ Boolean.valueOf(true),lattitude,longitude,"NETWORK_PROVIDER",fromMockProvider});
				   }
					else if(gpsLocation!=null) {
						 lattitude=gpsLocation.getLatitude();
				         longitude=gpsLocation.getLongitude(); 
				         fromMockProvider = gpsLocation.isFromMockProvider();
				         ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_location", true, new Object[]{ Boolean.valueOf(true),lattitude,longitude,"GPS_PROVIDER", fromMockProvider});
				   }
					else if(passiveLocation!=null) {
						lattitude=passiveLocation.getLatitude();
			            longitude=passiveLocation.getLongitude();
			            fromMockProvider = passiveLocation.isFromMockProvider();
			            ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_location", true, new Object[]{ Boolean.valueOf(true),lattitude,longitude,"PASSIVE_PROVIDER", fromMockProvider});
				   }
					else 	
					{// No last known location from any provider: report failure
						         fromMockProvider = false;
						         // The failure event carries false, 0.0, 0.0, a message and false;
						         // the stored coordinates keep any earlier fix.
						         ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_location", true, new Object[]{ Boolean.valueOf(false),0.0,0.0,"Unble to Trace your location", fromMockProvider});
					}
			
		 }
	}
    }

    /**
     * Returns the latest stored latitude, or 0.0 if no fix has been found.
     */
    public double getLattitude(){
    	return lattitude;
    } 
     
    public double getLongitude(){
    	return longitude;
    }
	 /**
	  * Reverse-geocodes the coordinates stored by the last GetLocation, using only the first
	  * match. It throws IOException when the geocoder fails. With no match (or no geocoder
	  * backend), address, city, state, country, postalCode and knownName become empty strings.
	  */
	 public void geoAddress(BA ba) throws IOException 
	    {	
		 	Geocoder geocoder;
		    List<Address> addresses;
		    geocoder = new Geocoder(ba.context, Locale.getDefault());
	        // Requests at most one result; if no fix has been stored yet, this geocodes 0.0, 0.0.
	        addresses = geocoder.getFromLocation(lattitude, longitude, 1);
	        // Logs the number of matches, which is 0 when the list is null.
	        BA.Log("addresses:"+(addresses == null ? 0 : addresses.size()));
	        if(addresses != null && addresses.size()>0){
	            // The address parts come from the first match and may be null where the geocoder
	            // lacks that part.
	            address = addresses.get(0).getAddressLine(0);
	            city = addresses.get(0).getLocality();
	            state = addresses.get(0).getAdminArea();
	            country = addresses.get(0).getCountryName();
	            postalCode = addresses.get(0).getPostalCode();
	            knownName = addresses.get(0).getFeatureName();	
	        }
	        else
	        {
	        	 address = "";
	        	 city = "";
		         state = "";
		         country = "";
		         postalCode = "";
		         knownName= "";
	        }
	    }
	 /**
	  * Performs the same lookup as geoAddress for the given pair and leaves the stored coordinates
	  * untouched; the longitude parameter hides the static field, so the argument is what gets
	  * geocoded.
	  */
	 public void geoAddress2(BA ba, double latitude, double longitude) throws IOException 
	    {
	        Geocoder geocoder;
	        List<Address> addresses;
	        geocoder = new Geocoder(ba.context, Locale.getDefault());
	        addresses = geocoder.getFromLocation(latitude, longitude, 1);
	        if(addresses != null && addresses.size()>0){
	            address = addresses.get(0).getAddressLine(0);
	            city = addresses.get(0).getLocality();
	            state = addresses.get(0).getAdminArea();
	            country = addresses.get(0).getCountryName();
	            postalCode = addresses.get(0).getPostalCode();
	            knownName = addresses.get(0).getFeatureName();	
	        }
	        else
	        {
	        	 address = "";
	        	 city = "";
		         state = "";
		         country = "";
		         postalCode = "";
		         knownName= "";
	        }
	    }
	   /**
	    * Each address getter returns null before any geoAddress call, and an empty string after a
	    * lookup with no match.
	    */
	   public String getAddress(){
	        return address;
	    }
	     
	    public String getCity(){
	        return city;
	    }
	     
	    public String getState(){
	        return state;
	    }
	     
	    public String getCountry(){
	        return country;
	    }
	    public String getPostalCode(){
	        return postalCode;
	    }
	    public String getKnownName(){
	        return knownName;
	    }
	    public static void LIBRARY_DOC()
	    {
	    }

	     

}
