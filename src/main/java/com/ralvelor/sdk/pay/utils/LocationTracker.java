/*
 * The phone's last known location, and the address the geocoder gives for it, read once when the
 * tracker is made. Without the location permission, a provider fix or a geocoder answer, the
 * values stay empty (null text, 0.0 coordinates).
 */
package com.ralvelor.sdk.pay.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

import java.util.List;
import java.util.Locale;

/**
 * All work happens in the constructor; the getters only read the three fields it sets, so a fresh
 * reading needs a new tracker.
 */
public class LocationTracker {

    private static final Logger logger = ConsoleLogger.getNewLogger(LocationTracker.class.getName());

    private double latitude;
    private double longitude;
    private Address address;

    public LocationTracker(Context context) {
        try {
            // Either fine or coarse permission is enough; only when both are missing does it
            // return early, leaving every field at its default.
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            // Only enabled providers are asked, and among their cached fixes the newest by getTime
            // wins: fixes at times 100 and 250 give the one at 250.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (location == null) {
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Asks for at most one address; getFromLocation can throw, for example with no
            // network, and by then latitude and longitude are already set, so they keep their
            // values while the address stays null.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            }
        } catch (Exception e) {
            // Any failure inside the try, a SecurityException from the location service included,
            // is logged and not rethrown.
            logger.warn("Location not available " + e);
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddressLine1() {
        return address == null ? null : address.getAddressLine(0);
    }

    public String getAddressLine2() {
        // A second line exists only when the highest line index is at least 1; otherwise null is
        // returned instead of asking for a line that is not there.
        return address == null || address.getMaxAddressLineIndex() < 1 ? null : address.getAddressLine(1);
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getState() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCountryCode() {
        return address == null ? null : address.getCountryCode();
    }
}
