package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu line description; width and dotting are accepted and ignored. The points
 * are copied when the line is added, so a caller that keeps growing its list leaves drawn lines be.
 */
public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = Collections.emptyList();
    private int color = 0xFF000000;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(Collections.unmodifiableList(new ArrayList<>(points)), color);
    }
}
