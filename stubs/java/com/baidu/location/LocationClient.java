package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location client. Fixes come from the platform LocationManager's GPS
 * provider (on the main looper, at the option's scan span) and reach every registered listener
 * as a BDLocation (latitude, longitude, radius = accuracy). No Baidu network positioning and
 * no coordinate conversion. Without location permission start() quietly delivers nothing.
 */
public class LocationClient {
    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BDLocation fix = new BDLocation();
            fix.setLatitude(location.getLatitude());
            fix.setLongitude(location.getLongitude());
            fix.setRadius(location.getAccuracy());
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
        // One LocationManager for the whole app, whichever context is passed.
        Context app = context.getApplicationContext();
        manager = (LocationManager) (app != null ? app : context).getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Registers for GPS updates; calling it again re-registers with the current option.
     */
    public void start() {
        try {
            // Every scan span, 0 included, asks for continuous updates at that interval. The Baidu
            // client instead treats a span under 1000 ms as a request for a single fix.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, Math.max(0, option.getScanSpan()), 0f,
                    gpsListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            // No location permission: no fixes.
        }
    }

    public void stop() {
        manager.removeUpdates(gpsListener);
    }
}
