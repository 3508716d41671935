/*
 * Sets up app-wide services and saves the first valid device position. onCreate stores the
 * singleton and initializes the scanner library, the Baidu map SDK in BD09LL coordinates and the
 * share config, then starts a Baidu location client polling every second. The listener writes
 * latitude and longitude to preferences only on the first fix where NumberUtils.areBothValid
 * accepts both values; later fixes are ignored.
 */
package cn.ralteno.route;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.ralteno.route.util.NumberUtils;
import cn.ralteno.route.util.PrefsUtil;
import cn.teachcourse.umengshare.UmengShareConfig;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;

public class App extends Application {

    public static final String LONGITUDE_KEY = "longitude_name";
    public static final String LATITUDE_KEY = "latitude_name";

    private LocationClient locationClient;

    /**
     * This is set in onCreate, so getInstance returns null before the Application has been
     * created.
     */
    private static App instance;
    public LocationReceiver  locationListener;

    /**
     * The first valid fix clears this and nothing resets it, so each process saves at most one
     * position.
     */
    private boolean firstLocation = true;

    public App() {
        locationListener = new LocationReceiver();
    }

    @NonNull
    private LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        return option;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        UmengShareConfig.getInstance().init(this);
        startLocation();

    }

    /**
     * An existing client is reused, but each call sets the options again, registers the listener
     * again and calls start again.
     */
    public LocationClient startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(this);
        }
        locationClient.setLocOption(createLocationOption());
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        return locationClient;
    }


    private class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) return;
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            if (firstLocation && NumberUtils.areBothValid(latitude, longitude)) {
                firstLocation = false;
                PrefsUtil.putString(LATITUDE_KEY, String.valueOf(latitude));
                PrefsUtil.putString(LONGITUDE_KEY, String.valueOf(longitude));
            }
        }
    }


}
