/*
 * Keeps the user's session data in the private "showki" preferences file. Model objects are stored
 * as JSON strings through JsonUtil; flags and the version code are stored as primitives. One
 * lazily created instance sets the static prefs and editor, and every save and clearUserData share
 * that editor. commit writes each change synchronously and returns whether it was written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrovo.showki.App;
import com.belrovo.showki.model.MyInviteModel;
import com.belrovo.showki.model.PersonalCenterModel;
import com.belrovo.showki.model.UserInfoModel;

/**
 * UserPrefs
 */
public class UserPrefs {

    /**
     * Static fields assigned by the private constructor, so they hold values only after the first
     * getInstance call.
     */
    private static SharedPreferences prefs;
    /**
     * One editor is reused for every write, and each method commits right after its puts.
     */
    private static SharedPreferences.Editor editor;

    private static UserPrefs instance;

    private final String prefsName;
    private final String keyUserInfo;
    private final String keyPersonCenter;
    private final String keyIsInitAddress;
    private final String keyVersionCode;
    private final String keyShowGuide;
    private final String keyInvite;

    private UserPrefs() {

        prefsName = "showki";
        keyUserInfo = "key_user_info";
        keyPersonCenter = "key_person_center";
        keyIsInitAddress = "key_is_init_address";
        keyVersionCode = "key_version_code";
        keyShowGuide = "key_show_guide";
        keyInvite = "key_invite";

        prefs = App.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    // 单例获取UserPrefs
    public static UserPrefs getInstance()
    {
        // The first call builds the instance; the lock and second check stop two threads from both
        // constructing it.
        if (instance == null)
        {
            synchronized (UserPrefs.class)
            {
                if (instance == null)
                {
                    instance = new UserPrefs();
                }
            }
        }
        return instance;
    }

    public void saveVersionCode(int versionCode)
    {
        // Unlike the other save methods, the commit result is dropped here.
        editor.putInt(keyVersionCode, versionCode);
        editor.commit();
    }

    public boolean savePersonalCenter(PersonalCenterModel model)
    {
        editor.putString(keyPersonCenter, JsonUtil.toJson(model));
        return editor.commit();
    }

    public boolean saveUserInfo(UserInfoModel user)
    {
        editor.putString(keyUserInfo, JsonUtil.toJson(user));
        return editor.commit();
    }

    public boolean saveInvite(MyInviteModel invite)
    {
        editor.putString(keyInvite, JsonUtil.toJson(invite));
        return editor.commit();
    }

    public boolean saveIsInitAddress(boolean isInitAddress)
    {
        editor.putBoolean(keyIsInitAddress, isInitAddress);
        return editor.commit();
    }

    public boolean saveShowGuide(boolean showGuide)
    {
        editor.putBoolean(keyShowGuide, showGuide);
        return editor.commit();
    }

    public UserInfoModel getUserInfo()
    {
        // With no user saved, Gson receives "" and returns null, so callers must handle null; the
        // same holds for the other two JSON getters.
        return JsonUtil.fromJson(prefs.getString(keyUserInfo, ""), UserInfoModel.class);
    }

    public PersonalCenterModel getPersonalCenter()
    {
        return JsonUtil.fromJson(prefs.getString(keyPersonCenter, ""), PersonalCenterModel.class);
    }

    public MyInviteModel getInvite()
    {
        return JsonUtil.fromJson(prefs.getString(keyInvite, ""), MyInviteModel.class);
    }

    public boolean isInitAddress()
    {
        // Defaults when unset: false here, 0 for the version code, and false for the guide flag.
        return prefs.getBoolean(keyIsInitAddress, false);
    }

    public int getVersionCode()
    {
        return prefs.getInt(keyVersionCode, 0);
    }

    public boolean isShowGuide()
    {
        return prefs.getBoolean(keyShowGuide, false);
    }

    /** 清除登录信息 **/
    
    public boolean clearUserData()
    {
        // Only user info and the personal center are removed; invite data, both flags and the
        // version code stay.
        editor.remove(keyUserInfo);
        editor.remove(keyPersonCenter);
        return editor.commit();
    }

}
