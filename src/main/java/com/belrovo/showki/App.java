/*
 * Sets up process-wide state when the application starts. MultiDex is installed as soon as the
 * base context is attached, and the static block registers the WeChat, QQ and Weibo share keys
 * when the class loads. onCreate then resets the resource configuration, opens the LitePal
 * database, publishes the singleton, creates the share and WeChat API handles, starts GrowingIO
 * tracking, registers home-screen shortcuts and initialises CustomerHelpUtil. Other code reaches
 * the handles and the ready flag through getInstance.
 */
package com.belrovo.showki;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.growingio.android.sdk.collection.GrowingIO;
import com.hyphenate.helpdesk.easeui.util.CustomerHelpUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import android.support.multidex.MultiDex;
import unnamed.ChannelReader;

public class App extends Application {

    /**
     * Process-wide singleton that stays null until onCreate assigns it, so a getInstance call made
     * earlier returns null.
     */
    private static App instance;

    private UMShareAPI shareApi;
    private IWXAPI wxApi;
    /**
     * Starts false and changes only through setReady; nothing in this class sets it by itself.
     */
    private boolean ready;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached first; MultiDex.install then adds the secondary dex
        // files before any class held only in them is loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    static {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // These calls run once, when the class is loaded, so the platform keys are registered
        // before onCreate asks UMShareAPI for its instance.
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com");
    }

    public static App getInstance() {
        return instance;
    }

    private void createShortcuts() {
        // App shortcuts exist from API 25 on, so older systems register nothing. This check is
        // also what keeps the @TargetApi builders below from running on those systems.
        if (Build.VERSION.SDK_INT >= 25) {
            List<ShortcutInfo> shortcutList = new ArrayList<>();
            shortcutList.add(createWishShortcut());
            shortcutList.add(createFriendShortcut());
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // Replaces the whole set of dynamic shortcuts with these two on every launch, so any
            // earlier dynamic shortcut with another id is dropped.
            shortcutManager.setDynamicShortcuts(shortcutList);
        }
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private ShortcutInfo createWishShortcut() {
        Intent intent = new Intent();
        intent.setAction("com.belrovo.showki.HomeActivity");
        // Both shortcuts send the same action and key_type 5; only key_shortcut tells them apart,
        // 0 here and 1 for the friend shortcut.
        intent.putExtra("key_type", 5);
        intent.putExtra("key_shortcut", 0);
        return new ShortcutInfo.Builder(this, "releaseWish")
                .setShortLabel(getResources().getString(R.string.release_wish))
                .setLongLabel(getResources().getString(R.string.release_wish))
                .setDisabledMessage(getResources().getString(R.string.disabled))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_wish))
                .setIntent(intent)
                .build();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private ShortcutInfo createFriendShortcut() {
        Intent intent = new Intent();
        intent.setAction("com.belrovo.showki.HomeActivity");
        intent.putExtra("key_type", 5);
        intent.putExtra("key_shortcut", 1);
        return new ShortcutInfo.Builder(this, "myFriend")
                .setShortLabel(getResources().getString(R.string.my_friend))
                .setLongLabel(getResources().getString(R.string.my_friend))
                .setDisabledMessage(getResources().getString(R.string.disabled))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_friend))
                .setIntent(intent)
                .build();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public UMShareAPI getShareApi() {
        return shareApi;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Applies a default Configuration over the current one, so the fields that setToDefaults
        // defines, such as a font scale of 1, replace the system's values for later lookups
        // through these resources.
        Resources res = super.getResources();
        Configuration config = new Configuration();//分配一个Configuration对象
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());

        // 初始化数据库
        LitePal.initialize(this);

        // Assigned after LitePal is initialised, so code reached through getInstance can already
        // use the database.
        instance = this;
        // DEBUG
        Config.DEBUG = false;

        // 第三方登陆
        shareApi = UMShareAPI.get(this);
        // 微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // 配置GrowingIO的Id号
        GrowingIO.startWithConfiguration(this, new com.growingio.android.sdk.collection.Configuration()
            .useID()//采集设备ID，快速集成必选
            .trackAllFragments()//采集Fragment
            .setChannel(ChannelReader.getChannel(this, "debug"))//设置Channel
            .setDebugMode(false));//设置是否为debug模式
        // 配置快捷启动
        createShortcuts();

        // 环信客服
        CustomerHelpUtil.getInstance().init(this, "YOUR_EASEMOB_APP_KEY", "YOUR_EASEMOB_TENANT_ID");
    }

}
