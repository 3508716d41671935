/*
 * Maps route path strings to the activity classes that handle them. The map is filled once in a
 * static initializer when the class loads, and a lookup of an unlisted path returns null.
 */
package cn.ralteno.route.util;

import androidx.collection.ArrayMap;

import cn.ralteno.route.activity.ActivityOfRouteActivity;
import cn.ralteno.route.activity.ListOfCompetitionActivity;
import cn.ralteno.route.activity.index.course.TeachCourseActivity;
import cn.ralteno.route.activity.index.route.ServiceOfRouteActivity;
import cn.ralteno.route.activity.signup.SignUpDoorActivity;

/**
 * 统一路由Map类
 */

public class RouteMap {
    // 赛事路由
    private static final String MATCH_INFO_PATH = "/match/getMatchInfoList";
    // 路线活动路由
    private static final String ACTIVITY_DATE_PATH = "/activity/getActivityDateList";
    /** 路由——服务 */
    private static final String ROAD_SERVICE_PATH = "/road/service";
    /** 路由——课程 */
    private static final String ROAD_COURSE_PATH = "/road/course";
    /** 路由——报名 */
    private static final String MATCH_SIGNUP_PATH = "/match/getMatchInfoListForSignUp";

    /**
     * Holds exactly the five entries put in the static block below, with raw Class values.
     */
    public static ArrayMap<String, Class> ROUTE_MAP = new ArrayMap<>();

    static {

        // Pairings follow the code rather than the names: getMatchInfoList leads to
        // SignUpDoorActivity, and the ForSignUp path leads to ListOfCompetitionActivity.
        ROUTE_MAP.put(MATCH_INFO_PATH, SignUpDoorActivity.class);

        ROUTE_MAP.put(MATCH_SIGNUP_PATH, ListOfCompetitionActivity.class);

        ROUTE_MAP.put(ACTIVITY_DATE_PATH, ActivityOfRouteActivity.class);

        ROUTE_MAP.put(ROAD_SERVICE_PATH, ServiceOfRouteActivity.class);

        ROUTE_MAP.put(ROAD_COURSE_PATH, TeachCourseActivity.class);


    }
}
