/*
 * Finds the distribution channel from three sources in order. It first checks a static field
 * cached for the process, then the default shared preferences if the value was saved under the
 * current version code, and finally the name of an APK entry under META-INF that starts with
 * "cztchannel". getChannel drives this chain and saves a value found in the APK. readSavedChannel
 * and saveChannel share the "cztchannel" and "cztchannel_version" keys, so after a version change
 * the saved value is ignored and the APK is scanned again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取渠道号
 */
public class ChannelReader
{

    /**
     * Process-wide cache; once it is non-empty, getChannel returns it without reading preferences
     * or the APK.
     */
    private static String channel;

    // 从持久层读取渠道号
    private static String readSavedChannel(Context context)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int version = getVersionCode(context);
        // -1 means the package lookup failed, so no saved version can match and empty is returned.
        if (version == -1)
        {
            return "";
        }
        String result;
        int savedVersion = preferences.getInt("cztchannel_version", -1);
        if (savedVersion == -1)
        {
            result = "";
        } else
        {
            // A value saved by another build is ignored: saved version 12 with installed version
            // 13 gives "".
            if (version != savedVersion)
            {
                result = "";
            } else
            {
                result = preferences.getString("cztchannel", "");
            }
        }

        return result;
    }

    /**
     * 获取渠道号，get后会将渠道号保存到应用的持久层
     * 下次调用的时候直接从持久层读
     */
    public static String getChannel(Context context, String def)
    {
        // def is returned only when all three sources come back empty, and it is never saved.
        String channel = def;
        if (!TextUtils.isEmpty(ChannelReader.channel))
        {
            channel = ChannelReader.channel;
        } else
        {
            // 从持久层读取
            ChannelReader.channel = readSavedChannel(context);
            if (!TextUtils.isEmpty(ChannelReader.channel))
            {
                channel = ChannelReader.channel;
            } else
            {
                // 从Apk读取channel值并保存在持久层
                ChannelReader.channel = readChannelFromApk(context, "cztchannel");
                if (!TextUtils.isEmpty(ChannelReader.channel))
                {
                    // Only a value read from the APK is written back, together with the current
                    // version code.
                    saveChannel(context, ChannelReader.channel);
                    channel = ChannelReader.channel;
                }
            }
        }
        return channel;
    }

    private static int getVersionCode(Context c)
    {
        int versionCode = -1;
        try
        {
            versionCode = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return versionCode;
    }

    private static String readChannelFromApk(Context context, String prefix)
    {
        // Matching is a prefix test on the full entry path, so "META-INF/cztchannel_abc" matches;
        // the first match in zip entry order wins.
        prefix = "META-INF/" + prefix;
        String result = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try
        {
            zipfile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements())
            {
                String entryName = entries.nextElement().getName();
                if (entryName.startsWith(prefix))
                {
                    result = entryName;
                    break;
                }
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (null != zipfile)
            {
                try
                {
                    zipfile.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // The channel is everything after the first underscore: "META-INF/cztchannel_a_b" gives
        // "a_b". With no match, result is "" and split yields one element, so "" is returned. An
        // entry with no underscore, or one ending in a single underscore, also gives one element
        // and returns "".
        String[] split = result.split("_");
        if (null == split || split.length < 2)
        {
            return "";
        } else
        {
            return result.substring(split[0].length() + 1);
        }
    }

    /**
     * 保存渠道号和app versionCode
     */
    private static void saveChannel(Context c, String channel)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        editor.putString("cztchannel", channel);
        // Storing the version beside the channel lets readSavedChannel reject the value after an
        // update.
        editor.putInt("cztchannel_version", getVersionCode(c));
        editor.apply();
    }

}
