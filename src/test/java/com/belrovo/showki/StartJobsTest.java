/*
 * Drives the splash screen through the app start under Robolectric: the first-launch guide pager
 * and its exit to login, the timed route to login or home on later launches, the one-time cache
 * clear when the stored version code differs, and the error toasts from handleError. Each test
 * launches SplashActivity, then advances the main looper with idle or idleFor so posted work runs
 * before nextStarted is read. The tests share the UserPrefs singleton and the application's cache
 * directory, so each setup step writes the values the splash then reads.
 */
package com.belrovo.showki;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.ui.activity.HomeActivity;
import com.belrovo.showki.ui.activity.LoginActivity;
import com.belrovo.showki.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;

import unnamed.ApiException;
import unnamed.AppVersionUtil;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start (issue 2): App, SplashActivity's guide and routing, BaseActivity's errors. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void firstLaunchShowsGuideWhoseLastPageLeadsToLogin() throws Exception {
        assertNotNull(App.getInstance().getShareApi());
        SplashActivity splash = launch(SplashActivity.class);
        View button = splash.findViewById(R.id.text_experience);
        ViewPager pager = find((ViewGroup) splash.findViewById(R.id.carouselView), ViewPager.class);
        // The guide has three pages, and the experience button stays GONE until the pager reaches
        // index 2, the last page; setCurrentItem(2) must come before the click or the button would
        // not be visible.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The flag already reads true before the button is clicked, so saving it does not depend
        // on leaving through the button.
        assertTrue(UserPrefs.getInstance().isShowGuide());
        button.performClick();
        // Drains the main looper so anything the click posted has run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterLaunchWaitsThenOpensLoginOrHome() {
        // Marking the guide as shown sends the splash down the timed route instead of showing the
        // pager.
        UserPrefs.getInstance().saveShowGuide(true);
        launch(SplashActivity.class);
        // Nothing is started at launch; idleFor moves the looper clock 2000 ms ahead, long enough
        // for the delayed route to run.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With a stored user whose habit and tree are both 1, the same timed route opens
        // HomeActivity rather than LoginActivity.
        UserInfoModel user = signIn("13800000001", "abc123");
        user.setHabit(1);
        user.setTree(1);
        UserPrefs.getInstance().saveUserInfo(user);
        launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newerVersionClearsCacheOnce() throws Exception {
        // A file planted in the cache directory before the first launch shows whether that launch
        // cleared the cache.
        File stale = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stale");
        assertTrue(stale.createNewFile());
        launch(SplashActivity.class);
        assertFalse(stale.exists());
        // After the clear, the current version code is stored in UserPrefs; this stored value is
        // what the next launch compares against.
        assertEquals(AppVersionUtil.getVersionCode(), UserPrefs.getInstance().getVersionCode());
        // This file is made after the version code was stored, so the second launch, seeing equal
        // codes, must leave it in place.
        assertTrue(stale.getParentFile().mkdirs() && new File(stale.getParentFile(), "kept").createNewFile());
        launch(SplashActivity.class);
        assertTrue(new File(stale.getParentFile(), "kept").exists());
    }

    @Test
    public void errorsShowServerMessageOrNoNetwork() {
        SplashActivity screen = launch(SplashActivity.class);
        // An ApiException's own message is shown unchanged as the toast.
        screen.handleError(new ApiException(2, "Wrong password"));
        assertEquals("Wrong password", lastToast());
        // With the active network set to DISCONNECTED, a non-API error shows the not_network
        // string; the exception's "timeout" text never reaches the toast.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                        0, 0, false, android.net.NetworkInfo.State.DISCONNECTED));
        screen.handleError(new RuntimeException("timeout"));
        assertEquals(screen.getString(R.string.not_network), lastToast());
    }

    /**
     * Depth-first search of the view tree for the first view of type T, testing each child before
     * descending into it; returns null when nothing matches. Used to reach the ViewPager inside
     * carouselView without knowing its depth.
     */
    private static <T> T find(ViewGroup group, Class<T> cls) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (cls.isInstance(child)) {
                return cls.cast(child);
            }
            if (child instanceof ViewGroup && find((ViewGroup) child, cls) != null) {
                return find((ViewGroup) child, cls);
            }
        }
        return null;
    }
}
