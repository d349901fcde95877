// Stand-in for GrowingIO's HeatMarker (com.growingio.android.sdk.circle.heatmap): a dot of the heat map, centred on a point.
package com.growingio.android.sdk.circle.heatmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class HeatMarker {

    int count;
    View view;
    private final float x;
    private final float y;

    public HeatMarker(int count, float x, float y) {
        this.count = count;
        this.x = x;
        this.y = y;
    }

    void createView(Context context, Bitmap bitmap) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmap);
        view = image;
    }

    boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    void updateLayout() {
        view.setX(x - view.getWidth() / 2f);
        view.setY(y - view.getHeight() / 2f);
    }
}
