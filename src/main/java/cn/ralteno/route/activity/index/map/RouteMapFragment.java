/*
 * Shows a map centred on the user's position and keeps a my-location marker updated from a
 * location client. Location starts only after the runtime permission request succeeds: the grant
 * callback fetches the map handle, registers the listener and starts polling. Each valid fix
 * updates the shared latitude and longitude fields that moveToCurrentPosition reads. Until such a
 * fix arrives, those fields hold values read from preferences, or fixed defaults when none are
 * stored. onDestroy stops the client and releases the map view, and the listener returns early
 * once the view is gone.
 */
package cn.ralteno.route.activity.index.map;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.App;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.CommonFragment;
import cn.ralteno.route.bean.MapOfRouteBean;
import cn.ralteno.route.util.ToastHelper;
import cn.ralteno.route.util.NumberUtils;
import cn.ralteno.route.util.PermissionUtils;
import cn.ralteno.route.util.PrefsUtil;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class RouteMapFragment extends CommonFragment implements BaiduMap.OnMarkerClickListener, View.OnClickListener {
    /**
     * Requested together as one batch in checkPermissions; the grant callback fires only for the
     * set as a whole, and a denial shows a toast instead of starting location.
     */
    public static String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.ACCESS_NETWORK_STATE
    };
    /**
     * Starting position before any fix: the stored preference string, or the default when it is
     * absent, parsed as a double; the listener overwrites it with each valid fix.
     */
    public double latitude = Double.valueOf(PrefsUtil.getString("latitude_name", String.valueOf(23.136821)));
    public double longitude = Double.valueOf(PrefsUtil.getString("longitude_name", String.valueOf(113.281116)));
    /**
     * Set by moveToCurrentPosition to the point the camera was last sent to.
     */
    public LatLng targetLatLng;
    protected LinearLayout hotLayout;
    protected ImageView expandIcon;
    protected RelativeLayout bottomNav;
    protected MapView mapView;
    protected BaiduMap baiduMap;
    protected RecyclerView recyclerView;
    protected TextView hotCallButton;
    protected ImageView locateButton;
    protected boolean expanded;
    protected int panelHeight;
    protected int bottomNavHeight;
    protected MapOfRouteBean routeBean;

    private ImageView backButton;

    private LocationClient locationClient;
    private MyLocationData locationData;
    private float accuracy;
    private Double lastHeading = 0.0;

    private int heading = 0;
    /**
     * Created with the fragment so that this same instance is registered with the location client
     * in initLocation.
     */
    public MyLocationListener locationListener = new MyLocationListener();
    boolean firstFix = true;
    protected String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_route_of_detail;
    }

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        mapView = findRootViewById(R.id.bd_map_view);
        recyclerView = findRootViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        locateButton=findRootViewById(R.id.bd_map_current_pos_tv);
        backButton=findRootViewById(R.id.db_map_header_back_tv);
        hotCallButton=findRootViewById(R.id.route_of_hot_call_btn);
        expandIcon=findRootViewById(R.id.route_of_expandable_iv);
        bottomNav=findRootViewById(R.id.bd_map_bottom_nav);
        hotLayout=findRootViewById(R.id.route_of_hot_ll);
    }

    @Override
    public void onResume() {
        // Forwarded so the map view follows the fragment's resume and pause states.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        backButton.setOnClickListener(this);
        hotCallButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false for every marker means this class handles none of the marker clicks
        // itself.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // baiduMap is assigned only in initLocation, which runs only after permissions are
        // granted. Until then moveToCurrentPosition and moveMapTo have no map to act on.
        checkPermissions();
    }

    @Override
    public void onClick(View v) {
        // Only the header back button has a branch here; it finishes the hosting activity, which
        // closes this screen with it.
        if (v.getId()==R.id.db_map_header_back_tv)
        {
            getActivity().finish();
        }
    }

    protected void moveToCurrentPosition() {
        // Uses the fields as they stand: the last valid fix, or the preference or default values
        // if no fix has passed the validity check yet.
        targetLatLng = new LatLng(latitude, longitude);
        // Zoom is fixed at 16, whatever the map's current zoom.
        moveMapTo(targetLatLng,16);
    }

    private void startLocation() {
        initLocation();
    }

    protected void moveMapTo(LatLng latLng, float zoom) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(zoom);
        // The change is animated rather than applied at once; baiduMap must already have been set
        // by initLocation.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    protected void checkPermissions() {
        PermissionUtils.getInstance().requestPermissionsWithCallback(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                startLocation();
            }

            @Override
            public void onDenied() {
                ToastHelper.getAppInstance().show("开启定位失败！");
            }
        }, LOCATION_PERMISSIONS);
    }

    protected void initLocation() {
        // The map handle is fetched here rather than at view creation, so it exists only once
        // permissions have been granted.
        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(this);
        // Enables the my-location layer that setMyLocationData in the listener draws into.
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(App.getInstance());
        // Registered before start so that the very first fix already reaches the listener.
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes are requested in bd09ll latitude and longitude, the form the listener passes
        // straight into MyLocationData.
        option.setCoorType("bd09ll");
        // A scan span of 1000 ms asks for a new fix about every second, so onReceiveLocation keeps
        // running until stop is called in onDestroy.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // mapView is nulled in onDestroy, so a fix that arrives after teardown is dropped
            // here.
            if (bdLocation == null || mapView == null) {
                return;
            }

            // These locals shadow the fields, which is why the writes below go through
            // RouteMapFragment.this.
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            // Only accept usable coordinates; otherwise the last known position is kept
            if (NumberUtils.isValid(latitude) && NumberUtils.isValid(longitude)) {
                RouteMapFragment.this.latitude = latitude;
                RouteMapFragment.this.longitude = longitude;
            }

            accuracy = bdLocation.getRadius();
            // Built from the fragment's fields rather than the raw fix, so a fix with invalid
            // coordinates redraws the marker at the previous position with the new radius;
            // direction is the heading field, which stays 0 unless it is changed.
            locationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                    .direction(heading)
                    .latitude(RouteMapFragment.this.latitude)
                    .longitude(RouteMapFragment.this.longitude)
                    .build();
            baiduMap.setMyLocationData(locationData);
        }
    }

    @Override
    public void onDestroy() {
        // The client is stopped first so that no more fixes arrive while the map is being torn
        // down; it stays null if permissions were never granted.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
            // Nulling mapView makes any late callback hit the listener's early return.
            mapView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the bean stored by newInstance under the same "bean" key; routeBean stays null
            // when the fragment was created without arguments.
            routeBean = getArguments().getParcelable("bean");
        }
    }

    public static RouteMapFragment newInstance(MapOfRouteBean bean) {
        RouteMapFragment fragment = new RouteMapFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);

        return fragment;
    }

    protected void onMapReady() {

    }
}
