/*
 * Declares the callback interfaces between the map screen and its request layer. Each request
 * interface takes a string parameter map, and each display interface pairs a show method with a
 * failure method. The detail fragment implements the type, path and recommended-dot display
 * callbacks.
 */
package cn.ralteno.route.activity.index.map;

import cn.ralteno.route.bean.MapHotDotBean;
import cn.ralteno.route.bean.MapHotTypeBean;
import cn.ralteno.route.bean.MapPathOfRouteBean;
import cn.ralteno.route.bean.MapRecommendHotDotBean;

import java.util.List;
import java.util.Map;

public interface RouteMapContract {

    interface HotTypeRequestCallback {
        void requestHotTypes(Map<String, String> params);
    }

    interface HotDotRequestCallback {
        void requestHotDots(Map<String, String> params);
    }

    interface HotDotCallback {
        void showHotDots(List<MapHotDotBean> beans);

        void onHotDotsFailed();
    }

    //推荐热点列表
    interface RecommendDotCallback {
        void showRecommendDots(List<MapRecommendHotDotBean> beans);

        void onDotsFailed();
    }

    //请求景点详情
    interface PathCallback {
        void showPath(MapPathOfRouteBean beans);

        void onPathFailed();
    }

    //请求热点过滤分类列表
    interface HotTypeCallback {
        void showHotTypes(List<MapHotTypeBean> beans);

        void onHotTypesFailed();
    }

    interface DetailRequestCallback {
        void requestDetail(Map<String, String> params);
    }

    /**
     * Declares no methods.
     */
    interface RouteMapMarker {

    }


}
