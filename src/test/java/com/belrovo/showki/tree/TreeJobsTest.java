/*
 * Robolectric tests that drive the life tree, friend tree, dynamics, value, butterfly and package
 * screens against the `server` object from AppTestBase. State is seeded either through the app's
 * own ApiRequests calls (user, befriend, act, sunshine, savedButterfly) or by writing fields of
 * the server's "state" object through reflection (grant and some tests). Each test launches a
 * screen and then polls with waitFor until the asynchronous loads show the expected rows or texts.
 * started() pulls queued start intents to find the one for a class, and follow turns that intent
 * into a running activity. The paging tests rely on pages of thirty rows: seeding 31 items gives a
 * full first page plus a one-item second page, and failNext makes one page request fail so the
 * test can check that the page is retried.
 */
package com.belrovo.showki.tree;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrovo.showki.AppTestBase;
import com.belrovo.showki.R;
import com.belrovo.showki.TreeImages;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.model.HabitListModel;
import com.belrovo.showki.model.LifeTreeModel;
import com.belrovo.showki.model.PetModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.ButterflyActivity;
import com.belrovo.showki.ui.activity.ChoiceHabitActivity;
import com.belrovo.showki.ui.activity.DynamicActivity;
import com.belrovo.showki.ui.activity.FriendLifeTreeActivity;
import com.belrovo.showki.ui.activity.GiveFriendsActivity;
import com.belrovo.showki.ui.activity.HomeActivity;
import com.belrovo.showki.ui.activity.LoginActivity;
import com.belrovo.showki.ui.activity.MainActivity;
import com.belrovo.showki.ui.activity.MinePackageActivity;
import com.belrovo.showki.ui.activity.MyLifeValueActivity;
import com.belrovo.showki.ui.activity.MyPackageActivity;
import com.belrovo.showki.ui.activity.MySunshineValueActivity;
import com.belrovo.showki.ui.activity.MyWishValueActivity;
import com.belrovo.showki.ui.activity.PetRankActivity;
import com.belrovo.showki.ui.activity.ReceiveLifeTreeActivity;
import com.belrovo.showki.ui.activity.SelectButterflyActivity;
import com.belrovo.showki.ui.widget.CheckImageView;
import com.belrovo.showki.ui.fragment.DynamicFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import unnamed.AddFriendParams;
import unnamed.FeedPetParams;
import unnamed.GiveShineRequest;
import unnamed.HabitListRequest;
import unnamed.HabitSelectRequest;
import unnamed.HabitSignRequest;
import unnamed.PetListParams;
import unnamed.PetUpgradeParams;
import unnamed.SavePetParams;
import unnamed.TreeListParams;
import unnamed.TreeSelectParams;
import unnamed.TreeWaterParams;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Life tree, friends' trees, dynamics, values and butterflies (issue 7). */
public class TreeJobsTest extends AppTestBase {

    /**
     * Counter shared by every test in the JVM and only ever incremented, so each user() call signs
     * in with a phone number that no earlier call used.
     */
    private static int seq;

    @Test
    public void userWithoutTreePicksOneAfterLogin() throws Exception {
        // -1 leaves this user without a tree, so after login the app must send them to the tree
        // picker.
        user(-1);
        launch(LoginActivity.class, intent(LoginActivity.class).putExtra("key_intent_type", 2));
        // The login screen is expected to start ReceiveLifeTreeActivity for a user without a tree;
        // follow runs that intent so the picker's list can be inspected.
        ReceiveLifeTreeActivity screen = follow(started(ReceiveLifeTreeActivity.class));
        RecyclerView list = ((PullToRefreshBase<RecyclerView>) screen.findViewById(R.id.pr_life_tree)).getRefreshableView();
        // The server's tree catalog fills the picker's first page with six rows.
        waitFor(() -> count(list) == 6);
        // With no row picked, pressing next must only show a toast and must not leave the screen.
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals("Pick a tree first", lastToast());
        row(list, 1).performClick();
        click(screen, R.id.btn_next);
        // The screen finishes only after the select request succeeds. The stored user info must
        // then carry the tree flag, and the habit chooser must be the next screen started.
        waitFor(() -> screen.isFinishing());
        assertTrue(UserPrefs.getInstance().getUserInfo().isHaveTree());
        started(ChoiceHabitActivity.class);
    }

    @Test
    public void ownTreeShowsValuesAndIsWateredAndUpgraded() throws Exception {
        // Index 2 picks the third tree kind. TreeImages.pictures[2][0] is that kind's first
        // picture, and [2][1] is the picture after one upgrade.
        UserInfoModel me = user(2);
        // Gives this user the 10 sunshine that the upgrade later spends.
        sunshine(me);
        HomeActivity home = launch(HomeActivity.class);
        // The home map must already show the tree before the tree tab is opened.
        waitFor(() -> mapShows(home, TreeImages.pictures[2][0]));
        // key_type 1 opens the tab that these tests treat as the tree tab.
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("key_type", 1));
        waitFor(() -> text(main, R.id.text_life_value).equals("Life value 0"));
        assertEquals("Sunshine value 10", text(main, R.id.text_sunshine_value));
        assertEquals(TreeImages.pictures[2][0], image(main, R.id.img_tree));
        click(main, R.id.img_watering);
        // Watering one's own tree adds 5 life value: 0 becomes 5.
        waitFor(() -> text(main, R.id.text_life_value).equals("Life value 5"));
        assertEquals("Watered", lastToast());
        click(main, R.id.img_tree);
        // Tapping the tree opens a popup with the days left and an upgrade entry.
        View pop = popup();
        assertEquals("Days left: 0", ((TextView) pop.findViewById(R.id.text_duration)).getText().toString());
        pop.findViewById(R.id.text_upgrade).performClick();
        // The upgrade moves the tree from pictures[2][0] to pictures[2][1] and spends all 10
        // sunshine, so the sunshine text goes from 10 to 0.
        waitFor(() -> image(main, R.id.img_tree) == TreeImages.pictures[2][1]);
        assertEquals("Tree upgraded", lastToast());
        assertEquals("Sunshine value 0", text(main, R.id.text_sunshine_value));
        // The home map must swap pictures as well, showing the new stage and no longer the old
        // one.
        waitFor(() -> mapShows(home, TreeImages.pictures[2][1]) && !mapShows(home, TreeImages.pictures[2][0]));
    }

    @Test
    public void treeTabShowsBoardRankAndDynamicsWhoseFooterOpensFullList() throws Exception {
        UserInfoModel ann = user(0);
        UserInfoModel me = user(1);
        // Friendship is needed for ann's comment to reach my board and for ann to appear in the
        // rank.
        befriend(me, ann);
        // Type 3 is a comment, so it lands on my message board. The two acts that follow are my
        // own watering and fertilizing.
        act(ann, me, 3, "Hello tree");
        act(me, me, 1, null);
        act(me, me, 2, null);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("key_type", 1));
        RecyclerView board = (RecyclerView) main.findViewById(R.id.rv_message_board);
        RecyclerView rank = (RecyclerView) main.findViewById(R.id.rv_petRank);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_dynamic);
        // One board message (ann's comment), two rank rows (ann and me), and four rows on the
        // own-dynamics tab: three acts plus the footer row that is tapped later.
        waitFor(() -> count(board) == 1 && count(rank) == 2 && pager.getAdapter() != null
                && count(dynamics(pager, 0)) == 4);
        assertTrue(texts(main).contains("Hello tree"));
        // Tapping a board message marks it read, and it leaves the board.
        row(board, 0).performClick();
        waitFor(() -> count(board) == 0);
        click(main, R.id.img_tree);
        // The same tree popup as in the watering test, but this user got no sunshine(), and here
        // the upgrade entry must be hidden.
        assertEquals(View.GONE, popup().findViewById(R.id.text_upgrade).getVisibility());
        // the second tab: what friends did lately
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_dynamic)).getChildAt(0)).getChildAt(1).performClick();
        // The tab strip is the tab layout's first child, and its second child is the friends' tab,
        // so the pager must move to page 1.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> count(dynamics(pager, 1)) == 1);
        // The friends' tab holds only ann's comment, so its single row must carry ann's nick name.
        assertEquals(ann.getNick_name(), ((TextView) row(dynamics(pager, 1), 0).findViewById(R.id.text_user_name)).getText().toString());
        // Row 3 is the footer after the three own dynamics, and tapping it opens the full dynamics
        // list.
        row(dynamics(pager, 0), 3).performClick();
        DynamicActivity all = follow(started(DynamicActivity.class));
        // The full list shows the same three records plus a "No more" row, because the single page
        // is shorter than thirty.
        waitFor(() -> count((RecyclerView) all.findViewById(R.id.rv_dynamic)) == 4);
        assertTrue(texts(all).contains("Comment: Hello tree"));
        assertTrue(texts(all).contains("No more"));
    }

    @Test
    public void friendTreeIsWateredFertilizedGivenSunshineAndCommented() throws Exception {
        UserInfoModel ann = user(3);
        UserInfoModel me = user(0);
        befriend(me, ann);
        // The 10 sunshine lets this user give one unit to ann's tree further down.
        sunshine(me);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("key_type", 1));
        waitFor(() -> text(main, R.id.text_sunshine_value).equals("Sunshine value 10"));
        FriendLifeTreeActivity tree = launch(FriendLifeTreeActivity.class,
                intent(FriendLifeTreeActivity.class).putExtra("key_friend_info", friend(ann)));
        // A friend's tree starts at life value 0 and shows the first picture of kind 3.
        waitFor(() -> text(tree, R.id.text_life_value).equals("Life value 0"));
        assertEquals(TreeImages.pictures[3][0], image(tree, R.id.img_tree));
        click(tree, R.id.img_watering);
        // Watering a friend's tree adds 5 (0 to 5), and fertilizing adds 10 (5 to 15).
        waitFor(() -> text(tree, R.id.text_life_value).equals("Life value 5"));
        click(tree, R.id.img_apply_fertilizer);
        waitFor(() -> text(tree, R.id.text_life_value).equals("Life value 15"));
        click(tree, R.id.img_sunshine);
        popup().findViewById(R.id.text_give_shine).performClick();
        // Giving sunshine moves one unit: ann's tree shows 1 while my tree tab drops from 10 to 9,
        // so both screens must reload after the gift.
        waitFor(() -> text(tree, R.id.text_sunshine_value).equals("Sunshine value 1"));
        assertEquals("Sunshine given", lastToast());
        waitFor(() -> text(main, R.id.text_sunshine_value).equals("Sunshine value 9"));
        click(tree, R.id.img_leave_word);
        View words = popup();
        ((EditText) words.findViewById(R.id.edit_send)).setText("Nice tree");
        words.findViewById(R.id.img_send).performClick();
        // The comment sent from the popup must appear in the tree's dynamics.
        waitFor(() -> texts(tree).contains("Comment: Nice tree"));
        // Subtracting the footer row leaves four dynamics, one for each act here: water,
        // fertilize, sunshine and comment.
        assertEquals(4, count((RecyclerView) tree.findViewById(R.id.rv_dynamic)) - 1);
    }

    @Test
    public void valuePagesShowTotalsAndRecords() throws Exception {
        UserInfoModel ann = user(0);
        UserInfoModel me = user(1);
        befriend(me, ann);
        // Three acts, each touching one value page: my own watering and ann's fertilizing on my
        // tree count toward life value, and my watering of ann's tree counts toward wish value.
        act(me, me, 1, null);
        act(ann, me, 2, null);
        act(me, ann, 1, null);
        sunshine(me);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("key_type", 1));
        MyLifeValueActivity life = open(main, R.id.rl_life_value, MyLifeValueActivity.class);
        // Life value 15 = 5 from my own watering + 10 from ann's fertilizing, and both records
        // must be listed.
        waitFor(() -> text(life, R.id.text_number).equals("Life value 15"));
        assertTrue(texts(life).contains(ann.getNick_name() + " fertilized your tree"));
        assertTrue(texts(life).contains("Watering"));
        // Fewer than thirty records means there is no next page, so only pull-from-start stays
        // enabled.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, mode(life, R.id.pr_life_value));
        MySunshineValueActivity shine = open(main, R.id.rl_sunshine_value, MySunshineValueActivity.class);
        // The sunshine page reports the 10 earned by sunshine(), together with the habit score of
        // 100 that earned it.
        waitFor(() -> text(shine, R.id.text_number).equals("Sunshine 10"));
        assertTrue(texts(shine).contains("Habit score 100"));
        MyWishValueActivity wish = open(main, R.id.rl_wish_value, MyWishValueActivity.class);
        // Watering a friend's tree earns 1 wish value, recorded with the friend's name.
        waitFor(() -> text(wish, R.id.text_number).equals("Wish value 1"));
        assertTrue(texts(wish).contains("Watered " + ann.getNick_name() + "'s tree"));
    }

    @Test
    public void butterflyStagesOfferFeedUpgradeSaveAndWish() throws Exception {
        UserInfoModel me = user(0);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("key_type", 1));
        ButterflyActivity pet = open(main, R.id.text_actionbar_right_title, ButterflyActivity.class);
        // A fresh user's butterfly starts as an egg, and saving is not offered yet.
        waitFor(() -> text(pet, R.id.text_state).equals("My butterfly: egg"));
        assertEquals(View.GONE, pet.findViewById(R.id.text_save).getVisibility());
        click(pet, R.id.text_feed);
        // Feeding costs 30 life value, and this user has none yet, so only a toast appears.
        waitFor(() -> "Not enough life value: 30 needed".equals(lastToast()));
        grant(me, 400, 200);
        click(pet, R.id.text_feed);
        // After grant(400, 200), the feed spends 30 (400 to 370). The button turns into Upgrade,
        // and the value shown is the remaining life value.
        waitFor(() -> text(pet, R.id.text_feed).equals("Upgrade") && text(pet, R.id.text_value).equals("370"));
        waitFor(() -> text(main, R.id.text_life_value).equals("Life value 370"));
        // The maximum shown for this stage is 50.
        assertEquals("/50", text(pet, R.id.text_max_value));
        click(pet, R.id.text_feed);
        waitFor(() -> text(pet, R.id.text_state).equals("My butterfly: caterpillar"));
        click(pet, R.id.text_feed);
        waitFor(() -> text(pet, R.id.text_state).equals("My butterfly: chrysalis"));
        // From the chrysalis on, saving is offered, and the value shown switches to the wish
        // value, 200.
        assertEquals(View.VISIBLE, pet.findViewById(R.id.text_save).getVisibility());
        assertEquals("200", text(pet, R.id.text_value));
        click(pet, R.id.text_feed);
        waitFor(() -> text(pet, R.id.text_feed).equals("Make a wish"));
        // The upgrade past the chrysalis spends 100 wish value (200 to 100), and the button turns
        // into Make a wish.
        waitFor(() -> text(main, R.id.text_wish_value).equals("Wish value 100"));
        click(pet, R.id.text_feed);
        // Make a wish starts MainActivity on tab 2.
        assertEquals(2, started(MainActivity.class).getIntExtra("key_type", 0));
        click(pet, R.id.text_save);
        waitFor(() -> text(pet, R.id.text_feed).equals("Feed"));
        // Saving resets the screen to feeding a new egg and counts one saved butterfly in the
        // fourth-stage counter.
        assertEquals("1", text(pet, R.id.text_state_four_number));
        MyWishValueActivity wish = open(main, R.id.rl_wish_value, MyWishValueActivity.class);
        waitFor(() -> text(wish, R.id.text_number).equals("Wish value 100"));
        // The wish page must show the 100 left without any "PK with" records.
        assertTrue(texts(wish).stream().noneMatch(t -> t.startsWith("PK with")));
    }

    @Test
    public void butterflyIsGivenToFriendFromTheirButterflyScreen() throws Exception {
        UserInfoModel ann = user(0);
        UserInfoModel me = user(1);
        befriend(me, ann);
        // Gives me one pet in the package, so my butterfly can be handed to ann.
        savedButterfly(me);
        // the tree tab's rank: an own row (first, one pet) opens nothing, a friend's opens their tree
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("key_type", 1));
        RecyclerView rank = (RecyclerView) main.findViewById(R.id.rv_petRank);
        // Two rank rows: mine first, then ann's.
        waitFor(() -> count(rank) == 2);
        row(rank, 0).performClick();
        row(rank, 1).performClick();
        // Row 0 starts nothing, so the FriendLifeTreeActivity intent found here can only come from
        // ann's row.
        Intent toTree = started(FriendLifeTreeActivity.class);
        assertEquals(ann.getUser_id(), ((FriendInfoModel) toTree.getSerializableExtra("key_friend_info")).getUser_id());
        FriendLifeTreeActivity tree = follow(toTree);
        ButterflyActivity theirs = open(tree, R.id.text_actionbar_right_title, ButterflyActivity.class);
        // On a friend's butterfly screen, the main button offers giving instead of feeding.
        waitFor(() -> text(theirs, R.id.text_state).equals("Friend's butterfly"));
        assertEquals("Give a butterfly", text(theirs, R.id.text_feed));
        click(theirs, R.id.text_feed);
        SelectButterflyActivity select = follow(started(SelectButterflyActivity.class));
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.rv_butterfly);
        // Giving opens the picker of my own butterflies, which settles at two rows.
        waitFor(() -> count(grid) == 2);
        select.findViewById(R.id.text_give).performClick();
        // Give with nothing picked must only toast.
        assertEquals("Pick a butterfly first", lastToast());
        row(grid, 0).performClick();
        click(select, R.id.text_give);
        waitFor(() -> select.isFinishing());
        assertEquals(select.getString(R.string.activity_select_butterfly_success), lastToast());
        assertEquals(1, pets(ann).size());
        // The butterfly moves: ann's first pet page now has one entry and mine has none.
        assertEquals(0, pets(me).size());
    }

    @Test
    public void packageListsPetsThatAreReceivedGivenOrLeadToShop() throws Exception {
        UserInfoModel ann = user(0);
        UserInfoModel me = user(1);
        befriend(me, ann);
        savedButterfly(me);
        savedButterfly(me);
        // key_type 3 opens the tab that holds the package entry.
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("key_type", 3));
        MyPackageActivity pack = open(main, R.id.rl_package, MyPackageActivity.class);
        RecyclerView grid = (RecyclerView) pack.findViewById(R.id.rv_pet);
        // Two saved butterflies fill the package grid with three rows, one of them labelled
        // Chrysalis.
        waitFor(() -> count(grid) == 3);
        assertTrue(texts(pack).contains("Chrysalis"));
        row(grid, 0).findViewById(R.id.text_release_wish).performClick();
        // Release wish leaves for MainActivity on tab 2, just like Make a wish on the butterfly
        // screen.
        assertEquals(2, started(MainActivity.class).getIntExtra("key_type", 0));
        row(grid, 0).findViewById(R.id.text_get).performClick();
        // Receiving drops the grid to two rows. The wait also covers the reload, so the next tap
        // hits the refreshed rows.
        waitFor(() -> count(grid) == 2 && !refreshing(pack));
        assertEquals("Butterfly received", lastToast());
        row(grid, 0).findViewById(R.id.text_give).performClick();
        GiveFriendsActivity give = follow(started(GiveFriendsActivity.class));
        RecyclerView friends = (RecyclerView) give.findViewById(R.id.rv_friends);
        // The friend picker settles at two rows.
        waitFor(() -> count(friends) == 2);
        row(friends, 0).findViewById(R.id.img_check).performClick();
        click(give, R.id.text_determine);
        waitFor(() -> give.isFinishing());
        assertEquals("Butterfly given", lastToast());
        // Once the gift is confirmed, the package grid is empty and ann holds one pet.
        waitFor(() -> count(grid) == 0);
        assertEquals(1, pets(ann).size());
    }

    @Test
    public void petRankRowOpensFriendTreeOrOwnMain() throws Exception {
        UserInfoModel ann = user(0);
        UserInfoModel me = user(1);
        befriend(me, ann);
        savedButterfly(ann);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("key_type", 1));
        PetRankActivity rank = open(main, R.id.text_friend, PetRankActivity.class);
        RecyclerView list = (RecyclerView) rank.findViewById(R.id.rv_petRank);
        // The full rank has three rows, with ann first because she is the one with a saved
        // butterfly.
        waitFor(() -> count(list) == 3);
        row(list, 0).performClick();
        Intent tree = started(FriendLifeTreeActivity.class);
        assertEquals(ann.getUser_id(), ((FriendInfoModel) tree.getSerializableExtra("key_friend_info")).getUser_id());
        // My own row, second here, must lead back to MainActivity on tab 1 rather than to a friend
        // tree.
        row(list, 1).performClick();
        assertEquals(1, started(MainActivity.class).getIntExtra("key_type", 0));
    }

    @Test
    public void pagesOfThirtyKeepPagingAndShorterPagesEndIt() throws Exception {
        UserInfoModel me = user(0);
        // Thirty-one comments give one full page of thirty and a second page of one.
        for (int i = 0; i < 31; i++) {
            act(me, me, 3, "Note " + i);
        }
        DynamicActivity all = launch(DynamicActivity.class, intent(DynamicActivity.class).putExtra("key_type", 1));
        RecyclerView list = (RecyclerView) all.findViewById(R.id.rv_dynamic);
        waitFor(() -> count(list) == 30);
        // A full page keeps pull-up enabled.
        assertEquals(PullToRefreshBase.Mode.BOTH, mode(all, R.id.pr_scrollView));
        pullUp((PullToRefreshBase<?>) all.findViewById(R.id.pr_scrollView));
        // The pull-up adds the 31st record and a "No more" row (30 + 2 = 32), and since that page
        // was shorter than thirty, pull-up is turned off.
        waitFor(() -> count(list) == 32);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, mode(all, R.id.pr_scrollView));
        assertTrue(texts(all).contains("No more"));
    }

    @Test
    public void treeKindsRetryAFailedPageAndAnEmptyRefreshClearsTheRows() throws Exception {
        UserInfoModel me = user(-1);
        // Reaches the server's tree catalog by reflection. The catalog is shared with every later
        // test, so the finally block must restore it.
        List<Object> kinds = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "state"), "treeKinds");
        List<Object> catalog = new ArrayList<>(kinds);
        try {
            while (kinds.size() < 31) {
                // Pads the catalog to 31 kinds by cycling through the original entries; with six
                // originals, size 6 takes entry 0, size 7 takes entry 1, and so on.
                kinds.add(catalog.get(kinds.size() % catalog.size()));
            }
            ReceiveLifeTreeActivity screen = launch(ReceiveLifeTreeActivity.class,
                    intent(ReceiveLifeTreeActivity.class).putExtra("key_user_info", me));
            PullToRefreshBase<RecyclerView> pull = screen.findViewById(R.id.pr_life_tree);
            RecyclerView list = pull.getRefreshableView();
            waitFor(() -> count(list) == 30);
            // Touches row 29, the last row of the first page, before paging.
            row(list, 29);
            // The failed page adds nothing and the retry loads the one-kind page, so 30 becomes 31
            // with no footer row on this list.
            failedPullUpThenPullUp(pull, "treeList");
            assertEquals(31, count(list));
            kinds.clear();
            // With the catalog emptied, a refresh must replace the rows with nothing rather than
            // keep the old page.
            pull.setRefreshing();
            waitFor(() -> !refreshing(pull));
            assertEquals(0, list.getChildCount());
        } finally {
            kinds.clear();
            kinds.addAll(catalog);
        }
    }

    @Test
    public void sunshineAndButterflyPagesRetryAFailedPage() throws Exception {
        UserInfoModel ann = user(0);
        UserInfoModel me = user(1);
        // Sets ann's server-side shine to 31 so that ann can afford the 31 single-unit gifts
        // below.
        ReflectionHelpers.setField(((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "state"),
                "users")).get(ann.getUser_id()), "shine", 31.0);
        for (int i = 0; i < 31; i++) {
            await(ApiRequests.getData(GiveShineRequest.buildParams(ann.getUser_id(), me.getUser_id(), 1)));
            // Each pass also saves one butterfly for me, so 31 pets back the butterfly picker's
            // two pages.
            savedButterfly(me);
        }
        MySunshineValueActivity shine = launch(MySunshineValueActivity.class);
        RecyclerView shineList = (RecyclerView) shine.findViewById(R.id.rv_dynamic);
        waitFor(() -> count(shineList) == 30);
        failedPullUpThenPullUp(shine.findViewById(R.id.pr_shine_value), "shineList");
        // After a failed pull-up and its retry, each list shows 32 rows.
        assertEquals(32, count(shineList));
        SelectButterflyActivity select = launch(SelectButterflyActivity.class);
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.rv_butterfly);
        waitFor(() -> count(grid) == 30);
        failedPullUpThenPullUp(select.findViewById(R.id.pr_scrollView), "petList");
        assertEquals(32, count(grid));
    }

    @Test
    public void boardMessageTappedTwiceIsReadOnce() throws Exception {
        UserInfoModel ann = user(0);
        UserInfoModel me = user(1);
        befriend(me, ann);
        // Two messages, so a second tap landing on the wrong row would show up as a missing second
        // message.
        act(ann, me, 3, "First");
        act(ann, me, 3, "Second");
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("key_type", 1));
        RecyclerView board = (RecyclerView) main.findViewById(R.id.rv_message_board);
        waitFor(() -> count(board) == 2);
        View first = row(board, 0);
        String tapped = ((TextView) first.findViewById(R.id.text_message)).getText().toString();
        first.performClick();
        // The second tap hits a row that was already read. Waiting a second of wall time gives any
        // extra request a chance to arrive before checking that only the tapped message is gone.
        first.performClick();
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(1, count(board));
        assertFalse(texts(main).contains(tapped));
    }

    @Test
    public void pickedFriendAndButterflyStayPickedWhenMoreLoad() throws Exception {
        UserInfoModel me = user(1);
        for (int i = 0; i < 31; i++) {
            String pal = server.createUser(null, null, "Pal" + i);
            await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(me.getUser_id(), pal, 1)));
            await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(pal, me.getUser_id())));
            savedButterfly(me);
        }
        GiveFriendsActivity give = launch(GiveFriendsActivity.class, intent(GiveFriendsActivity.class));
        RecyclerView friends = (RecyclerView) give.findViewById(R.id.rv_friends);
        waitFor(() -> count(friends) == 30);
        row(friends, 0).findViewById(R.id.img_check).performClick();
        pullUp((PullToRefreshBase<?>) give.findViewById(R.id.pr_scrollView));
        waitFor(() -> count(friends) == 32);
        // The check made on page one must survive the pull-up that appends page two.
        assertTrue(((CheckImageView) row(friends, 0).findViewById(R.id.img_check)).isChecked());

        SelectButterflyActivity select = launch(SelectButterflyActivity.class, intent(SelectButterflyActivity.class));
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.rv_butterfly);
        waitFor(() -> count(grid) == 30);
        row(grid, 0).performClick();
        pullUp((PullToRefreshBase<?>) select.findViewById(R.id.pr_scrollView));
        waitFor(() -> count(grid) == 32);
        // The rl_hook mark of the picked butterfly must still be visible after more rows load.
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.rl_hook).getVisibility());
    }

    @Test
    public void friendTreeRefreshedOfflineShowsItsFirstPageAgain() throws Exception {
        UserInfoModel ann = user(3);
        UserInfoModel me = user(0);
        befriend(me, ann);
        for (int i = 0; i < 31; i++) {
            act(me, ann, 3, "Note " + i);
        }
        FriendLifeTreeActivity tree = launch(FriendLifeTreeActivity.class,
                intent(FriendLifeTreeActivity.class).putExtra("key_friend_info", friend(ann)));
        RecyclerView list = (RecyclerView) tree.findViewById(R.id.rv_dynamic);
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) tree.findViewById(R.id.pr_scrollView);
        waitFor(() -> count(list) == 30);
        pullUp(pull);
        waitFor(() -> count(list) == 32);
        // Removing the active network makes the next refresh run offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        pull.setRefreshing();
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        // After the offline refresh, the list is back to the first page's thirty rows plus one
        // row, dropping the second page.
        assertEquals(30 + 1, count(list));
    }

    @Test
    public void packagePageThatFailedLoadsOnTheNextPullUp() throws Exception {
        UserInfoModel me = user(0);
        for (int i = 0; i < 31; i++) {
            savedButterfly(me);
        }
        // Both package screens run the same scenario against the same 31 pets.
        for (Class<? extends Activity> cls : Arrays.asList(MyPackageActivity.class, MinePackageActivity.class)) {
            Activity pack = launch(cls);
            RecyclerView grid = (RecyclerView) pack.findViewById(R.id.rv_pet);
            PullToRefreshBase<?> pull = (PullToRefreshBase<?>) pack.findViewById(R.id.pr_scrollView);
            // The wait also needs the first load's refresh to have finished, or the pull-up below
            // could start while that load is still running.
            waitFor(() -> count(grid) == 30 && !refreshing(pack));
            failedPullUpThenPullUp(pull, "petList");
            waitFor(() -> count(grid) == 32);
        }
    }

    @Test
    public void wishValuePageThatFailedLoadsOnTheNextPullUp() throws Exception {
        List<UserInfoModel> owners = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            owners.add(user(0));
        }
        UserInfoModel me = user(1);
        for (UserInfoModel owner : owners) {
            // Two acts for each of the 16 owners give 32 records, one full page plus two.
            act(me, owner, 1, null);
            act(me, owner, 2, null);
        }
        MyWishValueActivity wish = launch(MyWishValueActivity.class);
        RecyclerView list = (RecyclerView) wish.findViewById(R.id.rv_dynamic);
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) wish.findViewById(R.id.pr_wish_value);
        waitFor(() -> count(list) == 30);
        failedPullUpThenPullUp(wish, pull, "wishList");
        // Thirty-two records plus one more row come to 33 once the retried page arrives.
        waitFor(() -> count(list) == 33);
    }

    // ------------------------------------------------------------------------------------------

    /** A pull-up whose request (cmd) fails, then another pull-up; each waits for its answer. */
    private static void failedPullUpThenPullUp(PullToRefreshBase<?> pull, String cmd) {
        // Arms a single failure for the next request with this command; the first pull-up uses it
        // up.
        server.failNext(cmd);
        pullUp(pull);
        // Waiting for the refresh to end between the pulls keeps the second pull from overlapping
        // the failed one, so it starts a fresh request for the same page.
        waitFor(() -> !refreshing(pull));
        pullUp(pull);
        waitFor(() -> !refreshing(pull));
    }

    /** A new user stored as the app's user, with the tree kind at that index of treeList (-1: none). */
    private static UserInfoModel user(int tree) {
        // The phone number is seq zero-padded to seven digits after a fixed prefix, so every call
        // creates a new account.
        UserInfoModel u = signIn(String.format("1377%07d", ++seq), "abc123");
        if (tree >= 0) {
            // Only the first page of tree kinds is fetched, so `tree` must be smaller than that
            // page's size, or get throws.
            List<LifeTreeModel> kinds = await(ApiRequests.requestPagedList(
                    TreeListParams.buildTreeListParams(u.getUser_id(), 1), LifeTreeModel.class));
            await(ApiRequests.getData(TreeSelectParams.buildTreeSelectParams(u.getUser_id(), kinds.get(tree).getId())));
            // The local copy gets the tree flag and is stored again, so screens read as this user
            // with a tree.
            u.setTree(true);
            UserPrefs.getInstance().saveUserInfo(u);
        }
        return u;
    }

    private static void befriend(UserInfoModel a, UserInfoModel b) {
        // One request goes from a to b with the extra argument 1, and the reverse request goes
        // from b without it; the tests treat the pair as friends afterwards.
        await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(a.getUser_id(), b.getUser_id(), 1)));
        await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(b.getUser_id(), a.getUser_id())));
    }

    /** Waters (1), fertilizes (2) or comments on (3) the owner's tree as the given user. */
    private static void act(UserInfoModel by, UserInfoModel owner, int type, String content) {
        // content is null for watering and fertilizing and holds the text for comments.
        await(ApiRequests.getData(TreeWaterParams.buildTreeWaterParams(by.getUser_id(), owner.getUser_id(), type, content)));
    }

    /** 10 sunshine: a habit picked and signed 100 %. */
    private static void sunshine(UserInfoModel u) {
        // Takes the first habit of the first group on page one of the habit list; an empty list
        // makes get throw.
        String habit = await(ApiRequests.requestData(HabitListRequest.buildParams(u.getUser_id(), 1, 1, null),
                HabitListModel.class)).getList().get(0).getHabit().get(0).getId();
        await(ApiRequests.getData(HabitSelectRequest.buildParams(u.getUser_id(), habit, null)));
        // Signing with 100 is what yields the Habit score 100 and 10 sunshine that the tests
        // check.
        await(ApiRequests.getData(HabitSignRequest.buildParams(u.getUser_id(), habit, null, 100)));
    }

    /** Set-up only: life and wish value that days of care would earn. */
    private static void grant(UserInfoModel u, double live, double wish) {
        // Looks up this user's server-side record by id in the server's "users" map.
        Object user = ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "state"), "users"))
                .get(u.getUser_id());
        // Both fields are overwritten, not added to: grant(400, 200) followed by a 30-cost feed
        // leaves 370.
        ReflectionHelpers.setField(user, "live", live);
        ReflectionHelpers.setField(user, "wish", wish);
    }

    /** Raises a butterfly to stage 3 and saves it into the package, through the app's requests. */
    private static void savedButterfly(UserInfoModel u) {
        // Overwrites life to 180 and wish to 0 before each butterfly, so repeated calls never
        // accumulate values.
        grant(u, 180, 0);
        await(ApiRequests.getData(FeedPetParams.buildFeedPetParams(u.getUser_id())));
        // One feed and two upgrades take the egg to the chrysalis, the stage where saving is
        // offered.
        await(ApiRequests.getData(PetUpgradeParams.buildPetUpgradeParams(u.getUser_id())));
        await(ApiRequests.getData(PetUpgradeParams.buildPetUpgradeParams(u.getUser_id())));
        await(ApiRequests.getData(SavePetParams.buildSavePetParams(u.getUser_id())));
    }

    private static List<PetModel> pets(UserInfoModel u) {
        // Reads only page one, so counts above thirty would not show here.
        return await(ApiRequests.requestPagedList(PetListParams.buildPetListParams(u.getUser_id(), 1), PetModel.class));
    }

    private static FriendInfoModel friend(UserInfoModel u) {
        // Carries only the id and nick name that the friend screens read from "key_friend_info".
        FriendInfoModel f = new FriendInfoModel();
        f.setUser_id(u.getUser_id());
        f.setName(u.getNick_name());
        return f;
    }

    private static Intent intent(Class<?> cls) {
        // An explicit intent for the class, built against the Robolectric application.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Clicks after the main looper has run, as ButterKnife's debounced clicks need. */
    private static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Fails with a NullPointerException if the screen has no view with that id.
        screen.findViewById(id).performClick();
    }

    /** Clicks the view and starts the screen of that class that the app asked for. */
    private static <T extends Activity> T open(Activity screen, int id, Class<T> cls) throws Exception {
        click(screen, id);
        // Non-matching intents pulled by started() on the way are consumed.
        return follow(started(cls));
    }

    /** The intent of the last started activity of that class (earlier ones are skipped). */
    private static Intent started(Class<?> cls) {
        // Every intent pulled is consumed, so a later call cannot see intents that this loop
        // skipped.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        // Runs only when the queue is empty without a match.
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    private static View popup() {
        // The latest popup Robolectric recorded; it must still be showing, or the assertion fails.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /** Whether a view on the home map shows that picture. */
    private static boolean mapShows(HomeActivity home, int picture) {
        ViewGroup map = home.findViewById(R.id.rl_location);
        // Scans only the direct children of rl_location, matching an ImageView whose drawable was
        // created from the given resource.
        for (int i = 0; i < map.getChildCount(); i++) {
            View v = map.getChildAt(i);
            if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                    && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == picture) {
                return true;
            }
        }
        return false;
    }

    private static int image(Activity screen, int id) {
        // The resource id the drawable was created from, which the tests compare with
        // TreeImages.pictures entries.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static PullToRefreshBase.Mode mode(Activity screen, int id) {
        // Reads the widget's private mode field through reflection.
        return ReflectionHelpers.getField(screen.findViewById(id), "mode");
    }

    /** The list of the pager's tab (0 own dynamics, 1 friends'), or null before it is shown. */
    private static RecyclerView dynamics(ViewPager pager, int tab) {
        // The fragment's view is null until its page has been shown; count() then returns -1, so
        // waitFor keeps polling.
        View page = ((DynamicFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab)).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.rv_dynamic);
    }

    private static boolean refreshing(Activity screen) {
        // Assumes the screen's pull widget has the id pr_scrollView.
        return refreshing(screen.findViewById(R.id.pr_scrollView));
    }

    private static boolean refreshing(View pull) {
        // Reads the widget's private refreshing flag through reflection.
        return ReflectionHelpers.getField(pull, "refreshing");
    }

    private static int count(RecyclerView list) {
        // Counts adapter items, footer rows included, and returns -1 when the list or its adapter
        // is missing, so waits simply stay false.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
