/*
 * Robolectric tests for the wallet screens, run against the shared `server`. Each test signs in a
 * fresh account through the app's own request layer and seeds its balance with recharge orders
 * that the server confirms. It then drives the screens by clicking views and asserts on texts,
 * toasts and whether a screen is finishing. The `click` and `open` helpers idle the main looper
 * after a tap, so work the tap posts runs before the next assertion. Results that arrive off the
 * main thread are polled with `waitFor` instead.
 */
package com.belrovo.showki.wallet;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belrovo.showki.AppTestBase;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PayInfoModel;
import com.belrovo.showki.model.PersonalCenterModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.MyInviteActivity;
import com.belrovo.showki.ui.activity.MyWalletActivity;
import com.belrovo.showki.ui.activity.RechargeActivity;
import com.belrovo.showki.ui.activity.SetDataActivity;
import com.belrovo.showki.ui.activity.TransactionDetailActivity;
import com.belrovo.showki.ui.activity.WithdrawActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.Callable;

import unnamed.EventDispatcherHolder;
import unnamed.LoginRequest;
import unnamed.PayRechargeParams;
import unnamed.PersonalCenterParams;
import unnamed.UserPrefs;
import unnamed.WalletRefreshEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, recharge, withdrawal, transactions and invitations (issue 10). */
public class WalletJobsTest extends AppTestBase {

    /**
     * Counter shared by every test in the class. `user` pre-increments it, so each account gets a
     * new number. Being static, it is never reset between tests.
     */
    private static int seq;

    @Test
    public void walletShowsBothBalancesAndReloadsOnRefreshEvent() {
        UserInfoModel me = user("Ann");
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        // A fresh account's first load shows 0.00. The wish-gold assertion right after relies on
        // this same load having filled both fields.
        waitFor(() -> "0.00".equals(text(wallet, R.id.text_small_change)));
        assertEquals("0.00", text(wallet, R.id.text_wish_gold));
        // `credit` changes only the server's books, so the open screen keeps showing 0.00. It
        // changes only once the refresh event below is posted, and 12.5 is then shown with two
        // decimals as 12.50.
        credit(me, "12.5");
        EventDispatcherHolder.getInstance().post(new WalletRefreshEvent());
        waitFor(() -> "12.50".equals(text(wallet, R.id.text_small_change)));
    }

    @Test
    public void paidAlipayRechargeRaisesTheBalance() throws Exception {
        user("Bob");
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        RechargeActivity recharge = open(wallet, R.id.text_recharge);
        // This preset alone leads to a balance of 20.00 after payment, so it stands for 20.
        click(recharge, R.id.text_two);
        // The flag must be set before `pay` taps the button, because the result is read when the
        // tap's work runs.
        PayTask.paid = true;
        pay(recharge);
        // On the Alipay path the recharge screen finishes by itself. The wallet screen underneath
        // stays open and picks up the new balance.
        waitFor(recharge::isFinishing);
        assertEquals(recharge.getString(R.string.activity_recharge_success), lastToast());
        waitFor(() -> "20.00".equals(text(wallet, R.id.text_small_change)));
    }

    @Test
    public void paidWechatRechargeOfACustomAmountRaisesTheBalance() throws Exception {
        user("Cat");
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        RechargeActivity recharge = open(wallet, R.id.text_recharge);
        click(recharge, R.id.rl_wechat_pay);
        // A custom amount of 15.5 later shows as 15.50 on the wallet.
        custom(recharge, "15.5");
        WXAPIFactory.paid = true;
        pay(recharge);
        // Unlike Alipay, sending the WeChat request does not finish the screen. Only following the
        // next started intent, the payment result screen, does that.
        waitFor(() -> WXAPIFactory.lastPayReq != null);
        assertFalse(recharge.isFinishing());
        follow(nextStarted());
        assertTrue(recharge.isFinishing());
        assertEquals(recharge.getString(R.string.activity_recharge_success), lastToast());
        waitFor(() -> "15.50".equals(text(wallet, R.id.text_small_change)));
    }

    @Test
    public void withdrawalToANewAlipayAccountLowersTheBalanceAndIsListed() throws Exception {
        UserInfoModel me = user("Dan");
        credit(me, "50");
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        WithdrawActivity withdraw = open(wallet, R.id.text_withdraw);
        // Waits for the withdraw screen's loading dialog to close, so the account labels read next
        // are filled in.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no Alipay account stored yet, the update label asks the user to set one.
        assertEquals(withdraw.getString(R.string.activity_withdraw_set), text(withdraw, R.id.text_alipay_update));
        SetDataActivity account = open(withdraw, R.id.text_alipay_update);
        ((EditText) account.findViewById(R.id.edit_data)).setText("dan@pay");
        // The action bar's right title saves the entered account and closes the editor.
        click(account, R.id.text_actionbar_right_title);
        waitFor(account::isFinishing);
        assertEquals("dan@pay", text(withdraw, R.id.text_alipay));
        ((EditText) withdraw.findViewById(R.id.edit_number)).setText("20");
        click(withdraw, R.id.text_withdraw);
        waitFor(withdraw::isFinishing);
        assertEquals(withdraw.getString(R.string.activity_withdraw_success), lastToast());
        // 50 credited minus 20 withdrawn leaves 30.00.
        waitFor(() -> "30.00".equals(text(wallet, R.id.text_small_change)));
        // On the wallet, the same action bar id opens the transaction list.
        TransactionDetailActivity details = open(wallet, R.id.text_actionbar_right_title);
        RecyclerView rows = list(details, 4);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 0 is the newest entry: the withdrawal, shown with a minus sign.
        assertEquals("-20", text(rows, 0, R.id.text_number));
        assertEquals("Alipay Withdraw", text(rows, 0, R.id.text_content));
    }

    @Test
    public void transactionsArePagedByThirtyAndFilteredByTab() throws Exception {
        UserInfoModel me = user("Eve");
        // Credits of 1 through 31, so the newest is +31 and the oldest is +1.
        for (int i = 1; i <= 31; i++) {
            credit(me, String.valueOf(i));
        }
        TransactionDetailActivity details = launch(TransactionDetailActivity.class);
        RecyclerView all = list(details, 0);
        // The first page holds 30 of the 31 entries.
        waitFor(() -> all.getAdapter().getItemCount() == 30);
        assertEquals("+31", text(all, 0, R.id.text_number));
        assertEquals("WeChat Pay Recharge", text(all, 0, R.id.text_content));
        // The server fails the next transactionList call. The first pull-up must then show the
        // network-failure toast without moving the list on.
        server.failNext("transactionList");
        pullUp(details, 0);
        waitFor(() -> details.getString(R.string.network_failure).equals(lastToast()));
        pullUp(details, 0);
        waitFor(() -> all.getAdapter().getItemCount() == 32);
        // Position 30 holds the oldest credit. This shows the retry fetched the page that failed
        // rather than skipping past it.
        assertEquals("+1", text(all, 30, R.id.text_number));
        RecyclerView withdrawals = list(details, 4);
        // This account only ever recharged, so tab 4 shows its empty view and no rows.
        waitFor(() -> page(details, 4).findViewById(R.id.text_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, withdrawals.getAdapter().getItemCount());
    }

    @Test
    public void inviteScreenShowsCodeLevelCountAndTiersAndSharesTheLink() {
        user("Fay");
        MyInviteActivity invite = launch(MyInviteActivity.class);
        RecyclerView tiers = invite.findViewById(R.id.rv_invite);
        // The tier list is filled only after the invite data loads, so both the adapter and its
        // five rows are awaited.
        waitFor(() -> tiers.getAdapter() != null && tiers.getAdapter().getItemCount() == 5);
        assertFalse(text(invite, R.id.text_invite_code).isEmpty());
        assertEquals("Invite level: V1", text(invite, R.id.text_invite_level));
        assertEquals("Got 0 friends to join", text(invite, R.id.text_invite_friend));
        // Row 3 is the fourth tier; its friend-count range is shown as a literal text.
        assertEquals("3<X<=10", text(tiers, 3, R.id.text_friend_number));
        click(invite, R.id.text_invite_share);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void rechargeNeedsAnAmountAboveZeroBeforeAnyOrder() {
        user("Gus");
        RechargeActivity recharge = launch(RechargeActivity.class);
        // The last order id is recorded, so the final check can prove none of the refused taps
        // created an order.
        String orders = server.lastOrderId();
        // Nothing has been chosen yet, so the tap is refused with the "select" toast.
        click(recharge, R.id.text_determine);
        assertEquals(recharge.getString(R.string.activity_recharge_select), lastToast());
        custom(recharge, "");
        click(recharge, R.id.text_determine);
        assertEquals(recharge.getString(R.string.activity_recharge_select), lastToast());
        // "0" parses but is not above zero, so it gets the separate zero toast. An empty text or
        // "." gets the "select" toast instead.
        custom(recharge, "0");
        click(recharge, R.id.text_determine);
        assertEquals(recharge.getString(R.string.activity_recharge_zero), lastToast());
        custom(recharge, ".");
        click(recharge, R.id.text_determine);
        assertEquals(recharge.getString(R.string.activity_recharge_select), lastToast());
        assertEquals(orders, server.lastOrderId());
        // The preset labels stay as they were after typing custom amounts.
        assertEquals("10 gold", text(recharge, R.id.text_one));
    }

    @Test
    public void unpaidResultsShowNothingOrFailureAndKeepTheBalance() throws Exception {
        UserInfoModel me = user("Hal");
        RechargeActivity recharge = launch(RechargeActivity.class);
        click(recharge, R.id.text_five);
        // The captured Alipay and WeChat requests are cleared first, so the waits below see only
        // the orders this test makes.
        PayTask.lastOrder = null;
        WXAPIFactory.lastPayReq = null;
        click(recharge, R.id.text_determine);
        waitFor(() -> PayTask.lastOrder != null);
        // Preset five places an order for 200, written into the order string with two decimals.
        assertTrue(PayTask.lastOrder.contains("total_amount=200.00"));
        assertFalse(recharge.isFinishing());
        // The Alipay result came back unpaid, so the screen stays open and no toast is shown.
        assertNull(lastToast());
        click(recharge, R.id.rl_wechat_pay);
        click(recharge, R.id.text_determine);
        waitFor(() -> WXAPIFactory.lastPayReq != null);
        // The WeChat result screen reports failure, but the recharge screen stays open.
        follow(nextStarted());
        assertEquals(recharge.getString(R.string.activity_recharge_failure), lastToast());
        assertFalse(recharge.isFinishing());
        // Neither unpaid attempt changed the server balance.
        assertEquals("0.00", balance(me));
    }

    @Test
    public void withdrawalChecksAmountAccountAndBalance() throws Exception {
        UserInfoModel me = user("Ida");
        credit(me, "5");
        WithdrawActivity withdraw = launch(WithdrawActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        EditText amount = withdraw.findViewById(R.id.edit_number);
        // Each case pairs a typed amount with the resource name of the expected toast. Names are
        // resolved through `string`. "1" passes the amount checks and is refused only because no
        // Alipay account is set.
        String[][] cases = {{"", "activity_withdraw_input"}, {".", "activity_withdraw_input"},
                {"0", "activity_withdraw_prompt_number_zero"}, {"1", "activity_withdraw_prompt_alipay"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            click(withdraw, R.id.text_withdraw);
            assertEquals(string(withdraw, c[1]), lastToast());
        }
        // Ticking WeChat changes which account the withdrawal needs, so the same tap now asks for
        // a WeChat account.
        click(withdraw, R.id.ck_wechat_pay);
        click(withdraw, R.id.text_withdraw);
        assertEquals(withdraw.getString(R.string.activity_withdraw_prompt_wechat_pay), lastToast());
        SetDataActivity account = open(withdraw, R.id.text_wechat_pay_update);
        assertEquals(withdraw.getString(R.string.activity_set_data_wechat_pay_title), text(account, R.id.text_title));
        ((EditText) account.findViewById(R.id.edit_data)).setText("ida-wx");
        click(account, R.id.text_actionbar_right_title);
        waitFor(account::isFinishing);
        // 6 is more than the balance of 5. That refusal arrives later as a literal message, so it
        // is awaited rather than read at once.
        amount.setText("6");
        click(withdraw, R.id.text_withdraw);
        waitFor(() -> "The amount is more than your balance".equals(lastToast()));
        assertFalse(withdraw.isFinishing());
        click(withdraw, R.id.text_withdraw_all);
        // "Withdraw all" fills the field with the whole balance, formatted as 5.00.
        waitFor(() -> "5.00".equals(amount.getText().toString()));
        click(withdraw, R.id.text_withdraw);
        waitFor(withdraw::isFinishing);
        assertEquals("0.00", balance(me));
    }

    // ---------------------------------------------------------------- helpers

    private static UserInfoModel user(String nick) {
        // The number is zero-padded to seven digits, so seq 3 gives "13770000003".
        String phone = String.format("1377%07d", ++seq);
        server.createUser(phone, "abc123", nick);
        // Signs in through the same request the app uses. Saving the result makes every screen
        // launched afterwards act as this account.
        UserInfoModel u = await(ApiRequests.requestData(LoginRequest.buildParams(phone, "abc123"), UserInfoModel.class));
        UserPrefs.getInstance().saveUserInfo(u);
        return u;
    }

    /** A WeChat recharge order made through the app's request and marked paid by the payment service. */
    private static void credit(UserInfoModel u, String amount) {
        await(ApiRequests.requestData(PayRechargeParams.buildPayRechargeParams(u.getUser_id(), amount, 1), PayInfoModel.class));
        // Asserting the result stops the test here if the server confirms no order for this user.
        assertTrue(server.confirmLatest(u.getUser_id()));
    }

    /**
     * Reads the balance straight from the personal-center request, without going through any
     * screen.
     */
    private static String balance(UserInfoModel u) {
        return await(ApiRequests.requestData(PersonalCenterParams.buildPersonalCenterParams(u.getUser_id()),
                PersonalCenterModel.class)).getBalance();
    }

    /** Taps recharge, waits (main looper untouched) for the new order and has the payment service confirm it. */
    private static void pay(RechargeActivity recharge) throws InterruptedException {
        String before = server.lastOrderId();
        recharge.findViewById(R.id.text_determine).performClick();
        // Polls every 10 ms until the server records an order id different from the one seen
        // before the tap.
        while (Objects.equals(before, server.lastOrderId())) {
            Thread.sleep(10);
        }
        // The order is confirmed before the looper idles. That way the payment result handled
        // during the idle already sees it as paid.
        server.confirmPayment(server.lastOrderId());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void custom(RechargeActivity recharge, String amount) {
        EditText edit = recharge.findViewById(R.id.edit_customize);
        // A touch-down is sent to the field first, as a tap from a user would, before the text is
        // set.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        edit.setText(amount);
    }

    /**
     * Taps the view, then follows the next started intent. The caller's assignment fixes the
     * activity type that comes back.
     */
    private static <T extends Activity> T open(Activity from, int id) throws ClassNotFoundException {
        click(from, id);
        return follow(nextStarted());
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs the handlers the click posted, so the caller can assert on their effects
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Rows that are not laid out yet have no view holder, so this waits until position
        // `position` has one.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String string(Activity screen, String name) {
        // `getIdentifier` returns 0 for an unknown name, and `getString(0)` then throws
        // `Resources.NotFoundException`.
        return screen.getString(screen.getResources().getIdentifier(name, "string", screen.getPackageName()));
    }

    /** The view of the tab's fragment once the tab is shown. */
    private static View page(TransactionDetailActivity details, int tab) {
        ((ViewPager) details.findViewById(R.id.vp_transaction)).setCurrentItem(tab);
        // A one-element array, because the lambda below cannot assign a local variable.
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : details.getSupportFragmentManager().getFragments()) {
                // Takes the fragment whose "key_type" argument equals the tab and whose view has
                // been created. The whole list is scanned, so the last match wins.
                if (f.getArguments().getInt("key_type") == tab && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return page[0].getView();
    }

    private static RecyclerView list(TransactionDetailActivity details, int tab) {
        View page = page(details, tab);
        RecyclerView list = page.findViewById(R.id.rv_transaction_detail);
        // The adapter is set only after the page loads, so the caller receives a list that already
        // has one.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Pulls up the tab's list, as a user loading the next page. */
    private static void pullUp(TransactionDetailActivity details, int tab) {
        // Hands the tab's pull-to-refresh view to the base class's overload, which performs the
        // pull-up.
        pullUp((PullToRefreshBase<?>) page(details, tab).findViewById(R.id.pr_scrollView));
    }
}
