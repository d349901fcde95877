/*
 * Robolectric tests that drive the habit and PK screens against the test `server`. Each test first
 * builds its users through direct API calls (the `user`, `select`, `sign` and `setTarget` helpers)
 * and saves the last one to `UserPrefs` as the app's signed-in user. It then launches activities,
 * clicks views and uses `waitFor` to poll until asynchronous results reach the UI. The static
 * `seq` counter is shared by every test in the class and keeps phones and nick names unique. The
 * view helpers find rows only once the adapters have loaded and bound them.
 */
package com.belrovo.showki.habit;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrovo.showki.AppTestBase;
import com.belrovo.showki.R;
import com.belrovo.showki.model.HabitListModel;
import com.belrovo.showki.model.LifeTreeModel;
import com.belrovo.showki.model.PKRankModel;
import com.belrovo.showki.model.UserHabitModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.ChoiceHabitActivity;
import com.belrovo.showki.ui.activity.HabitDetailActivity;
import com.belrovo.showki.ui.activity.HomeActivity;
import com.belrovo.showki.ui.activity.LoginActivity;
import com.belrovo.showki.ui.activity.MainActivity;
import com.belrovo.showki.ui.activity.PKActivity;
import com.belrovo.showki.ui.activity.PKRankingActivity;
import com.belrovo.showki.ui.activity.PKRecordingActivity;
import com.belrovo.showki.ui.activity.SetHabitTargetActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.AddFriendParams;
import unnamed.CalendarView;
import unnamed.HabitListRequest;
import unnamed.HabitPkRequest;
import unnamed.HabitSelectRequest;
import unnamed.HabitSignRequest;
import unnamed.HabitTargetRequest;
import unnamed.LoginRequest;
import unnamed.OwnHabitRequest;
import unnamed.TreeListParams;
import unnamed.TreeSelectParams;
import unnamed.UserCommandParams;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Habits and PK (issue 6): pick, overview, sign, detail, target, PK with its ranking and records. */
public class HabitJobsTest extends AppTestBase {

    /**
     * Only ever incremented, never reset, so it keeps growing across tests even after
     * `server.reset()`. That keeps every generated phone and nick name distinct within the class.
     */
    private static int seq;

    /**
     * Covers first-time picking: the user owns no habits, and extra 1 on the login intent leads to
     * the choice screen rather than home.
     */
    @Test
    public void firstPickCommitsAndGoesHome() throws Exception {
        UserInfoModel me = user("Pia", 0);
        launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("key_intent_type", 1));
        // The choice screen is reached through the intent the login screen started, so this also
        // checks that login routes there.
        ChoiceHabitActivity pick = follow(nextStarted());
        RecyclerView list = grid(pick);
        assertEquals(View.GONE, pick.findViewById(R.id.img_close).getVisibility());
        // The title asks for 3 habits, the count the tree chosen in `user` requires.
        assertEquals(pick.getString(R.string.activity_choice_habit_title, 3), text(pick, R.id.text_title));
        // Two picks are fewer than the 3 required, so Next must show the error toast and keep the
        // screen open.
        row(list, 1).performClick();
        row(list, 2).performClick();
        pick.findViewById(R.id.btn_next).performClick();
        assertEquals(pick.getString(R.string.activity_choice_habit_error, 3), lastToast());
        row(list, 6).performClick();
        pick.findViewById(R.id.btn_next).performClick();
        // The commit is asynchronous, so the screen finishes only after the request returns. The
        // wait must come before reading `nextStarted`.
        waitFor(pick::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Checks both sides: the local flag in `UserPrefs` and the server's count of owned habits,
        // which is the 3 rows picked.
        assertTrue(UserPrefs.getInstance().getUserInfo().isHaveHabit());
        assertEquals(3, own(me).getUserSign().size());
    }

    @Test
    public void overviewAddsHabitsInAddModeOrClosesOnX() throws Exception {
        user("Abe", 1);
        MainActivity main = launch(MainActivity.class);
        RecyclerView habits = habits(main, 1);
        main.findViewById(R.id.text_add_habit).performClick();
        Intent add = nextStarted();
        assertEquals(5, add.getIntExtra("key_max_number", -1));
        ChoiceHabitActivity pick = follow(add);
        assertEquals(View.VISIBLE, pick.findViewById(R.id.img_close).getVisibility());
        assertEquals(pick.getString(R.string.activity_choice_habit_add), text(pick, R.id.text_title));
        row(grid(pick), 2).performClick();
        pick.findViewById(R.id.btn_next).performClick();
        waitFor(pick::isFinishing);
        // The overview refreshes asynchronously after the pick finishes, so it waits for the
        // second habit rather than asserting at once.
        waitFor(() -> habits.getAdapter().getItemCount() == 2);

        // The same add intent is launched a second time, so the close path starts from a fresh
        // choice screen.
        ChoiceHabitActivity closed = follow(add);
        closed.findViewById(R.id.img_close).performClick();
        waitFor(closed::isFinishing);
    }

    @Test
    public void overviewShowsStageStarsChartPkCountAndDescription() {
        UserInfoModel me = user("Ola", 2);
        sign(me, 0, 100);
        MainActivity main = launch(MainActivity.class);
        RecyclerView habits = habits(main, 2);
        List<String> shown = texts(main);
        assertTrue(shown.contains(main.getString(R.string.activity_my_habit_state, 1)));
        assertTrue(shown.contains("5.0"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pg_habit).getVisibility());
        assertEquals(R.drawable.ic_star_full, shadowOf(((android.widget.ImageView) main.findViewById(R.id.img_star_five))
                .getDrawable()).getCreatedFromResId());
        assertEquals("3", text(main, R.id.text_pk_number));
        // The first row has no target yet, so its button reads the set-target text.
        assertEquals(main.getString(R.string.activity_my_habit_item_target), target(habits, 0).getText().toString());
        // The percentage is the string resource filled with the signed 100, followed by a literal
        // "%".
        assertEquals(main.getString(R.string.activity_my_habit_item_today, 100) + "%",
                ((TextView) row(habits, 0).findViewById(R.id.text_today)).getText().toString());

        main.findViewById(R.id.img_question_mark).performClick();
        // `popup()` returns the most recent popup the shadow application recorded, here the help
        // popup the question mark opened.
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.img_close).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void targetIsSavedAndShowsInOverview() throws Exception {
        user("Tim", 1);
        MainActivity main = launch(MainActivity.class);
        RecyclerView habits = habits(main, 1);
        target(habits, 0).performClick();
        SetHabitTargetActivity screen = follow(nextStarted());
        // The stage bars and the fields must be laid out with equal widths. Both the first and
        // third entries are compared.
        assertEquals(screen.findViewById(R.id.view_state_one).getLayoutParams().width,
                screen.findViewById(R.id.view_state_three).getLayoutParams().width);
        assertEquals(screen.findViewById(R.id.edit_state_one).getLayoutParams().width,
                screen.findViewById(R.id.edit_state_three).getLayoutParams().width);
        // Strictly increasing values, so neither the increment check nor the maximum check fires.
        enter(screen, "5", "10", "15", "20");
        screen.findViewById(R.id.text_ok).performClick();
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.activity_habit_target_success), lastToast());
        waitFor(() -> main.getString(R.string.sign).equals(target(habits, 0).getText().toString()));
    }

    @Test
    public void signOffersShareAndMarksHabitSigned() {
        UserInfoModel me = user("Sid", 1);
        setTarget(me, 0);
        MainActivity main = launch(MainActivity.class);
        RecyclerView habits = habits(main, 1);
        target(habits, 0).performClick();
        PopupWindow signPop = popup();
        ((SeekBar) signPop.getContentView().findViewById(R.id.sb_progress)).setProgress(100);
        signPop.getContentView().findViewById(R.id.text_determine).performClick();
        // Passes only once a different popup (the share popup) has replaced the sign popup and the
        // sign popup is dismissed.
        waitFor(() -> popup() != signPop && !signPop.isShowing());
        View share = popup().getContentView();
        assertEquals(main.getString(R.string.sign_success_share_title, 1), text(share, R.id.text_title));
        // Cleared so that the wait below can only be met by the share this QQ click starts.
        ShareAction.last = null;
        share.findViewById(R.id.img_qq).performClick();
        waitFor(() -> ShareAction.last != null && ShareAction.last.platform == SHARE_MEDIA.QQ);
        // After signing, the row button shows the punch-card text; the wait covers the
        // asynchronous refresh.
        waitFor(() -> main.getString(R.string.activity_my_habit_item_punch_card).equals(target(habits, 0).getText().toString()));
    }

    @Test
    public void detailShowsSignedDaysAndSignsThere() throws Exception {
        UserInfoModel me = user("Dot", 1);
        setTarget(me, 0);
        sign(me, 0, 40);
        MainActivity main = launch(MainActivity.class);
        row(habits(main, 1), 0).performClick();
        HabitDetailActivity detail = follow(nextStarted());
        // The day of month from the device clock, as text: on the 7th this is "7". It must match a
        // selected calendar cell.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // `calendar` may return null before the calendar view is added; `selected(null, …)` is
        // then false, so the wait keeps polling.
        waitFor(() -> selected(calendar(detail), today));
        assertTrue(texts(detail).contains(detail.getString(R.string.activity_habit_detail_day, 1)));
        assertEquals(detail.getString(R.string.sign), text(detail, R.id.text_sign));

        detail.findViewById(R.id.text_sign).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        PopupWindow signPop = popup();
        ((SeekBar) signPop.getContentView().findViewById(R.id.sb_progress)).setProgress(100);
        signPop.getContentView().findViewById(R.id.text_determine).performClick();
        waitFor(() -> popup() != signPop && detail.getString(R.string.sign_success).equals(text(detail, R.id.text_sign)));
        assertEquals(detail.getString(R.string.sign_success_share_title, 1), text(popup().getContentView(), R.id.text_title));
    }

    @Test
    public void pkWinsAddsFriendAndShowsInRankingAndRecords() throws Exception {
        UserInfoModel loser = user("Lou", 1);
        UserInfoModel rival = user("Ria", 1);
        sign(rival, 0, 100);
        // A direct PK from the rival to the loser, so the rival has PK history and a ranking entry
        // before the UI starts.
        await(ApiRequests.requestData(HabitPkRequest.buildParams(rival.getUser_id(), loser.getUser_id()), Object.class));
        // Created last, so this user is the app's signed-in user; `user` saves each new user to
        // `UserPrefs`.
        UserInfoModel me = user("Max", 2);
        sign(me, 0, 100);
        sign(me, 1, 100);
        String lou = loser.getNick_name(), ria = rival.getNick_name();
        MainActivity main = launch(MainActivity.class);
        habits(main, 2);
        main.findViewById(R.id.ll_pk).performClick();
        PKActivity pk = follow(nextStarted());
        RecyclerView users = pk.findViewById(R.id.rv_pk);
        // Rows are found by nick name. Each name carries a `seq` suffix, so the lookup cannot
        // match another test's user.
        waitFor(() -> named(users, lou) != null);
        TextView button = named(users, lou).findViewById(R.id.text_friend);
        assertEquals(pk.getString(R.string.activity_pk), button.getText().toString());
        button.performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("+10 " + pk.getString(R.string.wish_value), text(popup().getContentView(), R.id.text_result));
        // The overview behind the PK screen is still alive; its PK count drops from the 3 seen at
        // launch to 2 after one PK.
        waitFor(() -> "2".equals(text(main, R.id.text_pk_number)));
        popup().getContentView().findViewById(R.id.img_close).performClick();
        // The row is looked up again because the adapter may rebind it after the PK; the old
        // `button` reference could be stale.
        TextView add = named(users, lou).findViewById(R.id.text_friend);
        assertEquals(pk.getString(R.string.activity_pk_add_friend), add.getText().toString());
        add.performClick();
        waitFor(() -> pk.getString(R.string.activity_pk_is_friend).equals(
                ((TextView) named(users, lou).findViewById(R.id.text_friend)).getText().toString()));
        assertEquals(pk.getString(R.string.add_friend_success), lastToast());

        pk.findViewById(R.id.img_rank).performClick();
        PKRankingActivity rank = follow(nextStarted());
        RecyclerView ranks = rank.findViewById(R.id.rv_pk_rank);
        waitFor(() -> named(ranks, ria) != null);
        // The user's own ranking row hides its friend button.
        assertEquals(View.INVISIBLE, named(ranks, me.getNick_name()).findViewById(R.id.text_friend).getVisibility());
        named(ranks, ria).findViewById(R.id.text_friend).performClick();
        waitFor(() -> rank.getString(R.string.activity_pk_rank_item_is_friend).equals(
                ((TextView) named(ranks, ria).findViewById(R.id.text_friend)).getText().toString()));

        // The PK screen is still running behind the ranking screen, so its record button can be
        // clicked directly.
        pk.findViewById(R.id.img_recording).performClick();
        PKRecordingActivity records = follow(nextStarted());
        RecyclerView logs = records.findViewById(R.id.rv_pk_rank);
        waitFor(() -> logs.getAdapter().getItemCount() == 2);
        assertEquals("+10 " + pk.getString(R.string.wish_value), text(named(logs, lou), R.id.text_wish_value));
    }

    @Test
    public void pickLimitsTargetChecksAndLowerSignsAreRefused() throws Exception {
        UserInfoModel me = user("Rex", 0);
        ChoiceHabitActivity first = launch(ChoiceHabitActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChoiceHabitActivity.class).putExtra("key_user_info", me));
        RecyclerView list = grid(first);
        // Seven picks against a limit of 6: the seventh, position 8, is refused with the size
        // toast and stays unchecked.
        for (int p : new int[]{1, 2, 3, 4, 6, 7, 8}) {
            row(list, p).performClick();
        }
        assertEquals(first.getString(R.string.activity_my_habit_size_max, 6), lastToast());
        assertFalse(checked(list, 8));
        // Unchecking one row frees a slot, so position 8 can now be checked.
        row(list, 1).performClick();
        row(list, 8).performClick();
        assertFalse(checked(list, 1));
        assertTrue(checked(list, 8));
        ChoiceHabitActivity add = launch(ChoiceHabitActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChoiceHabitActivity.class).putExtra("key_user_info", me).putExtra("key_max_number", 2));
        RecyclerView slots = grid(add);
        // With `key_max_number` 2, the third pick is refused, so position 3 stays unchecked.
        for (int p : new int[]{1, 2, 3}) {
            row(slots, p).performClick();
        }
        assertFalse(checked(slots, 3));

        // Gives the user 6 habits on the server directly; the overview then shows 6 rows and add
        // must start nothing.
        select(me, 6);
        MainActivity main = launch(MainActivity.class);
        habits(main, 6);
        main.findViewById(R.id.text_add_habit).performClick();
        assertEquals(main.getString(R.string.activity_my_habit_size_max, 6), lastToast());
        assertNull(nextStarted());

        target(habits(main, 6), 0).performClick();
        SetHabitTargetActivity screen = follow(nextStarted());
        screen.findViewById(R.id.text_ok).performClick();
        assertEquals(screen.getString(R.string.activity_habit_target_error), lastToast());
        // 3 after 5 breaks the increasing order. The screen shows the increment toast and resets
        // the second field to "0".
        enter(screen, "5", "3", "8", "10");
        assertEquals(screen.getString(R.string.activity_habit_target_increment), lastToast());
        assertEquals("0", text(screen, R.id.edit_state_two));
        // Increasing, but the 1000 in the last stage exceeds the allowed maximum. OK shows that
        // toast and the screen stays open.
        enter(screen, "5", "10", "15", "1000");
        screen.findViewById(R.id.text_ok).performClick();
        assertEquals(screen.getString(R.string.activity_habit_target_max_number), lastToast());
        assertFalse(screen.isFinishing());

        setTarget(me, 0);
        // A 50% sign is stored first, so the 30% chosen below is lower and must be refused.
        sign(me, 0, 50);
        MainActivity again = launch(MainActivity.class);
        target(habits(again, 6), 0).performClick();
        PopupWindow signPop = popup();
        ((SeekBar) signPop.getContentView().findViewById(R.id.sb_progress)).setProgress(30);
        signPop.getContentView().findViewById(R.id.text_determine).performClick();
        // A wait met at once, used only to give the screen a turn before checking that nothing
        // changed.
        waitFor(() -> true);
        assertTrue(signPop.isShowing());
        // The server value is still the earlier 50, proving the 30% sign was never sent or was
        // rejected.
        assertEquals(50, own(me).getUserSign().get(0).getSign_today());
    }

    @Test
    public void rankingPagesUntilAShortPageEndsIt() {
        UserInfoModel me = user("Pam", 0);
        // 31 extra users make sure the ranking needs more than one page of 30.
        for (int i = 0; i < 31; i++) {
            server.createUser(null, null, "Extra" + i);
        }
        int total = 0;
        // Reads pages until one comes back shorter than 30. With 45 entries: 30, then 15, stop, so
        // total is 45. If the total is a multiple of 30, the last page read is empty, which also
        // ends the loop.
        for (int page = 1; ; page++) {
            int got = await(ApiRequests.requestPagedList(UserCommandParams.buildPagedCommandParams("habitPkRank",
                    me.getUser_id(), page), PKRankModel.class)).size();
            total += got;
            if (got < 30) {
                break;
            }
        }
        PKRankingActivity rank = launch(PKRankingActivity.class);
        RecyclerView ranks = rank.findViewById(R.id.rv_pk_rank);
        PullToRefreshBase<?> pull = rank.findViewById(R.id.pr_scrollView);
        waitFor(() -> ranks.getAdapter().getItemCount() == 30);
        // Each pull-up must add items; the loop ends at one more item than the API total.
        while (ranks.getAdapter().getItemCount() < total + 1) {
            int before = ranks.getAdapter().getItemCount();
            pullUp(pull);
            waitFor(() -> ranks.getAdapter().getItemCount() > before);
        }
        // One more pull after the end must not load anything, so the count stays at total + 1.
        pullUp(pull);
        waitFor(() -> true);
        assertEquals(total + 1, ranks.getAdapter().getItemCount());
    }

    @Test
    public void pkEmptyTextGoesWhenARefreshBringsRivals() {
        server.reset();
        user("Eli", 1);
        PKActivity pk = launch(PKActivity.class);
        waitFor(() -> pk.findViewById(R.id.text_empty).getVisibility() == View.VISIBLE);
        user("Rae", 1);
        ((PullToRefreshBase<?>) pk.findViewById(R.id.pr_scrollView)).setRefreshing();
        RecyclerView users = pk.findViewById(R.id.rv_pk);
        waitFor(() -> users.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, pk.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void rankingRetriesAFailedPageAndFriendRowsOfferNoAdd() {
        server.reset();
        // After the reset: two named users plus 30 more make 32 ranked users, so the first page of
        // 30 leaves 2 for a second page.
        UserInfoModel gus = user("Gus", 1);
        UserInfoModel me = user("Ned", 0);
        for (int i = 0; i < 30; i++) {
            server.createUser(null, null, "More" + i);
        }
        PKRankingActivity rank = launch(PKRankingActivity.class);
        RecyclerView ranks = rank.findViewById(R.id.rv_pk_rank);
        PullToRefreshBase<?> pull = rank.findViewById(R.id.pr_scrollView);
        waitFor(() -> ranks.getAdapter().getItemCount() == 30);
        // The next-page request fails once, then a pull-up retries it. The page must still arrive,
        // giving 32 entries plus one.
        failedPullUpThenPullUp(rank, pull, "habitPkRank");
        waitFor(() -> ranks.getAdapter().getItemCount() > 30);
        assertEquals(32 + 1, ranks.getAdapter().getItemCount());

        // Friend requests in both directions with the extra 3 make the users friends. The refresh
        // must then show the is-friend text on that row.
        await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(gus.getUser_id(), me.getUser_id(), 3)));
        await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(me.getUser_id(), gus.getUser_id(), 3)));
        pull.setRefreshing();
        waitFor(() -> named(ranks, gus.getNick_name()) != null && rank.getString(R.string.activity_pk_rank_item_is_friend)
                .equals(text(named(ranks, gus.getNick_name()), R.id.text_friend)));
        named(ranks, gus.getNick_name()).findViewById(R.id.text_friend).performClick();
        // An already-friend row must not start an add-friend request; no loading dialog is the
        // evidence.
        assertNull(ShadowDialog.getLatestDialog()); // no add-friend request (with its loading dialog) starts
    }

    // ---------------------------------------------------------------- helpers

    /** A new signed-in user with the nick name, the tree that asks for 3 habits and the first habits. */
    private static UserInfoModel user(String nick, int habits) {
        // The phone is "1366" followed by `seq` zero-padded to 7 digits; `seq` 12 gives
        // "13660000012". Each call therefore registers a new account.
        String phone = String.format("1366%07d", ++seq);
        String id = server.createUser(phone, "abc123", nick + seq);
        // Fetches page 1 of the tree kinds; the fifth entry is the tree chosen, and the tests rely
        // on the 3 habits it asks for.
        List<LifeTreeModel> trees = await(ApiRequests.requestPagedList(TreeListParams.buildTreeListParams(id, 1), LifeTreeModel.class));
        await(ApiRequests.getData(TreeSelectParams.buildTreeSelectParams(id, trees.get(4).getId())));
        // Logs in to get the model the app itself stores, after the tree choice so the login
        // reflects it.
        UserInfoModel u = await(ApiRequests.requestData(LoginRequest.buildParams(phone, "abc123"), UserInfoModel.class));
        select(u, habits);
        // The most recently created user becomes the app's user, so call order in a test decides
        // who is signed in.
        UserPrefs.getInstance().saveUserInfo(u);
        return u;
    }

    /**
     * Reads the full habit list, flattens its groups in order, and selects the first `count` ids
     * as one comma-joined request. A count of 0 sends nothing. A count above the number of habits
     * makes `subList` throw.
     */
    private static void select(UserInfoModel u, int count) {
        List<String> ids = new ArrayList<>();
        HabitListModel all = await(ApiRequests.requestData(HabitListRequest.buildParams(u.getUser_id(), 0, 1, null), HabitListModel.class));
        for (HabitListModel.ListBean group : all.getList()) {
            for (HabitListModel.ListBean.HabitBean habit : group.getHabit()) {
                ids.add(habit.getId());
            }
        }
        if (count > 0) {
            await(ApiRequests.getData(HabitSelectRequest.buildParams(u.getUser_id(),
                    String.join(",", ids.subList(0, count)), null)));
        }
    }

    /**
     * The order of `getUserSign()` is what the `index` arguments of `sign` and `setTarget` refer
     * to.
     */
    private static UserHabitModel own(UserInfoModel u) {
        return await(ApiRequests.requestData(OwnHabitRequest.buildParams(u.getUser_id(), null), UserHabitModel.class));
    }

    /**
     * Looks up the habit id at that index, then signs it with the given percent directly on the
     * server.
     */
    private static void sign(UserInfoModel u, int index, int percent) {
        String habit = own(u).getUserSign().get(index).getHabit_id();
        await(ApiRequests.getData(HabitSignRequest.buildParams(u.getUser_id(), habit, null, percent)));
    }

    private static void setTarget(UserInfoModel u, int index) {
        String habit = own(u).getUserSign().get(index).getHabit_id();
        // The same increasing 5, 10, 15, 20 targets the UI test enters, so the habit counts as
        // having a target.
        await(ApiRequests.getData(HabitTargetRequest.buildParams(u.getUser_id(), habit, new String[]{"5", "10", "15", "20"}, null)));
    }

    /** Types the four stage targets as the user would (touch, type, keyboard closes). */
    private static void enter(SetHabitTargetActivity screen, String... values) throws InterruptedException {
        // The four fields in stage order; `values` must hold at least four entries.
        int[] ids = {R.id.edit_state_one, R.id.edit_state_two, R.id.edit_state_three, R.id.edit_state_four};
        for (int i = 0; i < 4; i++) {
            EditText edit = screen.findViewById(ids[i]);
            // A touch precedes each text change, as a user would focus the field first.
            edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            edit.setText(values[i]);
        }
        // A real 600 ms sleep followed by a relayout, after which the screen has validated the
        // input.
        Thread.sleep(600);
        screen.getWindow().getDecorView().requestLayout();
        // Ends when either the fourth stage label shows the typed value (accepted) or the second
        // label reads "0" (the increment rule refused the input).
        waitFor(() -> values[3].equals(text(screen, R.id.text_state_four)) || "0".equals(text(screen, R.id.text_state_two)));
    }

    private static RecyclerView grid(ChoiceHabitActivity pick) {
        RecyclerView list = ((PullToRefreshRecyclerView) pick.findViewById(R.id.pr_habit)).getRefreshableView();
        // Waits for more than 8 items because the tests click positions up to 8.
        waitFor(() -> list.getAdapter().getItemCount() > 8);
        return list;
    }

    private static RecyclerView habits(MainActivity main, int count) {
        RecyclerView list = main.findViewById(R.id.rv_habit);
        // Checks the adapter for null first, since the list may not have one before its data
        // arrives. The count must match exactly.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private static boolean checked(RecyclerView list, int position) {
        return ((CheckBox) row(list, position).findViewById(R.id.cb_habit)).isChecked();
    }

    private static TextView target(RecyclerView habits, int position) {
        return row(habits, position).findViewById(R.id.text_target);
    }

    private static CalendarView calendar(HabitDetailActivity detail) {
        // The calendar, once added, is the last child of the parent layout; until then this
        // returns null.
        LinearLayout parent = detail.findViewById(R.id.ll_parent);
        View last = parent.getChildAt(parent.getChildCount() - 1);
        return last instanceof CalendarView ? (CalendarView) last : null;
    }

    /**
     * Depth-first search for a selected `TextView` whose text equals the day. Any other view, or
     * null, gives false.
     */
    private static boolean selected(View view, String day) {
        if (view instanceof TextView) {
            return view.isSelected() && day.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (selected(((ViewGroup) view).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row of the list showing that user name, or null. */
    private static View named(RecyclerView list, String name) {
        // Only rows with a bound view holder can match. Rows not laid out give a null holder and
        // are skipped, so the list must have shown them.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView user = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.text_user_name);
            if (user != null && name.equals(user.getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Object in, int id) {
        // Accepts a `View` or an `Activity`; any other object fails the cast. The found view must
        // be a `TextView`.
        View view = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
