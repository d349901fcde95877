/*
 * Base for Robolectric app tests. One local backend server is shared by all test classes in the
 * JVM and is reset for each class. Before each test, static singletons and the recorded share and
 * payment state are cleared. The helpers drive the main looper by hand: waitFor and await poll
 * while background work finishes, launch and follow start activities, and signIn registers a user
 * through the app's own requests.
 */
package com.belrovo.showki;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import me.weyye.hipermission.PermissionActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import unnamed.EventDispatcherHolder;
import unnamed.LoginRequest;
import unnamed.RegisterParams;
import unnamed.UserPrefs;
import unnamed.VerificationCodeParams;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement, started in this JVM on 127.0.0.1
 * and emptied before each test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static so later test classes reuse the running server instead of opening a new port.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // Only the first test class starts the server. Port 0 lets the system pick a free port,
        // which port() then reports.
        if (server == null) {
            server = BackendServer.start(0);
        } else {
            server.reset();
        }
        // The base URL is rebuilt from the actual port, so the app's requests reach this server.
        System.setProperty("showki.base_url", "http://127.0.0.1:" + server.port());
    }

    /**
     * Each test gets a new App: the app's singletons and the stand-ins' answers start afresh. The user has granted
     * the phone and storage permissions the app asks for at start.
     */
    @Before
    public void freshSingletons() throws Exception {
        // These grants come first, so screens that check them at start find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing the private static instance field makes the next getInstance build a new
        // object. Renaming that field breaks this with NoSuchFieldException.
        for (Class<?> cls : new Class<?>[]{UserPrefs.class, EventDispatcherHolder.class}) {
            Field field = cls.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // These static fields record shares and payments; resetting them keeps one test's results
        // out of the next.
        UMShareAPI.answer = UMShareAPI.COMPLETE;
        ShareAction.last = null;
        PayTask.paid = false;
        WXAPIFactory.paid = false;
        WXAPIFactory.lastPayReq = null;
    }

    /**
     * Runs the main looper until the condition holds, while background requests finish; the
     * looper's clock moves on with the time waited, so delayed main-thread work runs too.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        // The 30-second limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                // Each round moves the looper clock on by 100 ms, so delayed posts become due and
                // run.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                if (condition.call()) {
                    return;
                }
                // This real pause gives background threads time to deliver.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The latest toast is included because screens usually report failures with one.
        fail("condition not met in 30 s; last toast: " + lastToast());
    }

    /** Waits for an app call's result on the main thread, as the screens receive it. */
    protected static <T> T await(rx.Observable<T> observable) {
        // The list gets the first value or the first error, whichever comes first.
        final List<Object> box = new ArrayList<>();
        // The subscription has no scheduler of its own, so delivery happens wherever the
        // observable emits, and waitFor keeps the main looper running meanwhile.
        observable.subscribe(t -> box.add(t), e -> box.add(e));
        waitFor(() -> !box.isEmpty());
        // An error becomes an AssertionError. An observable that completes without a value fails
        // after the 30-second wait.
        if (box.get(0) instanceof Throwable) {
            throw new AssertionError((Throwable) box.get(0));
        }
        @SuppressWarnings("unchecked") T t = (T) box.get(0);
        return t;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() runs create, start, resume and visible, so the returned activity is on screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for last, as Android would, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; one without a component makes getComponent return null
        // and this call fail.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** Follows the permission prompt the app started and has the user grant or deny what it asks for. */
    protected static void answerPermissions(boolean grant) throws ClassNotFoundException {
        // The prompt's intent is the next one started, so it has to be taken first.
        PermissionActivity prompt = follow(nextStarted());
        nextStarted(); // Android's permission dialog
        // The permissions are read from the prompt's own request, so this works for whatever set a
        // screen asks for.
        String[] asked = shadowOf(prompt).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        // On grant the results stay all zeros, which equals PERMISSION_GRANTED, and the app itself
        // records the permissions as granted.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The answer is delivered directly with request code 1 and the same permission list.
        prompt.onRequestPermissionsResult(1, asked, results);
        // Idling runs the work the prompt posts after the answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a user through the app's own requests (code read from the backend) and signs in. */
    protected static UserInfoModel signIn(String phone, String password) {
        // These steps must run in order: the code has to be sent before codeFor can return it for
        // the register call.
        await(ApiRequests.getData(VerificationCodeParams.buildVerificationCodeParams(1, phone, "")));
        // codeFor reads from the server the code it issued for this phone.
        await(ApiRequests.getData(RegisterParams.buildRegisterParams(phone, password, server.codeFor(phone), "")));
        UserInfoModel user = await(ApiRequests.requestData(LoginRequest.buildParams(phone, password), UserInfoModel.class));
        // Saving the user makes later screens start signed in.
        UserPrefs.getInstance().saveUserInfo(user);
        return user;
    }

    protected static String text(Activity screen, int id) {
        // The id must belong to a TextView, or the cast throws ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The list's row at the position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling takes effect only at the next layout pass, so the holder can be null until the
        // looper has run.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end and drags up past the threshold, as a user loading the next page. */
    protected static void pullUp(PullToRefreshBase<?> pull) {
        // Scrolling far past any content leaves the list at its end, so the drag counts as a
        // pull-up.
        pull.getRefreshableView().scrollTo(0, Integer.MAX_VALUE / 2);
        long t = SystemClock.uptimeMillis();
        // The drag moves 200 px upward in 100 px steps, from y 300 to 100.
        int[] ys = {300, 200, 100};
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        for (int y : ys) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // All events share one timestamp.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, ys[2], 0));
    }

    /** A pull-up whose request (cmd) fails, waited for until the screen shows its network failure, then another pull-up. */
    protected static void failedPullUpThenPullUp(Activity screen, PullToRefreshBase<?> pull, String cmd) {
        // Only the next request with this cmd fails.
        server.failNext(cmd);
        pullUp(pull);
        // Waiting for the failure toast makes sure the first pull has finished before the second
        // starts.
        waitFor(() -> screen.getString(R.string.network_failure).equals(lastToast()));
        pullUp(pull);
    }

    /** The texts shown on the activity's screen, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels count too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static Map<String, String> params(String... kv) {
        Map<String, String> map = new java.util.HashMap<>();
        // The arguments alternate key and value. An odd count throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }
}
