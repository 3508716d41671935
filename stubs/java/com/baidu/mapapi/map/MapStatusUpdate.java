package com.baidu.mapapi.map;

/**
 * Stand-in for a Baidu map camera change: it carries the target status to apply.
 */
public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
