/*
 * Shows one scenic spot on a Baidu map together with its route lines, a list of hot-spot types and
 * the recommended spots of the chosen type. On location setup it requests the spot detail and the
 * type list. showPath and showHotTypes each set a ready flag, and only when both are set does
 * tryRenderRoute fill the type list, bind the info panel and request the first type's spots.
 * showRecommendDots then clears the map, redraws the routes and adds one marker per spot. Tapping
 * a marker or the info panel opens a web page that carries map navigation links.
 */
package cn.ralteno.route.activity.index.map;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseWebViewActivity;
import cn.ralteno.route.adapter.MapHotTypeAdapter;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.MapHotTypeBean;
import cn.ralteno.route.bean.MapLatLngBean;
import cn.ralteno.route.bean.MapOfRouteBean;
import cn.ralteno.route.bean.MapPathOfRouteBean;
import cn.ralteno.route.bean.MapRecommendHotDotBean;
import cn.ralteno.route.bean.RoadMapBean;
import cn.ralteno.route.network.MapRequest;
import cn.ralteno.route.util.DeviceUtils;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.LogUtil;
import cn.ralteno.route.util.PermissionUtils;
import cn.ralteno.route.util.RegexUtils;
import cn.ralteno.route.util.ToastHelper;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 *  景点详情
 *
 */
public class RouteDetailMapFragment extends RouteMapFragment implements RouteMapContract.HotTypeCallback,RouteMapContract.PathCallback,RouteMapContract.RecommendDotCallback {

    //景点的详细标题
    public static final String KEY_NAME = "name";
    //跳转url
    public static final String KEY_LINK = "link";
    /**
     * Marker extras key for the id that replaces the ":id" placeholder in a link when the marker
     * is tapped.
     */
    private static final String KEY_ID = "id";
    //跳转百度地图
    public static final String KEY_BAIDU_MAP = "openBaiDuMap";
    //跳转高德地图
    public static final String KEY_GAODE_MAP = "open_gao_de_map";
    /**
     * Bundle key for the image URL passed to the web view activity; onMarkerClick also reads it
     * from marker extras.
     */
    public static final String KEY_IMG_URL = "imgUrl";

    private static final String TAG = "RouteOfDetailAddDataFra";


    private TextView tipText;
    private TextView tipCloseText;
    private LinearLayout tipLayout;

    private TextView hotTitleText;
    private TextView hotAddressText;
    private TextView hotDistanceText;
    private TextView hotOpenTimeText;

    //热点类型
    private List<MapHotTypeBean> hotTypeList;
    //当前点的热点推荐
    private List<MapRecommendHotDotBean> recommendDots;
    //路线点
    private List<List<MapLatLngBean>> roadMapPoints;
    //路线的颜色
    private List<String> roadMapColors;
    private List<String> roadMapNames;
    /**
     * Spot detail from the last showPath. Several methods return early while it is null, but
     * loadHotDots, openNavigation and addPathMarker read it directly.
     */
    private MapPathOfRouteBean pathBean;
    private MapRequest presenter;
    /**
     * Kept so onRequestPermissionsResult can dial it after the CALL_PHONE grant asked for in
     * bindCallButton.
     */
    private String phoneNumber;
    private MapHotTypeAdapter hotAdapter;
    /**
     * Page size for the type request; hot-spot requests ask for three times this, so 30 per page.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    //当前类型的下标
    private int selectedIndex = 0;
    //判断是否加载完成标志
    private boolean pathReady = false;
    /**
     * Set by showHotTypes. Together with pathReady it gates tryRenderRoute, since either response
     * may arrive first.
     */
    private boolean hotTypesReady = false;
    private boolean dotsReady = false;
    /**
     * Captured in onCreateView; marker views are inflated from it inside the image-load callbacks.
     */
    private LayoutInflater inflater;
    //列表展示的热点类型
    private List<MapHotTypeBean> hotTypes = new ArrayList<>();

    /**
     * Stores the venue phone in the inherited title field, then dials it only after the CALL_PHONE
     * permission is granted. With no path loaded it does nothing.
     */
    private void callVenue() {
        if (pathBean == null) return;
        title = pathBean.getPhone();
        // 拨打电话权限
        PermissionUtils.getInstance().requestPermissionsWithCallback(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                DeviceUtils.callPhone(getActivity(), title);
            }

            @Override
            public void onDenied() {
                ToastHelper.getAppInstance().show("获取拨打电话权限失败");
            }
        }, new String[]{Manifest.permission.CALL_PHONE});
    }

    private void hideTip() {
        tipLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Expanding starts from the larger of bottomNavHeight and panelHeight and ends at
     * panelHeight; collapsing starts at panelHeight and ends at the larger of the two. With
     * bottomNavHeight 800 and panelHeight 300, expanding runs 800 to 300 and collapsing runs 300
     * to 800. The expanded flag records which way the next tap goes.
     */
    private void toggleExpand() {
        int from;
        int to;
        if (!expanded) {
            expanded = true;
            //起始值取两者中较大的那个
            from = bottomNavHeight;
            to = panelHeight;
            if (from < to) {
                from = to;
            }
            // The arrow turns from 0 to 180 degrees on expand and back from -180 to 0 on collapse.
            ObjectAnimator.ofFloat(expandIcon, "rotation", 0, 180).start();
        } else {
            expanded = false;
            //目标值取两者中较大的那个
            from = panelHeight;
            to = bottomNavHeight;
            if (from > to) {
                to = from;
            }
            ObjectAnimator.ofFloat(expandIcon, "rotation", -180, 0).start();
        }

        // The same LayoutParams object is changed on each frame and set again, so the view lays
        // out at the new height.
        final ViewGroup.LayoutParams layoutParams = bottomNav.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                int value = (int) valueAnimator.getAnimatedValue();
                // The list is refreshed only on a frame whose value equals bottomNavHeight exactly.
                // ofInt delivers the end value on the last frame, so a collapse that ends at
                // bottomNavHeight triggers it.
                if (value == bottomNavHeight) {
                    hotAdapter.notifyDataSetChanged();
                }
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                bottomNav.setLayoutParams(layoutParams);
                LogUtil.log(TAG, "----------->height= " + layoutParams.height);
            }
        });
        animator.start();
    }



    @Override
    public void showHotTypes(List<MapHotTypeBean> beans) {
        // Whichever of this and showPath sets the second flag is the one that triggers the render.
        hotTypesReady = true;
        hotTypeList = beans;
        tryRenderRoute();
    }

    @Override
    public void onHotTypesFailed() {
    }



    /**
     * Each call replaces every overlay. The map is cleared and each route line redrawn, with the
     * first line also recentring the map and re-adding the spot marker. Then one marker per spot
     * is added, using the icon of the type at selectedIndex.
     */
    @Override
    public void showRecommendDots(List<MapRecommendHotDotBean> beans) {
        // 重新渲染推荐路线页面
        baiduMap.clear();
        // 画原有路线
        if (roadMapPoints != null) {
            int num = 0;
            for (List<MapLatLngBean> points : roadMapPoints) {
                centerMap(num, points);
                drawRoadLine(points, num);
                num++;
            }
        }

        // 标注激活的mark点
        recommendDots = beans;
        dotsReady = true;
        if (recommendDots != null) {
            for (MapRecommendHotDotBean recommendDot : recommendDots) {
                addHotDotMarker(selectedIndex, recommendDot);
            }
        }
    }

    @Override
    public void onDotsFailed() {
    }

    @Override
    public void showPath(MapPathOfRouteBean bean) {
        // Stored before loadRoadMap, because onMapReady, which loadRoadMap may call, reads it.
        pathBean = bean;
        // 获取路线坐标点
        loadRoadMap(bean);
        pathReady = true;
        tryRenderRoute();
    }

    @Override
    public void onPathFailed() {
    }


    /**
     * Runs from both data callbacks and does its work only once both the path and the types have
     * arrived.
     */
    private void tryRenderRoute() {
        if (pathReady && hotTypesReady) {
            // An empty type list has no first type to load the hot spots of.
            if (hotTypeList != null && !hotTypeList.isEmpty()) {
                // hotTypes is the list the adapter was built on, so items are appended in place
                // rather than the reference being replaced.
                hotTypes.addAll(hotTypeList);
                hotAdapter.notifyDataSetChanged();
                // 加载当前类型热点列表
                loadHotDots(1);
            }
            if (pathBean != null) {
                //绑定景点的信息
                bindPathInfo(pathBean);
            }
            // Heights are read again after the panel is filled, since its content changes them.
            // Posting defers the read until after the pending layout.
            bottomNav.post(new Runnable() {
                @Override
                public void run() {
                    bottomNavHeight = bottomNav.getHeight();
                }
            });
            hotLayout.post(new Runnable() {
                @Override
                public void run() {
                    panelHeight = hotLayout.getHeight();
                }
            });
        }
    }

    /**
     * Only the first route line recentres the map. With a path loaded, it centres on the spot at
     * the spot's map scale, using 16 when the scale is 0, and adds the spot marker. Otherwise it
     * aims at the first point of that line, which must not be empty, and moves to the current
     * position.
     */
    private void centerMap(int num, List<MapLatLngBean> points) {
        // 获取当前景区的经纬度
        if (num == 0) {
            if (pathBean != null) {
                double lat = pathBean.getLatitude();
                double lng = pathBean.getLongitude();
                targetLatLng = new LatLng(lat, lng);
                addPathMarker(lat, lng);
                float mapScale = pathBean.getMapScale();
                if (mapScale == 0) {
                    mapScale = 16;
                }
                // 地图居中
                moveMapTo(targetLatLng, mapScale);
            } else {
                targetLatLng = new LatLng(points.get(0).getLat(), points.get(0).getLng());
                moveToCurrentPosition();
            }
        }
    }

    /**
     * The road map arrives as a JSON string inside the path bean and is handed to the callback
     * locally instead of being requested.
     */
    private void loadRoadMap(MapPathOfRouteBean bean) {
        String roadMap = bean.getRoadMap();
        ObjectCallback<RoadMapBean> callback = new ObjectCallback<RoadMapBean>() {
            @Override
            public void onData(String result, RoadMapBean roadMap) {
                // 保存点数据
                roadMapPoints = roadMap.getData();
                // 保存颜色
                roadMapColors = roadMap.getColor();
                roadMapNames = roadMap.getName();
                // 绘制路线
                int num = 0;
                // The line index also serves as the colour index, so the colour list needs an
                // entry for each line.
                for (List<MapLatLngBean> points : roadMap.getData()) {
                    drawRoadLine(points, num);
                    num++;
                }
            }

            @Override
            public void onDataFailed(String result) {
            }
        };
        // Only a non-empty JSON object reaches the callback. Anything else, such as "" or an
        // array, falls back to onMapReady, which only centres the map.
        if (!TextUtils.isEmpty(roadMap) && isValidJson(roadMap)) {
            callback.onSuccess("", roadMap);
        } else {
            onMapReady();
        }
    }

    /**
     * Line num gets the colour at index num of roadMapColors, which Color.parseColor must accept
     * (for example "#FF0000"); a colour string it does not recognise makes it throw
     * IllegalArgumentException.
     */
    private void drawRoadLine(List<MapLatLngBean> points, int num) {
        List<LatLng> latLngs = new ArrayList<>();
        for (MapLatLngBean point : points) {
            latLngs.add(new LatLng(point.getLat(), point.getLng()));
        }
        int color = Color.parseColor(roadMapColors.get(num));
        PolylineOptions ooPloyline = new PolylineOptions().width(10).points(latLngs).dottedLine(false).color(color);
        baiduMap.addOverlay(ooPloyline);
    }

    /**
     * Accepts only a JSON object: "{}" passes, while "[1,2]", "3", "null" or text Gson cannot
     * parse all return false.
     */
    public static boolean isValidJson(String str) {
        JsonElement jsonElement;
        try {
            jsonElement = new JsonParser().parse(str);
        } catch (Exception e) {
            return false;
        }
        if (jsonElement.isJsonNull()) {
            return false;
        }
        if (!jsonElement.isJsonObject()) {
            return false;
        }

        return true;
    }

    /**
     * The marker is added only once the spot image has loaded, so it may appear after other
     * overlays. Its extras carry the title, link and id that onMarkerClick reads.
     */
    private void addPathMarker(double lat, double lng) {
        ImageLoader.getInstance().loadBitmapCallbackFromContext(getActivity(), pathBean.getImg(), new ImageLoader.OnBitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                View markerView = inflater.inflate(R.layout.layout_route_pop_bubble_center, null);
                ImageView iconImg = markerView.findViewById(R.id.pop_bubble_icon_iv);
                iconImg.setImageBitmap(bitmap);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
                MarkerOptions option = new MarkerOptions().position(new LatLng(lat, lng)).icon(bitmapDescriptor).zIndex(9).draggable(true);
                option.animateType(MarkerOptions.MarkerAnimateType.jump);
                Marker marker = (Marker) baiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_NAME, pathBean.getTitle());
                bundle.putString(KEY_LINK, pathBean.getLink());
                bundle.putString(KEY_ID, pathBean.getId());
                marker.setExtraInfo(bundle);
            }
        });
    }

    /**
     * The icon comes from hotTypes at the given index, so hotTypes must already hold that type, as
     * tryRenderRoute ensures before any spots are requested.
     */
    private void addHotDotMarker(final int selectedIndex, final MapRecommendHotDotBean hotDot) {
        ImageLoader.getInstance().loadBitmapCallbackFromContext(getActivity(), hotTypes.get(selectedIndex).getImg(), new ImageLoader.OnBitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                View markerView = inflater.inflate(R.layout.layout_route_map_pop_bubble, null);
                ImageView iconImg = markerView.findViewById(R.id.pop_icon_iv);
                TextView titleTv = markerView.findViewById(R.id.pop_bubble_title_tv);
                titleTv.setText(hotDot.getTitle());
                iconImg.setImageBitmap(bitmap);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);

                // Coordinates come as strings; Double.valueOf throws NumberFormatException if one
                // is not a number.
                double latitude = Double.valueOf(hotDot.getLatitude());
                double longitude = Double.valueOf(hotDot.getLongitude());
                MarkerOptions option = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(bitmapDescriptor).zIndex(9).draggable(true);
                option.animateType(MarkerOptions.MarkerAnimateType.jump);
                Marker marker = (Marker) baiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_NAME, hotDot.getTitle());
                bundle.putString(KEY_LINK, hotDot.getLink());
                bundle.putString(KEY_ID, hotDot.getId());
                marker.setExtraInfo(bundle);
            }
        });
    }

    private void loadRouteDetail() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The route bean's link is the id. Without a bean the id is empty.
        params.put("id", routeBean != null ? routeBean.getLink() : "");
        presenter.requestDetail(params);
    }

    //热点类型列表
    private void loadHotTypes() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Asks for page 1 of 10.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        presenter.requestHotTypes(params);
    }

    //推荐热点列表
    private void loadHotDots(int page) {
        // Requests the spots of the selected type for the current spot. hotTypeList must contain
        // selectedIndex and pathBean must be set, because both are read before the empty-id
        // checks.
        ArrayMap<String, String> params = new ArrayMap<>();
        String typeId = hotTypeList.get(selectedIndex).getId();
        String displayId = pathBean.getId();
        // If either id is empty, no request is sent and the map keeps its current markers.
        if (TextUtils.isEmpty(typeId)) return;
        if (TextUtils.isEmpty(displayId)) return;
        params.put("courierId", displayId);
        params.put("parentId", typeId);
        params.put("pageNo", String.valueOf(page));
        // Spot pages use three times the type page size: 10 * 3 = 30.
        params.put("pageSize", String.valueOf(pageSize * 3));
        presenter.requestHotDots(params);
    }

    private boolean isEmptyText(String content) {
        return TextUtils.isEmpty(content);
    }

    /**
     * Draws a dashed line in the colour from the map_path_of_route_color string resource and makes
     * its first point the target, so points must not be empty.
     */
    private void drawDottedRoute(List<LatLng> points) {
        PolylineOptions ooPloyline = new PolylineOptions().width(10).points(points).dottedLine(true)
                .color(Color.parseColor(getString(R.string.map_path_of_route_color)));
        baiduMap.addOverlay(ooPloyline);
        // 目的地经纬度
        targetLatLng = points.get(0);
    }

    private void bindPathInfo(MapPathOfRouteBean bean) {
        LatLng pFrom = new LatLng(bean.getLatitude(), bean.getLongitude());
        // DistanceUtil returns metres, and dividing by 1000 gives kilometres, so 2500 m shows as
        // 2.5. The distance view's current text serves as the format pattern and must hold one
        // floating-point specifier. The distance is measured from the current position.
        double distance = DistanceUtil.getDistance(pFrom, new LatLng(latitude, longitude));
        // 地点标题
        hotTitleText.setText(bean.getTitle());
        // 其他信息
        tipText.setText(bean.getContent());
        // 地点地址
        hotAddressText.setText(bean.getAddress());
        // 与当前地点的距离
        hotDistanceText.setText(String.format(hotDistanceText.getText().toString(), distance / 1000));
        // 开放时间
        if (isEmptyText(bean.getOpenDate())) {
            hotOpenTimeText.setVisibility(View.GONE);
        } else {
            hotOpenTimeText.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so it never keeps an earlier spot's hours.
        hotOpenTimeText.setText(bean.getOpenDate());
        //拨打电话
        if (RegexUtils.isMobileNumber(bean.getPhone())
                || RegexUtils.isPhoneNumber(bean.getPhone())) {
            // The call button is wired only when the phone passes one of the two number checks;
            // otherwise it keeps any listener it already had.
            bindCallButton(bean.getPhone());
        }
    }

    /**
     * Builds a Baidu walking-route link from the current position and an Amap route link. Both end
     * at the loaded spot rather than at the tapped marker. It then opens the web page with them,
     * the title and the image.
     */
    private void openNavigation(String link, String id, String title, String imgUrl) {
        Bundle bundle = new Bundle();
        String origin = "origin=" + latitude + "," + longitude;
        String destination = "destination=" + pathBean.getLatitude() + "," + pathBean.getLongitude();
        String bdUri = "baidumap://map/direction?region=guangdong&" + origin + "&" + destination + "&mode=walking&src=andr.example.route";
        bundle.putString(KEY_BAIDU_MAP, bdUri);
        String gdUri = "amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + pathBean.getLatitude() + "&dlon=" + pathBean.getLongitude() + "&dname=" + title + "&dev=0&t=0";
        bundle.putString(KEY_GAODE_MAP, gdUri);
        bundle.putString("url", link);
        bundle.putString("title", title);
        bundle.putString(KEY_IMG_URL, imgUrl);
        BaseWebViewActivity.start(getActivity(), bundle);
    }

    /**
     * Without CALL_PHONE it asks for it with request code 19, and onRequestPermissionsResult dials
     * the stored number once granted. If the permission is already held, it dials straight away.
     */
    private void bindCallButton(final String phone) {
        this.phoneNumber = phone;
        hotCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 19);
                } else {
                    DeviceUtils.dialPhone(getActivity(), phone);
                }
            }
        });
    }



    /**
     * Binds the views and builds the adapter on the shared hotTypes list. It also builds a
     * MapRequest that gets this fragment as all three of its callbacks, so it must run before any
     * request is made.
     */
    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        // 地点信息
        tipText = findRootViewById(R.id.bd_map_tip_tv);
        tipCloseText = findRootViewById(R.id.bd_map_tip_close_tv);
        tipLayout = findRootViewById(R.id.bd_map_tip_ll);

        hotTitleText = findRootViewById(R.id.route_of_hot_title_tv);
        hotAddressText = findRootViewById(R.id.route_of_hot_address_tv);
        hotDistanceText = findRootViewById(R.id.route_of_hot_distance_tv);
        hotOpenTimeText = findRootViewById(R.id.route_of_hot_open_time_tv);

        hotAdapter = new MapHotTypeAdapter(hotTypes, (BaseActivity) getActivity());
        recyclerView.setAdapter(hotAdapter);
        presenter = new MapRequest(this, this, this);

        // First height readings; tryRenderRoute reads them again once the panel content is set.
        bottomNav.post(new Runnable() {
            @Override
            public void run() {
                bottomNavHeight = bottomNav.getHeight();
            }
        });
        hotLayout.post(new Runnable() {
            @Override
            public void run() {
                panelHeight = hotLayout.getHeight();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        tipCloseText.setOnClickListener(this);
        hotLayout.setOnClickListener(this);
        expandIcon.setOnClickListener(this);

        // 绑定列表点击事件
        hotAdapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder, position);
                // The tapped position indexes both hotTypes and hotTypeList, which hold the same
                // types in the same order after tryRenderRoute.
                selectedIndex = position;
                loadHotDots(1);
            }
        });
    }

    @Override
    protected void onMapReady() {
        // Unlike centerMap, no default scale is applied here, so a spot scale of 0 is passed
        // through unchanged.
        super.onMapReady();
        // 定位默认地址
        if (pathBean != null) {
            // 默认加载景点
            double lat = pathBean.getLatitude();
            double lng = pathBean.getLongitude();
            targetLatLng = new LatLng(lat, lng);
            float mapScale = pathBean.getMapScale();
            // 地图居中
            moveMapTo(targetLatLng, mapScale);
        } else {
            // 默认加载当前位置
            moveToCurrentPosition();
        }
        firstFix = false;
    }

    @Override
    protected void initLocation() {
        super.initLocation();
        // Both requests start here, and their responses feed the ready flags checked in
        // tryRenderRoute.
        loadRouteDetail();
        loadHotTypes();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bd_map_current_pos_tv:
                moveToCurrentPosition();
                break;
            case R.id.bd_map_tip_close_tv:
                hideTip();
                break;
            case R.id.route_of_expandable_iv:
                toggleExpand();
                break;
            case R.id.route_of_hot_ll:
                if (pathBean != null) {
                    // The link carries an ":id" placeholder; for example "/spot/:id" with id 7
                    // becomes "/spot/7".
                    String link = pathBean.getLink().replace(":id", pathBean.getId());
                    String title = pathBean.getTitle();
                    openNavigation(link, pathBean.getId(), title, pathBean.getImg());
                }
                break;
            case R.id.route_of_hot_call_btn:
                callVenue();
                break;
            default:
        }
    }

    public static RouteDetailMapFragment newInstance(MapOfRouteBean bean) {
        RouteDetailMapFragment fragment = new RouteDetailMapFragment();

        Bundle args = new Bundle();
        // The bean is kept in the fragment arguments under "bean", which the system restores when
        // the fragment is recreated.
        args.putParcelable("bean", bean);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        presenter = null;
        super.onDestroy();
    }

    /**
     * A marker with no link shows a toast. An http or https link opens the web page only while a
     * path is loaded, and any other link shows the marker name. It returns false on every path.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        String name = marker.getExtraInfo().getString(KEY_NAME);
        String link = marker.getExtraInfo().getString(KEY_LINK);
        String id = marker.getExtraInfo().getString(KEY_ID);
        String imgUrl = marker.getExtraInfo().getString(KEY_IMG_URL);
        if (TextUtils.isEmpty(link)) {
            ToastHelper.getAppInstance().show("没有详情内容");
            return false;
        }
        if (link.contains(":id")) {
            // The id from the extras must be non-null here, since replace needs a replacement
            // string when the placeholder is present.
            link = link.replace(":id", id);
        }
        if (URLUtil.isHttpsUrl(link) || URLUtil.isHttpUrl(link)) {
            if (pathBean == null) return false;
            openNavigation(link, id, name, imgUrl);
        } else {
            ToastHelper.getAppInstance().show(name);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 19:
                // 权限请求
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        DeviceUtils.dialPhone(getActivity(), phoneNumber);
                    }
                }
                break;
            default:
        }
    }
}
