/*
 * Sets the status bar's color, or makes the content draw under a transparent bar. Both do nothing
 * below API 21.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * 状态栏
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color, boolean useColor) {
        // setStatusBarColor exists only from API 21, and useColor set to false also leaves the bar
        // unchanged.
        if (useColor && Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            // These layout flags let the content extend under the status bar, and the transparent
            // color below lets it show through.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
