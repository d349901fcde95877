/*
 * Robolectric tests for wishes, run against the shared `server`. Setup mostly skips the screens:
 * accounts, wishes, friendships and paid helps are made through the app's request layer, and each
 * order is confirmed on the server. Tests then switch the signed-in account by saving a user's
 * info and launch the screens. They follow started intents between screens and check lists,
 * toasts, progress and the owner's collected total. Payment outcomes depend on the static flags of
 * the PayTask and WXAPIFactory classes, which the `@After` method clears. `idle` advances the main
 * looper clock, for screens that respond only after a delay.
 */
package com.belrovo.showki.wish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belrovo.showki.AppTestBase;
import com.belrovo.showki.R;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.model.PayInfoModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.model.WishDetailModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.AchieveWishActivity;
import com.belrovo.showki.ui.activity.CropImageActivity;
import com.belrovo.showki.ui.activity.FriendWishDetailActivity;
import com.belrovo.showki.ui.activity.FriendWishListActivity;
import com.belrovo.showki.ui.activity.MyWishDetailActivity;
import com.belrovo.showki.ui.activity.MyWishListActivity;
import com.belrovo.showki.ui.activity.ReleaseCustomWishActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

import unnamed.AddFriendParams;
import unnamed.LoginRequest;
import unnamed.MyWishDetailRequest;
import unnamed.PayInfoParams;
import unnamed.PayRechargeParams;
import unnamed.SelfDefineWishParams;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wishes (issue 8): release, my lists and detail, a friend's wish, helping it come true. */
public class WishJobsTest extends AppTestBase {

    /**
     * Counter for distinct account numbers. It is shared across tests and never reset.
     */
    private static int seq;

    /**
     * Clears the static payment flags and captured requests after each test. Without this, a paid
     * result or stale order from one test would carry into the next.
     */
    @After
    public void unpay() {
        PayTask.paid = false;
        PayTask.lastOrder = null;
        WXAPIFactory.lastPayReq = null;
    }

    @Test
    public void releasedCustomWishWithCupidShowsInMyListAndStrangersCupidList() throws Exception {
        // The stranger is created first. `user` signs in each new account in turn, so the maker
        // ends up signed in.
        UserInfoModel stranger = user("Stranger");
        user("Maker");
        ReleaseCustomWishActivity screen = launch(ReleaseCustomWishActivity.class);
        fill(screen, "Bike", "300", "Help me ride");
        photo(screen);
        // Ticking stranger pay opens a popup. Choosing five and confirming sets the label to its
        // prefix followed by 5.
        screen.findViewById(R.id.ck_stranger_pay).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.text_cupid_five).performClick();
        pop.getContentView().findViewById(R.id.text_confirm).performClick();
        assertEquals(screen.getString(R.string.activity_release_wish_cupid) + "5", text(screen, R.id.text_cupid));
        screen.findViewById(R.id.text_release_wish).performClick();
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.release_wish_success), lastToast());
        // Releasing finishes this screen and opens the current user's wish list.
        MyWishListActivity list = follow(nextStarted());
        waitFor(() -> texts(list).contains("Bike"));

        // Switches the signed-in account by saving the stranger's info before launching the list.
        UserPrefs.getInstance().saveUserInfo(stranger);
        MyWishListActivity strangers = launch(MyWishListActivity.class);
        ((ViewPager) strangers.findViewById(R.id.vp_wish)).setCurrentItem(2);
        waitFor(() -> texts(strangers).contains("Bike"));
    }

    @Test
    public void myWishDetailShowsDiscussionAndMovesGoldIntoWallet() throws Exception {
        UserInfoModel helper = user("Helper");
        UserInfoModel owner = user("Owner");
        String wishId = wish(owner, "Piano", "500");
        // The help with the message "Play for us" comes first. The thirty helps made by `chatter`
        // are newer, so this message becomes the 31st and oldest row, off the first page.
        help(helper, wishId, "20", "Play for us");
        chatter(helper, wishId);
        UserPrefs.getInstance().saveUserInfo(owner);
        MyWishListActivity list = launch(MyWishListActivity.class);
        waitFor(() -> texts(list).contains("Piano"));
        row((RecyclerView) list.findViewById(R.id.rv_wish_list), 0).performClick();
        MyWishDetailActivity detail = follow(nextStarted());
        RecyclerView discuss = detail.findViewById(R.id.rv_discuss);
        waitFor(() -> discuss.getAdapter() != null && discuss.getAdapter().getItemCount() == 30);
        // The server fails the next wishDiscuss call. The first tap on load more then gives the
        // network-failure toast and leaves the 30 rows, and `loadMore` retries from there.
        server.failNext("wishDiscuss");
        detail.findViewById(R.id.text_load_more).performClick();
        waitFor(() -> detail.getString(R.string.network_failure).equals(lastToast()));
        loadMore(detail, "Play for us");
        detail.findViewById(R.id.text_into_wallet).performClick();
        waitFor(() -> detail.getString(R.string.activity_my_wish_input_wallet_success).equals(lastToast()));
    }

    @Test
    public void friendWishShowsProgressAndTakesOneLike() throws Exception {
        UserInfoModel owner = user("Ann");
        UserInfoModel friend = user("Ben");
        befriend(friend, owner);
        String wishId = wish(owner, "Camera", "200");
        help(friend, wishId, "50", "Smile");
        chatter(friend, wishId);
        UserPrefs.getInstance().saveUserInfo(friend);
        MyWishListActivity mine = launch(MyWishListActivity.class);
        // Child 0 of the tab layout holds the tab views. Index 1 is the friends tab, checked by
        // its label before it is tapped.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mine.findViewById(R.id.tl_wish)).getChildAt(0);
        assertEquals(mine.getString(R.string.wish_friend), ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.vp_wish)).getCurrentItem());
        View friendsTab = mine.getSupportFragmentManager().getFragments().get(1).getView();
        row((RecyclerView) friendsTab.findViewById(R.id.rv_wish_list), 0).performClick();
        // The started intent is inspected rather than followed, to check it carries the owner id
        // and wish id.
        Intent opened = nextStarted();
        assertEquals(FriendWishDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(owner.getUser_id(), opened.getStringExtra("key_friend_id"));
        assertEquals(wishId, opened.getStringExtra("key_wish_id"));
        // Builds the friend model by hand, to open the owner's wish list directly with
        // "key_friend".
        FriendInfoModel ann = new FriendInfoModel();
        ann.setUser_id(owner.getUser_id());
        ann.setName("Ann");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendWishListActivity.class).putExtra("key_friend", ann);
        FriendWishListActivity list = launch(FriendWishListActivity.class, open);
        waitFor(() -> texts(list).contains("Camera"));
        row((RecyclerView) list.findViewById(R.id.rv_wish_list), 0).performClick();
        FriendWishDetailActivity detail = follow(nextStarted());
        loadMore(detail, "Smile");
        // 50 from the first help plus 30 helps of 1 gives 80 collected. 80 of 200 is 40 percent.
        assertEquals(40, ((SeekBar) detail.findViewById(R.id.sb_progress)).getProgress());
        assertEquals(detail.getString(R.string.activity_my_wish_list_money, "200"), text(detail, R.id.text_money));
        detail.findViewById(R.id.img_like).performClick();
        waitFor(() -> "1".equals(text(detail, R.id.text_like_number)));
        assertEquals(detail.getString(R.string.activity_friend_wish_detail_like_success), lastToast());
        // A second tap on like is ignored. The 500 ms idle lets any delayed response arrive before
        // checking the count is still 1.
        detail.findViewById(R.id.img_like).performClick();
        idle(500);
        assertEquals("1", text(detail, R.id.text_like_number));
    }

    @Test
    public void helpingStaysUnpaidUntilThePaymentIsMadeThenShowsSuccess() throws Exception {
        UserInfoModel owner = user("Cat");
        UserInfoModel friend = user("Dan");
        String wishId = wish(owner, "Guitar", "100");
        // Both permissions are granted before the detail screen launches, ahead of the pay screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FriendWishDetailActivity detail = launch(FriendWishDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FriendWishDetailActivity.class).putExtra("key_friend_id", owner.getUser_id()).putExtra("key_wish_id", wishId));
        waitFor(() -> texts(detail).contains("Guitar"));
        detail.findViewById(R.id.text_help).performClick();
        AchieveWishActivity pay = follow(nextStarted());
        ((EditText) pay.findViewById(R.id.edit_wish_gold)).setText("30");
        ((EditText) pay.findViewById(R.id.edit_wish_message)).setText("Rock on");
        pay.findViewById(R.id.ck_wechat_pay).performClick();
        pay.findViewById(R.id.text_achieve_wish).performClick();
        // Waits until the WeChat request carries a prepay id, so the result screen below answers a
        // complete request.
        waitFor(() -> WXAPIFactory.lastPayReq != null && WXAPIFactory.lastPayReq.prepayId != null);
        follow(nextStarted());
        // WXAPIFactory.paid is not set in this test, so the WeChat result reports failure and the
        // pay screen stays open.
        assertEquals(pay.getString(R.string.pay_failure), lastToast());
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.ck_alipay).performClick();
        pay.findViewById(R.id.text_achieve_wish).performClick();
        waitFor(() -> PayTask.lastOrder != null);
        // Gives the unpaid Alipay result time to be handled. The screen must stay open and the
        // owner's total stay at 0.
        idle(500);
        assertFalse(pay.isFinishing());
        assertEquals("0", collected(owner, wishId));

        // With the flag set, the same Alipay tap now succeeds. The screen finishes and shows a
        // popup that names the wish owner.
        PayTask.paid = true;
        pay.findViewById(R.id.text_achieve_wish).performClick();
        waitFor(pay::isFinishing);
        assertEquals(pay.getString(R.string.pay_success), lastToast());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertTrue(((TextView) pop.getContentView().findViewById(R.id.text_content)).getText().toString().contains("Cat"));
        // The server confirms the Alipay order only after the app shows success. Only then does
        // the owner's total reach 30.
        assertTrue(server.confirmLatest(friend.getUser_id()));
        assertEquals("30", collected(owner, wishId));
    }

    @Test
    public void helpingFromTheWalletOrByWeChatSucceeds() throws Exception {
        UserInfoModel owner = user("Gil");
        UserInfoModel friend = user("Hal");
        // Seeds 50 of balance for the helper with a confirmed order.
        await(ApiRequests.requestData(PayRechargeParams.buildPayRechargeParams(friend.getUser_id(), "50", 2), PayInfoModel.class));
        assertTrue(server.confirmLatest(friend.getUser_id()));
        String wishId = wish(owner, "Drum", "100");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FriendWishDetailActivity detail = launch(FriendWishDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FriendWishDetailActivity.class).putExtra("key_friend_id", owner.getUser_id()).putExtra("key_wish_id", wishId));
        waitFor(() -> texts(detail).contains("Drum"));
        detail.findViewById(R.id.text_help).performClick();
        AchieveWishActivity wallet = follow(nextStarted());
        // The pay screen shows the balance as 50.00 once it loads, which also confirms the seeded
        // recharge went through.
        waitFor(() -> text(wallet, R.id.text_overage).equals(wallet.getString(R.string.overage, "50.00")));
        ((EditText) wallet.findViewById(R.id.edit_wish_gold)).setText("30");
        ((EditText) wallet.findViewById(R.id.edit_wish_message)).setText("Beat");
        // No payment option is ticked. The help of 30 succeeds, the screen finishes and the
        // owner's total becomes 30.
        wallet.findViewById(R.id.text_achieve_wish).performClick();
        waitFor(wallet::isFinishing);
        assertEquals(wallet.getString(R.string.pay_success), lastToast());
        waitFor(() -> texts(detail).contains("Beat"));
        assertEquals("30", collected(owner, wishId));

        detail.findViewById(R.id.text_help).performClick();
        AchieveWishActivity wechat = follow(nextStarted());
        ((EditText) wechat.findViewById(R.id.edit_wish_gold)).setText("20");
        ((EditText) wechat.findViewById(R.id.edit_wish_message)).setText("Roll");
        wechat.findViewById(R.id.ck_wechat_pay).performClick();
        WXAPIFactory.paid = true;
        wechat.findViewById(R.id.text_achieve_wish).performClick();
        waitFor(() -> WXAPIFactory.lastPayReq != null);
        // The WeChat order is confirmed on the server before the result screen is followed.
        assertTrue(server.confirmLatest(friend.getUser_id()));
        follow(nextStarted());
        assertTrue(wechat.isFinishing());
        assertEquals(wechat.getString(R.string.pay_success), lastToast());
        waitFor(() -> texts(detail).contains("Roll"));
        // 30 from the first help plus 20 from this one gives 50.
        assertEquals("50", collected(owner, wishId));
    }

    @Test
    public void releaseAndHelpRefuseMissingOrInvalidInput() throws Exception {
        user("Eve");
        ReleaseCustomWishActivity screen = launch(ReleaseCustomWishActivity.class);
        // Each case is a title, gold amount and message. The last one is complete but has no photo
        // yet, so it is refused with the image prompt.
        String[][] cases = {{"", "1", "m"}, {"t", "", "m"}, {"t", "-5", "m"}, {"t", ".", "m"}, {"t", "5", ""}, {"t", "5", "m"}};
        int[] toasts = {R.string.activity_release_wish_title_hint, R.string.activity_release_wish_gold_hint,
                R.string.activity_release_wish_gold_hint, R.string.activity_release_wish_gold_hint,
                R.string.activity_release_wish_message_hint, R.string.activity_release_wish_image_prompt};
        for (int i = 0; i < cases.length; i++) {
            fill(screen, cases[i][0], cases[i][1], cases[i][2]);
            screen.findViewById(R.id.text_release_wish).performClick();
            idle(0);
            assertEquals(screen.getString(toasts[i]), lastToast());
            // Case 2 typed "-5". After the refusal the gold field holds "0".
            if (i == 2) {
                assertEquals("0", ((EditText) screen.findViewById(R.id.edit_wish_gold)).getText().toString());
            }
        }
        assertFalse(screen.isFinishing());
        photo(screen);
        // The server returns an empty result for the next upload, so releasing with a photo fails
        // with the failure toast.
        server.emptyNextUpload();
        screen.findViewById(R.id.text_release_wish).performClick();
        waitFor(() -> screen.getString(R.string.release_wish_failure).equals(lastToast()));

        // The account signed in at the start of this test becomes the owner of a wish made through
        // the request layer.
        UserInfoModel owner = UserPrefs.getInstance().getUserInfo();
        String wishId = wish(owner, "Boat", "80");
        user("Fay");
        FriendWishDetailActivity detail = launch(FriendWishDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FriendWishDetailActivity.class).putExtra("key_friend_id", owner.getUser_id()).putExtra("key_wish_id", wishId));
        waitFor(() -> texts(detail).contains("Boat"));
        detail.findViewById(R.id.text_help).performClick();
        AchieveWishActivity pay = follow(nextStarted());
        // Each case is a gold amount and message. The last is valid input, but the new helper has
        // no balance, so it is refused for a short balance.
        String[][] helps = {{"", "m"}, {".", "m"}, {"0", "m"}, {"5", ""}, {"5", "m"}};
        int[] refusals = {R.string.activity_achieve_wish_gold_input, R.string.activity_achieve_wish_gold_input,
                R.string.activity_achieve_wish_gold_zero, R.string.activity_achieve_wish_message_input,
                R.string.overage_not_enough};
        for (int i = 0; i < helps.length; i++) {
            ((EditText) pay.findViewById(R.id.edit_wish_gold)).setText(helps[i][0]);
            ((EditText) pay.findViewById(R.id.edit_wish_message)).setText(helps[i][1]);
            pay.findViewById(R.id.text_achieve_wish).performClick();
            idle(0);
            assertEquals(pay.getString(refusals[i]), lastToast());
        }
        assertFalse(pay.isFinishing());
    }

    @Test
    public void myWishPageThatFailedLoadsOnTheNextPullUp() throws Exception {
        UserInfoModel owner = user("Ivy");
        // Thirty-one wishes, one more than the first page holds.
        for (int i = 0; i < 31; i++) {
            wish(owner, "Wish " + i, "100");
        }
        MyWishListActivity mine = launch(MyWishListActivity.class);
        View tab = mine.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = tab.findViewById(R.id.rv_wish_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 30);
        // The base helper makes the next "MyWish" call fail on a pull-up, then pulls up again. The
        // list must then grow past the first page.
        failedPullUpThenPullUp(mine, (PullToRefreshBase<?>) tab.findViewById(R.id.pr_scrollView), "MyWish");
        waitFor(() -> list.getAdapter().getItemCount() == 32);
    }

    // ---------------------------------------------------------------- helpers

    /** A new user with that nick name, signed in. */
    private static UserInfoModel user(String nick) {
        String phone = String.format("1375%07d", ++seq);
        server.createUser(phone, "abc123", nick);
        UserInfoModel u = await(ApiRequests.requestData(LoginRequest.buildParams(phone, "abc123"), UserInfoModel.class));
        UserPrefs.getInstance().saveUserInfo(u);
        return u;
    }

    private static String collected(UserInfoModel owner, String wishId) {
        // Returns the owner's collected total as text, such as "30", read from the wish detail
        // request.
        return await(ApiRequests.requestData(MyWishDetailRequest.buildParams(owner.getUser_id(), wishId), WishDetailModel.class)).getCollect_wish_nu();
    }

    private static String wish(UserInfoModel owner, String title, String price) {
        // The wish's message is the title plus " please", and its image is /files/p.png on the
        // test server. The new wish's id is returned.
        Map<String, String> p = SelfDefineWishParams.buildSelfDefineWishParams(owner.getUser_id(), title, price, title + " please", server.baseUrl() + "/files/p.png", 0);
        return await(ApiRequests.requestData(p, WishDetailModel.class)).getId();
    }

    private static void help(UserInfoModel helper, String wishId, String price, String words) {
        // Places a pay-info order for the helper with the amount and message. It counts only once
        // the server confirms it for that helper.
        await(ApiRequests.requestData(PayInfoParams.buildPayInfoParams(helper.getUser_id(), price, 2, wishId, words), PayInfoModel.class));
        assertTrue(server.confirmLatest(helper.getUser_id()));
    }

    /** Thirty short helps, so that the wish's discussion fills one page. */
    private static void chatter(UserInfoModel helper, String wishId) {
        for (int i = 0; i < 30; i++) {
            // Each help is 1, so thirty of them add 30 to the owner's collected total.
            help(helper, wishId, "1", "Hi");
        }
    }

    /** Waits for the first discussion page (30 rows), taps load more and expects the 31st row, the oldest. */
    private static void loadMore(Activity detail, String oldest) {
        RecyclerView discuss = detail.findViewById(R.id.rv_discuss);
        waitFor(() -> discuss.getAdapter() != null && discuss.getAdapter().getItemCount() == 30);
        // The oldest row must not be on the first page, otherwise the check after loading more
        // would prove nothing.
        assertFalse(texts(detail).contains(oldest));
        detail.findViewById(R.id.text_load_more).performClick();
        waitFor(() -> discuss.getAdapter().getItemCount() == 31 && texts(detail).contains(oldest));
        // Once the last row is in, the load-more button's text changes to "load all".
        assertEquals(detail.getString(R.string.load_all), text(detail, R.id.text_load_more));
    }

    private static void befriend(UserInfoModel from, UserInfoModel to) {
        // Sends the friend request in both directions. The first call passes an extra 1 that the
        // second does not.
        await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(from.getUser_id(), to.getUser_id(), 1)));
        await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(to.getUser_id(), from.getUser_id())));
    }

    /**
     * Sets all three fields every time, empty strings included, so each case replaces the previous
     * one's input.
     */
    private static void fill(Activity screen, String title, String gold, String message) {
        ((EditText) screen.findViewById(R.id.edit_wish_title)).setText(title);
        ((EditText) screen.findViewById(R.id.edit_wish_gold)).setText(gold);
        ((EditText) screen.findViewById(R.id.edit_wish_message)).setText(message);
    }

    /** Picks a photo from the album through the screen's photo button and its crop screen. */
    private static void photo(ReleaseCustomWishActivity screen) throws Exception {
        // Writes a real 400 by 300 PNG to a temp file for the album pick to return.
        File picked = File.createTempFile("wish", ".png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.img_photo).performClick();
        idle(0);
        // The photo button opens a popup, and its album option starts the pick for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_choose_from_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Answers the album pick with the temp file's Uri. The screen then starts the crop screen
        // for a result.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Launches the crop screen with the exact intent the wish screen asked for.
        CropImageActivity crop = launch(CropImageActivity.class, request.intent);
        crop.findViewById(R.id.text_complete).performClick();
        waitFor(crop::isFinishing);
        // The crop result carries the path of the cropped file under "key_result_crop".
        File out = new File(shadowOf(crop).getResultIntent().getStringExtra("key_result_crop"));
        shadowOf(screen).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The cropped file no longer existing marks the wish screen as done with the crop result.
        waitFor(() -> !out.exists());
    }

    private static void idle(long ms) {
        // Advances the main looper clock by `ms` and runs the tasks that come due. `idle(0)` runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
