/*
 * Reads a color resource through ResourcesCompat, so a theme can be passed on every API level.
 */
package unnamed;

import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;

/**
 * 颜色
 */
public class ColorUtil {

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(res, id, theme);
    }
}
