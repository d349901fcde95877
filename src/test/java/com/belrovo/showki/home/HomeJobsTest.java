/*
 * Robolectric tests of the home map with its friend trees, the tab screen and its mine tab, the
 * message list, and the app shortcuts with their routing rules. Users are created through `signIn`
 * and tree and flag calls, each saved to `UserPrefs` as the current user, so the last user made is
 * the one the screens show. Clicks that start screens go through `started`, which advances the
 * main looper 100 ms before and after the click. That covers home's 50 ms delay before starting a
 * screen. Private state of `SideBarView` and the test server is read by reflection for checks
 * only.
 */
package com.belrovo.showki.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrovo.showki.AppTestBase;
import com.belrovo.showki.R;
import com.belrovo.showki.model.LifeTreeModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.ChoiceHabitActivity;
import com.belrovo.showki.ui.activity.FriendLifeTreeActivity;
import com.belrovo.showki.ui.activity.FriendWishListActivity;
import com.belrovo.showki.ui.activity.HomeActivity;
import com.belrovo.showki.ui.activity.LoginActivity;
import com.belrovo.showki.ui.activity.MainActivity;
import com.belrovo.showki.ui.activity.MessageActivity;
import com.belrovo.showki.ui.activity.MyFriendsActivity;
import com.belrovo.showki.ui.activity.MyInviteActivity;
import com.belrovo.showki.ui.activity.MyPackageActivity;
import com.belrovo.showki.ui.activity.MyWalletActivity;
import com.belrovo.showki.ui.activity.ReceiveLifeTreeActivity;
import com.belrovo.showki.ui.activity.ReleaseCustomWishActivity;
import com.belrovo.showki.ui.activity.SettingActivity;
import com.belrovo.showki.ui.fragment.MyLifeTreeFragment;
import com.belrovo.showki.ui.widget.SideBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import unnamed.AddFriendParams;
import unnamed.TreeListParams;
import unnamed.TreeSelectParams;
import unnamed.TreeWaterParams;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home map, the four tabs with the mine tab, messages and the app shortcuts (issue 5). */
public class HomeJobsTest extends AppTestBase {

    /**
     * Only incremented, so every generated phone number is new within the class run.
     */
    private static int seq;

    @Test
    public void homePlantsAFriendsTreeThenWatersVisitsAndPutsItAway() throws Exception {
        // Created first; the second user becomes the signed-in one because `user` saves each new
        // user.
        UserInfoModel bob = user();
        UserInfoModel me = user();
        befriend(me, bob);
        HomeActivity home = launch(HomeActivity.class);
        ViewGroup map = home.findViewById(R.id.rl_location);
        TextView badge = home.findViewById(R.id.text_mine_friend_number);
        // The map is loaded once it holds more than 13 children and the friend badge reads "1".
        waitFor(() -> map.getChildCount() > 13 && "1".contentEquals(badge.getText()));
        // resuming home refreshed the login time (LoginTime)
        waitFor(() -> !ReflectionHelpers.<String>getField(backendUser(me), "lastLogin").isEmpty());
        // an empty friend hole opens FriendsTreePop; its row plants Bob's tree in that hole
        map.getChildAt(2).performClick();
        TextView place = popRow(0);
        assertEquals(home.getString(R.string.activity_home_place_tree), place.getText().toString());
        place.performClick();
        // With the only friend planted, no one is left to plant, so the badge hides.
        waitFor(() -> !popup().isShowing() && badge.getVisibility() == View.GONE);
        // The same hole now holds the friend's tree, so clicking it opens the friend panel instead
        // of the popup.
        map.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_friend_tree).getVisibility());
        home.findViewById(R.id.text_other_watering).performClick();
        waitFor(() -> home.getString(R.string.watering_success).equals(lastToast()));
        assertEquals(FriendLifeTreeActivity.class.getName(), click(home, R.id.text_other_detail));
        assertEquals(FriendWishListActivity.class.getName(), click(home, R.id.img_other_wish));
        home.findViewById(R.id.text_other_put_away).performClick();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        map.getChildAt(2).performClick();
        // After putting the tree away, the hole is empty again and reopens the plant popup.
        assertTrue(popup().isShowing());
    }

    @Test
    public void homeOpensTheTabsWhoseBarEventsAndMineTabWork() throws Exception {
        UserInfoModel me = user();
        HomeActivity home = launch(HomeActivity.class);
        Intent tab = started(home, R.id.text_mine_info);
        assertEquals(3, tab.getIntExtra("key_type", 0));
        assertTrue(fullscreenForced(home));
        MainActivity main = follow(tab);
        // mine tab: the personal-center data and the five pages of the user's own
        waitFor(() -> me.getNick_name().contentEquals(((TextView) main.findViewById(R.id.text_name)).getText()));
        // A fresh user's wallet reads "0".
        assertEquals("0", ((TextView) main.findViewById(R.id.text_wallet)).getText().toString());
        int[] rows = {R.id.rl_wallet, R.id.rl_package, R.id.rl_invite, R.id.rl_message, R.id.rl_setting};
        Class<?>[] pages = {MyWalletActivity.class, MyPackageActivity.class, MyInviteActivity.class,
                MessageActivity.class, SettingActivity.class};
        // `rows` and `pages` are paired by index; each row must start its page.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(pages[i].getName(), click(main, rows[i]));
        }
        // the bottom bar switches tabs; the tree tab's avatar asks for the mine tab (TabSelectedEvent)
        main.findViewById(R.id.rl_habit).performClick();
        assertTabs(main, 0);
        // Lets the tab switch settle before the next click.
        idle();
        main.findViewById(R.id.rl_tree).performClick();
        assertTabs(main, 1);
        idle();
        treeTab(main).findViewById(R.id.img_avatar).performClick();
        assertTabs(main, 3);
        // home: CloseAllEvent gives home its full screen back
        assertEquals(HomeActivity.class.getName(), click(main, R.id.img_home));
        // Returning home clears the forced-not-fullscreen flag and sets full screen again.
        assertFalse(fullscreenForced(home));
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void messagesListSwipeDeleteAndUnreadDot() throws Exception {
        UserInfoModel me = user();
        ask(user(), me);
        ask(user(), me);
        // Saved again because each `user()` inside `ask` replaced the signed-in user with the
        // requester.
        UserPrefs.getInstance().saveUserInfo(me);
        MainActivity main = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("key_type", 3));
        View dot = main.findViewById(R.id.view_unread);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        MessageActivity messages = follow(started(main, R.id.rl_message));
        RecyclerView list = messages.findViewById(R.id.rv_message);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_read).getVisibility());
        // at most one row is swiped open
        SideBarView rowOne = first.findViewById(R.id.sl_parent);
        SideBarView rowTwo = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sl_parent);
        // Opening the second row must close the first, so only one row is open at a time.
        swipe(rowOne);
        assertEquals(SideBarView.State.Open, state(rowOne));
        swipe(rowTwo);
        assertEquals(SideBarView.State.Close, state(rowOne));
        assertEquals(SideBarView.State.Open, state(rowTwo));
        rowTwo.findViewById(R.id.text_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(messages.getString(R.string.activity_message_delete_success), lastToast());
        // the list was seen, so the mine tab's dot is gone when the tab shows again
        main.findViewById(R.id.rl_habit).performClick();
        idle();
        main.findViewById(R.id.rl_mine).performClick();
        // The dot clears only when the mine tab shows again, hence the switch to the habit tab and
        // back.
        waitFor(() -> dot.getVisibility() == View.GONE);
        // no messages: the empty text
        user();
        MessageActivity empty = launch(MessageActivity.class);
        waitFor(() -> empty.findViewById(R.id.text_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void messagesPageThatFailedLoadsOnTheNextPullUp() {
        UserInfoModel me = user();
        UserInfoModel ann = user();
        for (int i = 0; i < 31; i++) {
            await(ApiRequests.getData(TreeWaterParams.buildTreeWaterParams(ann.getUser_id(), me.getUser_id(), 3, "Hi " + i)));
        }
        // Saved again because the sender was created after the receiver and had become the
        // signed-in user.
        UserPrefs.getInstance().saveUserInfo(me);
        MessageActivity messages = launch(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_message);
        PullToRefreshBase<?> pull = messages.findViewById(R.id.pr_scrollView);
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        failedPullUpThenPullUp(messages, pull, "messageList");
        // 32 items follow the retried page.
        waitFor(() -> list.getAdapter().getItemCount() == 32);
        assertTrue(texts(messages).stream().anyMatch(t -> t.endsWith(": Hi 0")));
    }

    @Test
    public void shortcutsStartHomeWhichOpensWishOrFriends() throws Exception {
        // The two dynamic shortcuts are read before any user exists.
        List<ShortcutInfo> shortcuts = RuntimeEnvironment.getApplication()
                .getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(2, shortcuts.size());
        // A signed-in user is needed, or home would route to login instead of acting on the
        // shortcut.
        user();
        Intent wish = shortcut(shortcuts.get(0));
        HomeActivity home = launch(HomeActivity.class, wish);
        assertEquals(ReleaseCustomWishActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(home.isFinishing());
        // a running home (singleTask) gets the friend shortcut as a new intent
        ActivityController<HomeActivity> running = Robolectric.buildActivity(HomeActivity.class).setup();
        running.newIntent(shortcut(shortcuts.get(1)));
        assertEquals(MyFriendsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shortcutAndLogoutRoutingRules() throws Exception {
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("key_type", 5);
        UserInfoModel me = user();
        me.setHabit(false);
        UserPrefs.getInstance().saveUserInfo(me);
        assertRoutes(shortcut, ChoiceHabitActivity.class);
        me.setTree(false);
        UserPrefs.getInstance().saveUserInfo(me);
        assertRoutes(shortcut, ReceiveLifeTreeActivity.class);
        UserPrefs.getInstance().clearUserData();
        assertRoutes(shortcut, LoginActivity.class);
        // type 4 (logout from the settings) sends to login as well
        user();
        // A copy of the shortcut intent with type 4 (logout) routes to login even for a signed-in
        // user.
        assertRoutes(new Intent(shortcut).putExtra("key_type", 4), LoginActivity.class);
    }

    @Test
    public void homeRulesOwnTreePopPutAwayRowAndBackTwice() throws Exception {
        UserInfoModel bob = user();
        UserInfoModel me = user();
        befriend(me, bob);
        HomeActivity home = launch(HomeActivity.class);
        ViewGroup map = home.findViewById(R.id.rl_location);
        waitFor(() -> map.getChildCount() > 13);
        // the own tree shows the own panel; its friends button plants in the first free hole (2)
        map.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_mine_tree).getVisibility());
        home.findViewById(R.id.img_mine_friend).performClick();
        popRow(0).performClick();
        // Planting adds children, so the map grows beyond 15.
        waitFor(() -> !popup().isShowing() && map.getChildCount() > 15);
        map.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_friend_tree).getVisibility());
        // a planted tree's row puts it away
        idle();
        home.findViewById(R.id.img_other_friend).performClick();
        TextView putAway = popRow(0);
        assertEquals(home.getString(R.string.activity_home_put_away_tree), putAway.getText().toString());
        putAway.performClick();
        waitFor(() -> !popup().isShowing() && map.getChildCount() == 15);
        // back twice within 2 s exits
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit), lastToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // ------------------------------------------------------------------------------------------

    /** A new signed-in user with a life tree and the habit flag set, stored as the app's user. */
    private static UserInfoModel user() {
        // The same "1366" plus 7-digit `seq` phone scheme as elsewhere; `signIn` registers and
        // signs in the user.
        UserInfoModel u = signIn(String.format("1366%07d", ++seq), "abc123");
        List<LifeTreeModel> kinds = await(ApiRequests.requestPagedList(
                TreeListParams.buildTreeListParams(u.getUser_id(), 1), LifeTreeModel.class));
        // Picks the first tree kind, then sets both flags locally so home does not route to tree
        // receiving or habit choice.
        await(ApiRequests.getData(TreeSelectParams.buildTreeSelectParams(u.getUser_id(), kinds.get(0).getId())));
        u.setTree(true);
        u.setHabit(true);
        UserPrefs.getInstance().saveUserInfo(u);
        return u;
    }

    private static void ask(UserInfoModel from, UserInfoModel to) {
        // A friend request with type 1; it shows up as a message for the receiver.
        await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(from.getUser_id(), to.getUser_id(), 1)));
    }

    private static void befriend(UserInfoModel from, UserInfoModel to) {
        ask(from, to);
        // The reverse request after the first one makes the two users friends.
        await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(to.getUser_id(), from.getUser_id())));
    }

    private static void assertRoutes(Intent intent, Class<?> to) {
        // Home must start the expected screen and finish itself instead of showing the map.
        HomeActivity home = launch(HomeActivity.class, intent);
        assertEquals(to.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    private static Intent shortcut(ShortcutInfo info) {
        Intent intent = info.getIntent();
        // Both shortcuts carry type 5.
        assertEquals(5, intent.getIntExtra("key_type", 0));
        // The shortcut intent is resolved and given an explicit class so it can be launched. If
        // nothing resolves, `target` is null and this throws.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The place button of the row of FriendsTreePop's list, once it is loaded. */
    private static TextView popRow(int position) {
        RecyclerView list = popup().getContentView().findViewById(R.id.rv_friend_tree);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_place);
    }

    /** Clicks the view and returns the class of the screen started (home delays its starts 50 ms). */
    private static String click(Activity screen, int id) {
        // Delegates to `started` and returns only the component's class name.
        return started(screen, id).getComponent().getClassName();
    }

    private static Intent started(Activity screen, int id) {
        // The first idle runs pending work; the second lets home's 50 ms start delay pass within
        // the 100 ms advance before `nextStarted` reads the intent.
        idle();
        screen.findViewById(id).performClick();
        idle();
        return nextStarted();
    }

    private static void assertTabs(MainActivity main, int tab) {
        int[] views = {R.id.view_habit, R.id.view_tree, R.id.view_goods, R.id.view_mine};
        for (int i = 0; i < views.length; i++) {
            // Exactly one of the four tab indicators is visible: the one at index `tab`.
            assertEquals(i == tab ? View.VISIBLE : View.GONE, main.findViewById(views[i]).getVisibility());
        }
    }

    private static boolean fullscreenForced(Activity screen) {
        // True while the window carries `FLAG_FORCE_NOT_FULLSCREEN`.
        return (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0;
    }

    private static SideBarView.State state(SideBarView row) throws Exception {
        // `state` is private in `SideBarView`, so it is read by reflection; a renamed field makes
        // this throw.
        Field field = SideBarView.class.getDeclaredField("state");
        field.setAccessible(true);
        return (SideBarView.State) field.get(row);
    }

    /** Drags the row's content to the left, as a finger opening it. */
    private static void swipe(SideBarView row) {
        // All events share the down time `t`; the move times step forward by the distance moved.
        long t = SystemClock.uptimeMillis();
        int x = row.getWidth() - 10, y = row.getHeight() / 2;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Starts 10 px inside the right edge and moves left in five 20 px steps to 100 px. It
        // lifts at the same point 120 ms after the touch began.
        for (int dx = 20; dx <= 100; dx += 20) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 100, y, 0));
    }

    private static View treeTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyLifeTreeFragment) {
                return f.getView();
            }
        }
        // Fails the test if the tree tab fragment is not attached yet.
        throw new AssertionError("no tree tab");
    }

    /** The backend's record of the user (set-up and checks only). */
    private static Object backendUser(UserInfoModel u) {
        // Reads the server's private `state.users` map, keyed by user id; the result is null for
        // an unknown id.
        return ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "state"), "users")).get(u.getUser_id());
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms, running every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
