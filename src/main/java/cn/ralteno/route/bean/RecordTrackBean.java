/*
 * Holds one ride record as a list item: image path, distance, duration, creation time and route
 * name, all set through setters.
 */
package cn.ralteno.route.bean;

/**
 * 骑行记录
 */
public class RecordTrackBean implements RecommendItem {

    private String pathOfImg;

    /**
     * distance is a String, so any unit or formatting comes with the value, and nothing here
     * converts it.
     */
    private String distance;

    /**
     * time and createTime are separate longs that only their names tell apart, and no unit is
     * fixed here.
     */
    private long time;

    private long createTime;

    private String nameOfRoute;

    public long getCreateTime() {
        return createTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getNameOfRoute() {
        return nameOfRoute;
    }

    public String getPathOfImg() {
        return pathOfImg;
    }

    public long getTime() {
        return time;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setNameOfRoute(String nameOfRoute) {
        this.nameOfRoute = nameOfRoute;
    }

    public void setPathOfImg(String pathOfImg) {
        this.pathOfImg = pathOfImg;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
