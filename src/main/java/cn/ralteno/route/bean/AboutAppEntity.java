/*
 * Has no setter or constructor, so remarks is set only by reflective parsing such as Gson.
 */
package cn.ralteno.route.bean;

/**
 * The about-app text, one entry of the getAppAbout list.
 */
public class AboutAppEntity {
    private String remarks;

    public String getRemarks() {
        return remarks;
    }
}
