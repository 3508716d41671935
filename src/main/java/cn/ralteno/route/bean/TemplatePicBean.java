/*
 * Holds one read-only image URL, which is null when the key is missing.
 */
package cn.ralteno.route.bean;

/**
 * A postcard template of a route.
 */
public class TemplatePicBean {
    /**
     * The template picture the postcard is drawn on.
     */
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
