/*
 * Reads the installed app's version code from the package manager, returning 0 when the lookup
 * throws.
 */
package unnamed;

import com.belrovo.showki.App;

/**
 * App Version Util
 */
public class AppVersionUtil
{

    public static int getVersionCode()
    {
        // 0 is also what callers get on failure, so they cannot tell it apart from a real code of
        // 0.
        int versionCode = 0;
        try
        {
            versionCode = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionCode;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }

}
