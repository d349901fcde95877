// Stand-in for GrowingIO's BaseOverlayView (com.growingio.android.sdk.circle): a view group laid over the screen.
package com.growingio.android.sdk.circle;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseOverlayView extends FrameLayout {

    public BaseOverlayView(Context context) {
        super(context);
    }
}
