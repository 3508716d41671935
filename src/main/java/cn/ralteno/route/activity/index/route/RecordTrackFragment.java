/*
 * Records a walk on a Baidu map and turns it into a saved record and an optional postcard. Once
 * location permission is granted, LocationReceiver gets a fix every TIMER_PERIOD ms and updates
 * the current position. While recording is on, onLocationUpdate adds a track point each time the
 * position is more than minDistance metres from the last added point, then redraws the polyline
 * and adds to the distance, while timerTask shows the elapsed time every second. Ending a
 * recording snapshots the map and shows a save overlay: a route must be picked from the list
 * loaded once through routeDataSource, then the record is written to the database on a background
 * thread. A postcard overlay follows, where a camera or album picture is chosen and passed with
 * the snapshot path to MakePostcardActivity.
 */
package cn.ralteno.route.activity.index.route;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.MakePostcardActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.CommonFragment;
import cn.ralteno.route.activity.index.map.MapRouteContract;
import cn.ralteno.route.activity.index.map.RouteMapFragment;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.MapOfRouteAdapter;
import cn.ralteno.route.bean.MapOfRouteBean;
import cn.ralteno.route.bean.RecordTrackBean;
import cn.ralteno.route.network.MapRequest;
import cn.ralteno.route.util.AppConstants;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.IoUtil;
import cn.ralteno.route.util.LogUtil;
import cn.ralteno.route.util.NumberUtils;
import cn.ralteno.route.util.PermissionUtils;
import cn.ralteno.route.util.PhotoPicker;
import cn.ralteno.route.util.PrefsUtil;
import cn.ralteno.route.util.ToastHelper;
import cn.ralteno.route.database.DatabaseHelper;
import cn.ralteno.route.database.RecordTrackDao;
import cn.teachcourse.optiondialog.ActionSheetDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordTrackFragment extends CommonFragment implements SensorEventListener, View.OnClickListener,
        AdapterView.OnItemSelectedListener, MapRouteContract.RouteListView {

  private static final String TAG = "RecordTrackFragment";
  private FrameLayout mapContainer;
  private View bottomNavView;
  private ImageView currentPosView;
  private ImageView cameraView;

  private TextView timeView;
  private TextView distanceView;
  private TextView startView;
  private Spinner durationSpinner;
  private MapView mapView;

  private TextView latitudeView;
  private TextView longitudeView;

  /**
   * Created and started only after location permission is granted, so it stays null otherwise;
   * onDestroy checks for that.
   */
  private LocationClient locationClient;
  public LocationReceiver locationReceiver = new LocationReceiver();
  private MyLocationData myLocationData;
  private SensorManager sensorManager;
  private BaiduMap baiduMap;
  private MyLocationConfiguration.LocationMode locationMode;
  private BitmapDescriptor markerIcon;
  /**
   * Radius of the last valid fix, reused by onSensorChanged so a heading update keeps the fix's
   * accuracy.
   */
  private float accuracy;
  /**
   * Previous orientation reading in degrees; it is replaced on every sensor event, not only when
   * the heading is redrawn.
   */
  private Double lastOrientation = 0.0;
  private int direction = 0;

  /**
   * Starting position read from preferences, with a fixed fallback pair when nothing is stored;
   * afterwards it is overwritten by each valid fix.
   */
  public double latitude = Double.valueOf(PrefsUtil.getString("latitude_name",
      String.valueOf(23.136821)));
  public double longitude = Double.valueOf(PrefsUtil.getString("longitude_name",
      String.valueOf(113.281116)));
  /**
   * Anchor of the last recorded track point; distances are measured from here, not from the
   * previous fix.
   */
  private double lastLatitude = latitude;
  private double lastLongitude = longitude;

  /**
   * Used both as the location request interval and as the timer tick, both in milliseconds.
   */
  public static final int TIMER_PERIOD = 1000;
  public static final String KEY_PATH_OF_IMG = "pathOfImg";
  public static final String KEY_DISTANCE = "distance";
  public static final String KEY_PICTURE = "picture";
  public static final String KEY_COURIER = "courier";
  public static final int RECORD_TRACK_CODE = 3;

  /**
   * Points of the current track in order; the first is the start position and each later one is at
   * least minDistance metres past the one before.
   */
  private List<LatLng> trackPoints = new ArrayList<>();
  /**
   * Lets the first valid fix reseed trackPoints and centre the map once.
   */
  boolean firstFix = true;
  private boolean recording;
  /**
   * Minimum step in metres before a new point is recorded; 50 until the spinner reports a
   * selection.
   */
  private int minDistance = 50;
  /**
   * Metres walked in the current recording, the sum of the recorded steps only.
   */
  private double totalDistance;
  private long startTime;
  private long currentTime;
  /**
   * Milliseconds since startRecording as of the last timer tick, copied into recordTrack when the
   * recording ends.
   */
  private long elapsedTime;

  /**
   * Picture chosen for the postcard, from the camera or the album; the postcard button refuses to
   * continue while it is null.
   */
  private File pictureFile;

  private int lastCount;
  /**
   * Route list for the selector, filled by showRoutes and shared with the adapter built in
   * showRouteSelector.
   */
  private List<MapOfRouteBean> routes = new ArrayList<>();
  /**
   * Single record object reused across recordings; showSaveDialog and the route selector fill its
   * fields before it is stored.
   */
  final RecordTrackBean recordTrack = new RecordTrackBean();
  private MapRouteContract.RouteListPresenter routeDataSource;
  private String selectedRouteTitle;
  private String selectedRouteLink;
  /**
   * Gate for the save button; set when a route is tapped and cleared only when the selector is
   * cancelled before any route was ever chosen.
   */
  private boolean routeSelected = false;

  private DatabaseHelper databaseHelper;

  private View postcardView;
  private ImageView pictureView;
  private View saveView;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_record_track_map;
  }

  /**
   * Routes are requested only on the first lazy load, which relies on routeDataSource already
   * being created in initHeaderIfNeeded.
   */
  @Override
  protected void onLazyLoad() {
    super.onLazyLoad();
    if (isFirstLoad) {
      isFirstLoad = false;
      loadRoutes();
    }
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    immersionBar.statusBarDarkFont(true,0.2f).init();
  }

  /**
   * Looks up the views, wires the spinner to onItemSelected and creates the route request and the
   * database helper used later by loadRoutes and saveRecordToDb.
   */
  @Override
  protected void initHeaderIfNeeded() {
    super.initHeaderIfNeeded();
    mapContainer = findRootViewById(R.id.fragment_record_track_map_fl);
    mapView = findRootViewById(R.id.bd_map_view);
    currentPosView = findRootViewById(R.id.bd_map_current_pos_tv);
    timeView = findRootViewById(R.id.record_track_time_tv);
    distanceView = findRootViewById(R.id.record_track_distance_tv);
    startView = findRootViewById(R.id.record_track_start_tv);
    bottomNavView = findRootViewById(R.id.bd_map_bottom_nav);
    latitudeView = findRootViewById(R.id.latitude_tv);
    longitudeView = findRootViewById(R.id.longitude_tv);
    durationSpinner = findRootViewById(R.id.duration_distance_sp);
    durationSpinner.setOnItemSelectedListener(this);
    routeDataSource = new MapRequest(this);
    cameraView = findRootViewById(R.id.bd_map_camera_iv);
    databaseHelper = new DatabaseHelper(getContext());

    mapView.showZoomControls(false);
  }

  @Override
  protected void initData() {
    super.initData();
    currentPosView.setOnClickListener(this);
    startView.setOnClickListener(this);
    cameraView.setOnClickListener(this);
  }

  /**
   * Map setup is deferred to the permission callback; if it is denied, baiduMap stays null and
   * moveMap does nothing.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    requestLocationPermission();
  }

  /**
   * Centres the map at zoom 16 on the latest known position, which is the preference value until
   * the first valid fix arrives.
   */
  protected void moveToCurrentLocation() {
    LatLng currentLocation = new LatLng(latitude, longitude);
    moveMap(currentLocation, 16.0F);
  }

  /**
   * Enables the location layer before the client starts, so fixes passed to setMyLocationData are
   * drawn; the sensor is registered last to feed heading updates.
   */
  protected void initMap() {
    baiduMap = mapView.getMap();
    baiduMap.setMyLocationEnabled(true);

    startLocation();
    setupMapLocation();
    registerSensor();
  }

  protected void requestLocationPermission() {

    PermissionUtils.getInstance().requestPermissionsWithCallback(getActivity(), new PermissionUtils.PermissionCallback() {
      @Override
      public void onGranted() {
        initMap();
      }

      @Override
      public void onDenied() {
        ToastHelper.getAppInstance().show("开启定位失败！");
      }
    }, RouteMapFragment.LOCATION_PERMISSIONS);
  }

  /**
   * Routes results by request code to the album, camera and postcard handlers; any other code is
   * only logged.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "-------->requestCode= " + requestCode);
    switch (requestCode) {
      case 13:
        onAlbumResult(resultCode, data);
        break;
      case 11:
        onCameraResult(resultCode, data);
        break;
      case 2:
        onPostcardResult(resultCode);
        break;
    }
  }

  /**
   * Inflates the save and postcard overlays once per attach with no parent; they are added to and
   * removed from mapContainer as needed.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    saveView = getActivity().getLayoutInflater().inflate(R.layout.layout_of_record_track_save, null);
    postcardView = getActivity().getLayoutInflater().inflate(R.layout.layout_of_record_track_postcard, null);
    pictureView = postcardView.findViewById(R.id.postcard_upload_pic_iv);
  }

  /**
   * The current-position button centres the map the same way moveToCurrentLocation does.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bd_map_current_pos_tv:
        LatLng currentLocation = new LatLng(latitude, longitude);
        moveMap(currentLocation, 16.0F);

        break;
      case R.id.record_track_start_tv:
        onRecordButtonClick();
        break;
      case R.id.bd_map_camera_iv:
        openCamera();
        break;
    }
  }

  @Override
  public void onDestroy() {
    // Location updates stop before mapView is nulled. Any callback still arriving is dropped by
    // the mapView null check in LocationReceiver. Without the location permission there is no
    // client or map to release.
    if (locationClient != null) {
      locationClient.stop();
    }
    if (baiduMap != null) {
      baiduMap.setMyLocationEnabled(false);
    }
    // sensorManager is set in onAttach(Context), so it is present here even when the permission
    // was denied.
    sensorManager.unregisterListener(this);
    if (locationClient != null) {
      locationClient.unRegisterLocationListener(locationReceiver);
    }
    // A walk still being recorded stops its clock.
    handler.removeCallbacks(timerTask);
    mapView.onDestroy();
    mapView = null;
    routeDataSource = null;

    super.onDestroy();
  }

  /**
   * The spinner items must be integer strings, because Integer.valueOf throws
   * NumberFormatException on anything else; "100" sets a 100 metre step.
   */
  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    minDistance = Integer.valueOf(adapterView.getItemAtPosition(position).toString());
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  public void onRoutesFailed() {

  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  /**
   * values[0] is the azimuth in degrees; the marker is redrawn only when it differs by more than
   * one degree from the previous reading, so 10.0, 10.8 and 11.5 cause no redraw because each step
   * is under one degree.
   */
  @Override
  public void onSensorChanged(SensorEvent event) {
    double x = event.values[0];
    if (Math.abs(x - lastOrientation) > 1.0) {
      // The cast truncates, so 45.9 degrees becomes 45.
      direction = (int) x;
      myLocationData =
          new MyLocationData.Builder().accuracy(accuracy).direction(direction).latitude(latitude).longitude(longitude)
              .build();
      baiduMap.setMyLocationData(myLocationData);
    }
    lastOrientation = x;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {

  }

  /**
   * The postcard overlay is removed only when MakePostcardActivity reports success; any other
   * result leaves it open for another try.
   */
  private void onPostcardResult(int resultCode) {
    if (resultCode == getActivity().RESULT_OK) {
      mapContainer.removeView(postcardView);
    }
  }

  private void onCameraResult(int resultCode, Intent data) {
    // A cancelled capture leaves only the empty target file, which is no picture.
    if (resultCode != Activity.RESULT_OK) {
      pictureFile = null;
    }
    // pictureFile was set by PhotoPicker.takePhoto before the camera opened, so the image is
    // loaded from that file and not from the returned intent.
    if (pictureFile != null) {
      Log.d(TAG, "---------->" + data);
      ImageLoader.getInstance().loadImageFromContext(this, pictureFile, pictureView);
    }
  }

  /**
   * Receives fixes from locationClient and ignores them once onDestroy has nulled mapView.
   */
  public class LocationReceiver extends BDAbstractLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
      if (location == null || mapView == null) {
        return;
      }

      handleLocation(location);
    }

    /**
     * Fixes failing NumberUtils.areBothValid change nothing: not the marker, not the stored
     * position and not the track.
     */
    private void handleLocation(BDLocation location) {
      LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

      double latitude = location.getLatitude();
      double longitude = location.getLongitude();
      if (NumberUtils.areBothValid(latitude, longitude)) {
        accuracy = location.getRadius();
        myLocationData = new MyLocationData.Builder().accuracy(location.getRadius())
            .direction(direction)
            .latitude(latitude)
            .longitude(longitude)
            .build();
        baiduMap.setMyLocationData(myLocationData);
        // The outer fields are updated before onLocationUpdate, which reads them rather than its
        // argument for the distance.
        RecordTrackFragment.this.latitude = latitude;
        RecordTrackFragment.this.longitude = longitude;
        if (firstFix) {
          firstFix = false;
          // The first fix replaces the track with itself as the sole point.
          trackPoints.clear();
          trackPoints.add(currentLocation);
          moveMap(currentLocation, 16.0F);
        }
        onLocationUpdate(currentLocation);
      }
    }
  }

  /**
   * Distance is measured from the last recorded point, so a walk of small fix-to-fix steps adds a
   * point once it has gone more than minDistance from it.
   */
  private void onLocationUpdate(LatLng currentLocation) {
    LatLng lastLocation = new LatLng(lastLatitude, lastLongitude);
    double distance = DistanceUtil.getDistance(lastLocation, new LatLng(latitude, longitude));
    if (Math.abs(distance) > minDistance && recording && NumberUtils.areBothValid(latitude, longitude)) {
      trackPoints.add(currentLocation);
      drawRoute(trackPoints);

      lastLatitude = latitude;
      lastLongitude = longitude;
      totalDistance += distance;

      longitudeView.setText("distance=" + totalDistance);

      // Exactly 1000 metres still shows as "1000.0 m"; 1500 metres shows as "1.500 km".
      if (totalDistance > 1000) {
        distanceView.setText(String.format("%.3f km", totalDistance / 1000));
      } else {
        distanceView.setText(String.format("%.1f m", totalDistance));
      }
      moveMap(currentLocation, 16.0F);
    }

    latitudeView.setText("经度：latitude=" + latitude);
    longitudeView.setText("纬度：longitude=" + longitude + "\ndistance=" + distance);

    LogUtil.log(TAG, "------>latitude= " + latitude + " longitude= " + longitude);
    LogUtil.log(TAG, "------>distance= " + distance);
    LogUtil.log(TAG, "------>mTotalDistance= " + totalDistance);
  }

  /**
   * Each call adds a new overlay holding the whole track, so earlier polylines stay on the map
   * until baiduMap.clear in startRecording.
   */
  private void drawRoute(List<LatLng> trackPoints) {
    if (trackPoints.size() < 2) {
      return;
    }

    // The colour string resource must be a format Color.parseColor accepts, or it throws
    // IllegalArgumentException.
    PolylineOptions polyline = new PolylineOptions().width(10)
        .points(trackPoints)
        .dottedLine(false)
        .color(
            Color.parseColor(getString(R.string.map_path_of_route_color)));

    baiduMap.addOverlay(polyline);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }

  /**
   * Appends the received routes to the list the selector shows; loadRoutes runs once per fragment,
   * so the list is filled once.
   */
  @Override
  public void showRoutes(List<MapOfRouteBean> mapOfRouteBeans) {
    routes.addAll(mapOfRouteBeans);
  }

  private void onAlbumResult(int resultCode, Intent data) {
    // Reads the file path from the picked item's DATA column. The cursor is closed once the path
    // is read; an item with no cursor, no row or no path gives no picture.
    if (resultCode == getActivity().RESULT_OK && data != null) {
      Uri uri = data.getData();
      String[] filePathColumn = { MediaStore.Images.Media.DATA };
      Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
      if (cursor == null) {
        return;
      }
      boolean found = cursor.moveToFirst();

      int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
      String picturePath = found ? cursor.getString(columnIndex) : null;
      cursor.close();
      if (picturePath == null) {
        return;
      }

      // Replacing pictureFile here is what lets the make-postcard button proceed.
      pictureFile = new File(picturePath);

      ImageLoader.getInstance().loadImageFromContext(this, pictureFile, pictureView);
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
  }

  /**
   * Silently does nothing before location permission is granted, since baiduMap is still null
   * then.
   */
  protected void moveMap(LatLng location, float zoom) {
    MapStatus.Builder builder = new MapStatus.Builder();
    builder.target(location).zoom(zoom);
    if (baiduMap != null) {
      baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
  }

  /**
   * Without storage permission it only asks for it and takes no snapshot; the user has to end a
   * recording again to get one. The captured area runs from the map's top-left to its right and
   * bottom edges.
   */
  protected void takeSnapshot(BaiduMap map) {
    //截图的判断是否需要动态申请权限
    if (!PermissionUtils.hasPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})){
      PermissionUtils.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    } else {
      Rect rect = new Rect(0, 0, mapView.getRight(), mapView.getBottom());
      map.snapshotScope(rect, new BaiduMap.SnapshotReadyCallback() {
        @Override
        public void onSnapshotReady(Bitmap snapshot) {
          saveBitmap(snapshot);
        }
      });
    }
  }

  /**
   * Writes the snapshot as JPEG at quality 70 under the app's images folder, shows it in the save
   * overlay and records its path in recordTrack. If opening or writing the file throws, the path
   * is not set; the stream is closed either way.
   */
  public void saveBitmap(Bitmap bitmap) {
    File file = new File(AppConstants.STORAGE_ROOT + "/nanyueguyidao/images/", PhotoPicker.createImageFileName());
    file.getParentFile().mkdirs();
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(file);
      if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
        out.flush();
      }
      ImageView iv = saveView.findViewById(R.id.save_record_track_iv);
      ImageLoader.getInstance().loadImageFromContext(this, file, iv);
      recordTrack.setPathOfImg(file.getAbsolutePath());
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    finally {
      IoUtil.closeQuietly(out);
    }
  }

  /**
   * Runs the insert off the main thread and does not wait for it or report its outcome;
   * insertIfNotExists decides whether the record is new.
   */
  private void saveRecordToDb(final RecordTrackBean record) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        RecordTrackDao.insertIfNotExists(databaseHelper.getWritableDatabase(), record);
      }
    }).start();
  }

  /**
   * The listener is registered before start so the first fix is delivered; fixes come in bd09ll
   * coordinates, which match the map's.
   */
  private void startLocation() {
    locationClient = new LocationClient(getActivity());
    locationClient.registerLocationListener(locationReceiver);

    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);//使用GPS进行定位
    option.setCoorType(
        "bd09ll");//可选，设置定位结果的坐标系
    option.setScanSpan(TIMER_PERIOD);//设置发起定位请求的间隔时间为1000ms
    option.setIsNeedAddress(true);//可选，设置是否需要地址信息
    locationClient.setLocOption(option);

    locationClient.start();
  }

  /**
   * FOLLOWING mode keeps the map centred on the location marker; overlook 0 shows the map flat.
   */
  private void setupMapLocation() {
    locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
    baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(locationMode, true, markerIcon));

    MapStatus.Builder builder = new MapStatus.Builder();
    builder.overlook(0);
    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
  }

  /**
   * Orientation events drive onSensorChanged until onDestroy unregisters the listener.
   */
  private void registerSensor() {
    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
        SensorManager.SENSOR_DELAY_UI);
  }

  private void startRecording() {
    recording = true;
    // A new walk starts at the current position with nothing drawn or counted.
    totalDistance = 0;
    lastLatitude = latitude;
    lastLongitude = longitude;
    trackPoints.clear();
    trackPoints.add(new LatLng(latitude, longitude));
    timeView.setText("00:00");
    distanceView.setText(String.format("%.1f m", totalDistance));
    if (baiduMap != null) {
      baiduMap.clear();
    }
    startView.setText("结束");
    startView.setBackground(getResources().getDrawable(R.drawable.selector_of_record_track_default));

    // The first tick comes one TIMER_PERIOD after the start, and timerTask measures every tick
    // against this time.
    startTime = System.currentTimeMillis();
    handler.postDelayed(timerTask, TIMER_PERIOD);
  }

  /**
   * Used only to post timerTask; it runs on the looper of the thread that constructs the fragment,
   * and its message callback handles nothing.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message message) {
      switch (message.what) {
      }
      return false;
    }
  });

  // Ticks every second while recording and refreshes the elapsed time
  private Runnable timerTask = new Runnable() {
    @Override
    public void run() {
      // Reposts itself before doing the work, so the tick continues every TIMER_PERIOD ms until
      // resetRecordButton or onDestroy removes it.
      handler.postDelayed(timerTask, TIMER_PERIOD);

      currentTime = System.currentTimeMillis();
      elapsedTime = currentTime - startTime;
      // The label is formatted from the start time and the current time, and elapsedTime keeps the
      // same span in milliseconds.
      String time = DateUtil.formatPlayTime(startTime, currentTime);
      timeView.setText(time);
    }
  };

  /**
   * While recording, a confirm dialog appears: the negative button only dismisses it and recording
   * goes on, the positive one ends it through showSaveDialog. When not recording, a new recording
   * starts at once.
   */
  private void onRecordButtonClick() {
    if (recording) {
      new AlertDialog.Builder(getContext())
          .setTitle("是否结束本次记录?")
          .setMessage("结束后你可以制作明信片分享或者保存本次记录。")
          .setNegativeButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              dialogInterface.dismiss();
            }
          })
          .setPositiveButton("结束", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              showSaveDialog();
            }
          })
          .show();

      return;
    }
    startRecording();
  }

  /**
   * Requests the first page of 30 routes; the result arrives in showRoutes, and a failure goes to
   * onRoutesFailed, which does nothing.
   */
  private void loadRoutes() {
    ArrayMap<String, String> paramsMap = new ArrayMap<>();
    paramsMap.put("pageNo", String.valueOf(1));
    paramsMap.put("pageSize", String.valueOf(30));
    routeDataSource.requestRoutes(paramsMap);
  }

  /**
   * Checks the camera before asking for permissions; after a grant, pictureFile is set before the
   * capture result reaches onCameraResult.
   */
  private void openCamera() {
    if (!PhotoPicker.isCameraAvailable(getContext())) {
      ToastHelper.getAppInstance().show("该设备无法使用拍照功能");

      return;
    }

    PermissionUtils.getInstance()
        .requestPermissionsWithCallback(getActivity(), new PermissionUtils.PermissionCallback() {
          @Override
          public void onGranted() {
            pictureFile = PhotoPicker.takePhoto(RecordTrackFragment.this);
          }

          @Override
          public void onDenied() {
            ToastHelper.getAppInstance().show("请先授予相应权限");
          }
        }, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
  }

  /**
   * removeCallbacksAndMessages(null) clears everything queued on the handler, which already
   * includes timerTask.
   */
  private void resetRecordButton() {
    recording = false;
    startView.setText("开始");
    startView.setBackground(getResources().getDrawable(R.drawable.selector_of_record_track_start));

    handler.removeCallbacks(timerTask);
    handler.removeCallbacksAndMessages(null);
  }

  private void showSaveDialog() {
    // The snapshot is taken asynchronously. recordTrack's image path is set only when the callback
    // saves the bitmap, and never if storage permission is still missing. The map is the view's
    // own, as baiduMap is set only once location permission is granted.
    takeSnapshot(mapView.getMap());

    // These locals shadow the fields; the overlay takes its time and distance from the live labels
    // through this.timeView and this.distanceView.
    TextView timeView = saveView.findViewById(R.id.save_record_track_time_tv);
    TextView distanceView = saveView.findViewById(R.id.save_record_track_distance_tv);
    TextView selectorView = saveView.findViewById(R.id.save_selector_tv);
    Button btnSave = saveView.findViewById(R.id.save_record_track_btn);
    TextView cancelView = saveView.findViewById(R.id.save_reset_btn);

    mapContainer.addView(saveView);
    timeView.setText(this.timeView.getText().toString());
    distanceView.setText(this.distanceView.getText().toString());
    // elapsedTime is from the last tick, so it can lag the displayed end time by up to one second.
    recordTrack.setTime(elapsedTime);
    recordTrack.setDistance(String.valueOf(totalDistance));
    recordTrack.setCreateTime(System.currentTimeMillis());

    selectorView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        showRouteSelector();
      }
    });

    // Saving needs a chosen route; it closes the overlay, stores the record, then asks for camera
    // permission before showing the postcard overlay.
    btnSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!routeSelected) {
          ToastHelper.getAppInstance().show("请选择驿道游径");
          return;
        }

        mapContainer.removeView(saveView);
        saveRecordToDb(recordTrack);

        PermissionUtils.getInstance().requestPermissionsWithCallback(getActivity(), new PermissionUtils.PermissionCallback() {
          @Override
          public void onGranted() {
            showPostcardDialog();
          }

          @Override
          public void onDenied() {
            ToastHelper.getAppInstance().show("请先授予相应权限");
          }
        }, new String[]{"android.permission.CAMERA"});
      }
    });

    // Cancelling only closes the overlay; the recording has already been stopped below and nothing
    // is stored.
    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        mapContainer.removeView(saveView);
      }
    });

    // Stops the recording only after the time and distance have been copied.
    resetRecordButton();
  }

  /**
   * The upload picture view is the same view as pictureView, so pictures from either source show
   * here.
   */
  private void showPostcardDialog() {
    ImageView uploadPictureView = postcardView.findViewById(R.id.postcard_upload_pic_iv);
    Button btnMakePostcard = postcardView.findViewById(R.id.postcard_make_btn);
    TextView cancelView = postcardView.findViewById(R.id.postcard_cancel_tv);

    uploadPictureView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        // Both sheet items start an activity for a result, which comes back through
        // onActivityResult to onCameraResult or onAlbumResult.
        new ActionSheetDialog(getContext()).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
            new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int showType) {
                if (!PhotoPicker.isCameraAvailable(getActivity())) {
                  ToastHelper.getAppInstance().show("该设备无法使用拍照功能");

                  return;
                }
                pictureFile = PhotoPicker.takePhoto(RecordTrackFragment.this);
              }
            }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
            new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int showType) {
                PhotoPicker.pickImage(RecordTrackFragment.this);
              }
            }).builder().show();
      }
    });

    btnMakePostcard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (pictureFile == null) {
          ToastHelper.getAppInstance().show("请先选择照片");

          return;
        }

        Bundle extra = new Bundle();
        // The snapshot path can be null if the snapshot has not been saved yet or storage
        // permission was missing.
        extra.putString(KEY_PATH_OF_IMG, recordTrack.getPathOfImg());
        extra.putString(KEY_DISTANCE, recordTrack.getDistance());
        extra.putString(KEY_PICTURE, pictureFile.getAbsolutePath());
        extra.putString(KEY_COURIER,
            selectedRouteLink == null ? "" : selectedRouteLink);

        MakePostcardActivity.start(RecordTrackFragment.this, extra);
      }
    });

    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        mapContainer.removeView(postcardView);
      }
    });

    // A view may have only one parent, so it is detached before being added again when the overlay
    // is shown repeatedly.
    if (postcardView.getParent() != null) {
      mapContainer.removeView(postcardView);
    }
    mapContainer.addView(postcardView);
  }

  /**
   * Inflates a new bottom sheet each time, listing the shared routes; the route label and save
   * button it updates belong to the reused save overlay.
   */
  private void showRouteSelector() {
    View routeSelectorView =
        getActivity().getLayoutInflater().inflate(R.layout.layout_name_of_route_selector, null);
    RecyclerView recyclerView = routeSelectorView.findViewById(R.id.recycler_view);
    TextView cancelView = routeSelectorView.findViewById(R.id.selector_cancel_tv);
    TextView selectorView = saveView.findViewById(R.id.save_selector_tv);
    Button btnSave = saveView.findViewById(R.id.save_record_track_btn);

    final BottomSheetDialog routeSelector = new BottomSheetDialog(getContext());
    routeSelector.setContentView(routeSelectorView);
    routeSelector.show();

    final BaseDelegateAdapter<List<MapOfRouteBean>> adapter =
        new MapOfRouteAdapter(routes, (BaseActivity) getActivity());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(adapter);
    adapter.setItemListener(new EmptyItemCallback() {
      // The tapped route's title and link are stored for the record and the postcard, and the save
      // button gets its light background.
      @Override public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        super.onItemClick(holder, position);
        selectedRouteTitle = routes.get(position).getTitle();
        selectedRouteLink = routes.get(position).getLink();
        routeSelected = true;

        if (routeSelected) {
          selectorView.setText(selectedRouteTitle);
          recordTrack.setNameOfRoute(selectedRouteTitle);
          btnSave.setBackground(getResources().getDrawable(R.drawable.bg_save_record_track_light));
        } else {
          selectorView.setText(getResources().getString(R.string.save_selector_tip));
          btnSave.setBackground(getResources().getDrawable(R.drawable.bg_save_record_track));
        }
        routeSelector.dismiss();
      }
    });

    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        routeSelector.dismiss();

        // Cancelling keeps any route chosen earlier; only when no route was ever chosen does
        // saving stay blocked.
        if (selectedRouteTitle == null) {
          routeSelected = false;
        }
      }
    });
  }
}
