/*
 * Holds a set of id strings, each read and written through a getter and setter. Gson's
 * SerializedName binds two fields to JSON keys that differ from the field names. Every other field
 * binds to a key spelled the same as the field.
 */
package cn.ralteno.route.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Description : 存放一些系统常量的类。
 * 内有所有的对应id
 * <p>
 */

public class AppConstantBean {
    // 对应导游的id
    private String groupTourId;
    /**
     * guideEmergency and guideSupervise are plain Strings like every field here, and they stay
     * null when the source has no key for them.
     */
    private String guideEmergency;
    private String guideSupervise;

    // 对应所有的脚印的id
    private String footId;

    // 对应地图的id
    @SerializedName("app_map_intro")
    private String mapIntro;

    /**
     * postId and guideId have no SerializedName, so they bind only to keys spelled exactly like
     * the field names.
     */
    private String postId;

    // 对应课程报名的id
    @SerializedName("three_teachers_sign_up")
    private String signUpCourse;

    private String guideId;

    public String getFootId() {
        return footId;
    }

    public String getGroupTourId() {
        return groupTourId;
    }

    public String getGuideEmergency() {
        return guideEmergency;
    }

    public String getGuideId() {
        return guideId;
    }

    public String getGuideSupervise() {
        return guideSupervise;
    }

    public String getMapIntro() {
        return mapIntro;
    }

    public String getPostId() {
        return postId;
    }

    public String getSignUpCourse() {
        return signUpCourse;
    }

    public void setFootId(String footId) {
        this.footId = footId;
    }

    public void setGroupTourId(String groupTourId) {
        this.groupTourId = groupTourId;
    }

    public void setGuideEmergency(String guideEmergency) {
        this.guideEmergency = guideEmergency;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public void setGuideSupervise(String guideSupervise) {
        this.guideSupervise = guideSupervise;
    }

    public void setMapIntro(String mapIntro) {
        this.mapIntro = mapIntro;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSignUpCourse(String signUpCourse) {
        this.signUpCourse = signUpCourse;
    }
}
