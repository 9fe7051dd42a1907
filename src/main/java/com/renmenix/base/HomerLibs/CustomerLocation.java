/*
 * Takes one location reading when constructed and serves it through two getters. The values never
 * refresh, so a newer fix needs a new instance.
 */
package com.renmenix.base.HomerLibs;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The customer's current location: the GPS provider's last known fix, or the network provider's
 * when GPS has none. With no fix, latitude and longitude are both 0.0.
 */
public class CustomerLocation {

    private double mLatitude = 0.0;
    private double mLongitude = 0.0;

    public CustomerLocation(Context mContext){
        LocationManager mLocationManager =
                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // Without location permission, getLastKnownLocation throws SecurityException, and the
        // constructor does not catch it.
        Location mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (mLocation == null){
            mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // Both coordinates come from the same Location, so latitude and longitude never mix
        // providers.
        if (mLocation != null){
            mLatitude = mLocation.getLatitude();
            mLongitude = mLocation.getLongitude();
        }
    }

    public double getLatitude(){
        return mLatitude;
    }

    public double getLongitude(){
        return mLongitude;
    }
}
