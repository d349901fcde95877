/*
 * Converts dp to pixels and reports the default display's width or height, both in pixels and in
 * dp.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 屏幕工具
 */
public class ScreenUtil
{

    public static int dpToPx(Context c, float dp)
    {
        float density = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 11 dp at density 1.5 is 16.5, and 16.5
        // + 0.5 gives 17.
        return (int) (dp * density + 0.5f);
    }

    public static ScreenSize getScreenWidth(Context context)
    {
        DisplayMetrics dm = new DisplayMetrics();
        getDefaultDisplay(context).getMetrics(dm);
        return new ScreenSize(dm.widthPixels, dm.density);
    }

    public static ScreenSize getScreenHeight(Context context)
    {
        DisplayMetrics dm = new DisplayMetrics();
        getDefaultDisplay(context).getMetrics(dm);
        return new ScreenSize(dm.heightPixels, dm.density);
    }

    private static Display getDefaultDisplay(Context context)
    {
        // The context must be an Activity; any other Context fails the cast.
        return ((Activity) context).getWindowManager().getDefaultDisplay();
    }

    public static class ScreenSize
    {
        public int pixels;
        public float dpWidth;

        public ScreenSize(int pixels, float density)
        {
            this.pixels = pixels;
            // dpWidth holds the dp value of whichever dimension was passed, even for height: 1080
            // px at density 3 gives 360.
            this.dpWidth = pixels / density;
        }
    }

}
