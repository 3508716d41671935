/*
 * Holds map route data as three lists: names, colours, and a nested list of point lists.
 */
package cn.ralteno.route.bean;

import java.util.List;

public class RoadMapBean {

    /**
     * name : []
     * color : []
     * data : [[]]
     */

    private List<String> color;

    /**
     * Each inner list is one sequence of MapLatLngBean points, and nothing here checks that its
     * size matches name or color.
     */
    private List<List<MapLatLngBean>> data;

    private List<String> name;

    public List<String> getColor() {
        return color;
    }

    public List<List<MapLatLngBean>> getData() {
        return data;
    }

    public List<String> getName() {
        return name;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public void setData(List<List<MapLatLngBean>> data) {
        this.data = data;
    }

    public void setName(List<String> name) {
        this.name = name;
    }
}
