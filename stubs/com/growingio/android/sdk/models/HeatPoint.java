// Stand-in for GrowingIO's HeatPoint (com.growingio.android.sdk.models): one heat-map point with its click count.
package com.growingio.android.sdk.models;

public class HeatPoint {

    private final int count;

    public HeatPoint(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
