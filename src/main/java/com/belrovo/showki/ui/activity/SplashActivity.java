/*
 * Splash screen that either closes at once, forwards to home or login after a delay, or first
 * shows a three-page guide. initViews picks the path. If the app reports ready it finishes.
 * Otherwise it clears the cache after a version upgrade, then either posts a delayed navigation
 * message or inflates the guide. The guide's button posts the same message with no delay, and
 * handleMessage routes on login state. onPause drops any pending message and finishes, so leaving
 * this screen during the wait cancels navigation.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.App;
import com.belrovo.showki.R;

import java.util.ArrayList;
import java.util.List;

import org.cchao.carousel.CarouselImageLoader;
import org.cchao.carousel.CarouselPageListener;
import org.cchao.carousel.CarouselView;

import unnamed.AppVersionUtil;
import unnamed.BaseActivity;
import unnamed.CacheCleaner;
import unnamed.Logger;
import unnamed.UserPrefs;

public class SplashActivity extends BaseActivity implements Handler.Callback {
    private final String className = this.getClass().getName();
    private Handler handler;
    /**
     * Wait before navigating when the guide is skipped, in milliseconds.
     */
    private final int delayMillis = 2000;
    /**
     * msgNavigate is the only message code. It must stay a compile-time constant because
     * handleMessage uses it as a case label.
     */
    private final int msgNavigate = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // 应用已就绪时直接关闭启动页
        if (App.getInstance().isReady()) {
            finish();
            return;
        }
        // 获取版本号
        int versionCode = UserPrefs.getInstance().getVersionCode();
        // Runs only when the installed version code is higher than the stored one. The stored code
        // changes only after a successful clear, so a failed clear is tried again on the next
        // launch.
        if (AppVersionUtil.getVersionCode() > versionCode) {
            // 清空app数据
            boolean isCleared = CacheCleaner.clearCache();
            if (isCleared) {
                UserPrefs.getInstance().saveVersionCode(AppVersionUtil.getVersionCode());
            }
        }
        // 初始化Handler
        handler = new Handler(this);
        // 判断是不是首次启动，若是首次启动，则启动引导界面
        if (UserPrefs.getInstance().isShowGuide()) {
            handler.sendEmptyMessageDelayed(msgNavigate, delayMillis);
        } else {
            showGuide();
        }
    }

    private void showGuide() {
        // The guide layout is inflated only on this path, and a ViewStub can be inflated just
        // once, so showGuide must run at most once per activity.
        final ViewStub stubGuide = (ViewStub) findViewById(R.id.viewStub_guide);
        View vMain = stubGuide.inflate();
        final CarouselView carouselView = (CarouselView) vMain.findViewById(R.id.carouselView);
        final TextView experienceTxt = (TextView) vMain.findViewById(R.id.text_experience);
        // Drawable ids are kept as strings because the carousel takes a list of image URLs;
        // displayImage parses each one back to an int resource id.
        final List<String> resIdList = new ArrayList<String>() {{
            add(String.valueOf(R.drawable.ic_guide_one));
            add(String.valueOf(R.drawable.ic_guide_two));
            add(String.valueOf(R.drawable.ic_guide_three));
        }};
        experienceTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before sending the navigation message
                // at once, skipping the delay.
                VdsAgent.onClick(this, v);
                handler.sendEmptyMessage(msgNavigate);
            }
        });
        carouselView.with(this)
                .setAutoSwitch(false)
                .setImageUrls(resIdList)
                .setShowIndicator(true)
                .setImageLoaderListener(new CarouselImageLoader() {
                    @Override
                    public void displayImage(Context context, ImageView imageView, int position) {
                        imageView.setImageResource(Integer.valueOf(resIdList.get(position)));
                    }
                })
                .start();
        carouselView.setOnPageListener(new CarouselPageListener() {
            @Override
            public void onPageSelected(int page) {
                // Position 2 is the third and last guide image, so the enter button appears only
                // on the final page and hides again if the user swipes back.
                if (page == 2) {
                    experienceTxt.setVisibility(View.VISIBLE);
                } else {
                    experienceTxt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
                Logger.logDebug(className, page + "-->" + positionOffset + "-->" + positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 更新引导信息，让它不再显示
        UserPrefs.getInstance().saveShowGuide(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case msgNavigate:
                if (isLogin()) {
                    goToHome();
                } else {
                    LoginActivity.start(this);
                }
                break;
            default:
                break;
        }
        // Returning false tells the Handler the callback did not consume the message, so the
        // Handler's own handleMessage also runs.
        return false;
    }

    @Override
    protected boolean shouldUseStatusBarColor() {
        return false;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // handler is still null when initViews finished early because the app was already ready.
        if (handler != null) {
            handler.removeMessages(msgNavigate);
        }
        // Finishing on every pause removes the splash from the back stack once navigation has
        // opened another activity or the user leaves.
        finish();
    }
}
