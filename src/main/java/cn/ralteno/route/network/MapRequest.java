/*
 * Loads map and route data for two screens. The one-argument constructor serves the route list
 * through requestRoutes. The three-argument constructor serves the route map, whose
 * requestHotDots, requestDetail and requestHotTypes each report to their own view. All four
 * methods post the caller's fields as a form to one of four endpoints under the same path prefix,
 * run asynchronously and finish by calling either a show method or a failure method on the
 * matching view.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.index.map.MapRouteContract;
import cn.ralteno.route.activity.index.map.RouteMapContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.MapHotTypeBean;
import cn.ralteno.route.bean.MapOfRouteBean;
import cn.ralteno.route.bean.MapPathOfRouteBean;
import cn.ralteno.route.bean.MapRecommendHotDotBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 地图和线路
 */

public class MapRequest implements MapRouteContract.RouteListPresenter, RouteMapContract.HotTypeRequestCallback, RouteMapContract.HotDotRequestCallback, RouteMapContract.DetailRequestCallback {
    /**
     * Which fields are set depends on the constructor: either routeView alone, or pathView,
     * hotTypeView and hotDotView together; the rest stay null.
     */
    private MapRouteContract.RouteListView routeView;
    private RouteMapContract.RecommendDotCallback hotDotView;
    private RouteMapContract.HotTypeCallback hotTypeView;
    private RouteMapContract.PathCallback pathView;

    /**
     * One service interface holds all four endpoints, so each request method creates the same
     * proxy type and calls a different method on it.
     */
    interface MapService {
        @FormUrlEncoded
        @POST("/app/maphot/getMapListByCourierPath")
        Call<ResponseBody> getMapListByPath(@FieldMap Map<String, String> paramMap);

        @FormUrlEncoded
        @POST("/app/maphot/getMapListByCourierId")
        Call<ResponseBody> getMapListById(@FieldMap Map<String, String> paramMap);

        @FormUrlEncoded
        @POST("/app/maphot/getDetailsMessage")
        Call<ResponseBody> getDetailsMessage(@FieldMap Map<String, String> paramMap);

        @FormUrlEncoded
        @POST("/app/maphot/getParentsMapTypeList")
        Call<ResponseBody> getParentMapTypeList(@FieldMap Map<String, String> paramMap);
    }

    public MapRequest(MapRouteContract.RouteListView routeView) {
        this.routeView = routeView;
    }

    public MapRequest(RouteMapContract.PathCallback pathView, RouteMapContract.HotTypeCallback hotTypeView, RouteMapContract.RecommendDotCallback hotDotView) {
        this.pathView = pathView;
        this.hotTypeView = hotTypeView;
        this.hotDotView = hotDotView;
    }

    @Override
    public void requestRoutes(Map<String, String> params) {
        // The path-based list endpoint feeds the route list, and onData receives a list of
        // MapOfRouteBean.
        ApiClient.createRetrofit().create(MapService.class).getMapListByPath(params).enqueue(new ObjectCallback<List<MapOfRouteBean>>() {
            @Override
            public void onData(String result, List<MapOfRouteBean> data) {
                routeView.showRoutes(data);
            }

            @Override
            public void onDataFailed(String message) {
                routeView.onRoutesFailed();
            }
        });
    }

    @Override
    public void requestHotDots(Map<String, String> params) {
        // Needs the three-argument constructor; the id-based list endpoint feeds the recommended
        // dots.
        ApiClient.createRetrofit().create(MapService.class).getMapListById(params).enqueue(new ObjectCallback<List<MapRecommendHotDotBean>>() {
            @Override
            public void onData(String result, List<MapRecommendHotDotBean> data) {
                hotDotView.showRecommendDots(data);
            }

            @Override
            public void onDataFailed(String message) {
                hotDotView.onDotsFailed();
            }
        });
    }

    @Override
    public void requestDetail(Map<String, String> params) {
        // Unlike the other three methods, this callback is typed to a single MapPathOfRouteBean
        // rather than a list, so onData gets one object.
        ApiClient.createRetrofit().create(MapService.class).getDetailsMessage(params).enqueue(new ObjectCallback<MapPathOfRouteBean>() {
            @Override
            public void onData(String result, MapPathOfRouteBean data) {
                pathView.showPath(data);
            }

            @Override
            public void onDataFailed(String message) {
                pathView.onPathFailed();
            }
        });
    }

    @Override
    public void requestHotTypes(Map<String, String> params) {
        // As in every failure branch here, the message is dropped and the view only learns that
        // the call failed.
        ApiClient.createRetrofit().create(MapService.class).getParentMapTypeList(params).enqueue(new ObjectCallback<List<MapHotTypeBean>>() {
            @Override
            public void onData(String result, List<MapHotTypeBean> data) {
                hotTypeView.showHotTypes(data);
            }

            @Override
            public void onDataFailed(String message) {
                hotTypeView.onHotTypesFailed();
            }
        });
    }
}
