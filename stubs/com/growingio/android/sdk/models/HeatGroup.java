// Stand-in for GrowingIO's HeatGroup (com.growingio.android.sdk.models): the heat-map points of one page element.
package com.growingio.android.sdk.models;

public class HeatGroup {

    private final HeatPoint[] points;

    public HeatGroup(HeatPoint[] points) {
        this.points = points;
    }

    public HeatPoint[] getPoints() {
        return points;
    }
}
