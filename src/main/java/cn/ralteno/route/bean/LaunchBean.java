/*
 * Holds only the launch image URL, which is null when the key is missing.
 */
package cn.ralteno.route.bean;

/**
 * The launch page of getLoadPageByType; imgUrl is the launch image.
 */
public class LaunchBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
