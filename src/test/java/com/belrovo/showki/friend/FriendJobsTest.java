/*
 * Drives the friend screens against the fake server: users are created and signed in through
 * ApiRequests, requests are sent and accepted with AddFriendParams, and screens are launched for
 * whoever UserPrefs currently holds. Because user() saves each new user to UserPrefs, the last one
 * created is the viewer unless a test saves another. Lists fill after launch, so checks poll texts
 * or adapter counts with waitFor. The helpers at the end build users, requests, searches and a
 * camera preview frame holding a QR code for the scanner.
 */
package com.belrovo.showki.friend;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrovo.showki.AppTestBase;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.AddFriendActivity;
import com.belrovo.showki.ui.activity.AddFriendSearchActivity;
import com.belrovo.showki.ui.activity.FriendLifeTreeActivity;
import com.belrovo.showki.ui.activity.GiveFriendsActivity;
import com.belrovo.showki.ui.activity.MyFriendsActivity;
import com.belrovo.showki.ui.activity.MyQRCodeActivity;
import com.belrovo.showki.ui.activity.NewFriendActivity;
import com.belrovo.showki.ui.activity.ScanActivity;
import com.belrovo.showki.ui.activity.UserInfoActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.AddFriendParams;
import unnamed.LoginRequest;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends (issue 9): my friends, adding by search, requests, my QR code and scanning. */
public class FriendJobsTest extends AppTestBase {

    /**
     * Shared by every test in the class and never reset, so each user() call within a run gets a
     * distinct phone.
     */
    private static int seq;

    @Test
    public void myFriendsListsFriendsWithRequestBadgeAndOpensTheirTree() throws Exception {
        // Ben is created last and so is the signed-in viewer; Ann becomes his friend while Cid's
        // request stays pending, giving a badge of 1.
        UserInfoModel ann = user("Ann");
        UserInfoModel cid = user("Cid");
        UserInfoModel ben = user("Ben");
        ask(ann, ben);
        accept(ben, ann);
        ask(cid, ben);
        MyFriendsActivity screen = launch(MyFriendsActivity.class);
        // The friend list and the request badge come from two separate requests.
        waitFor(() -> texts(screen).contains("Ann") && !text(screen, R.id.text_new_friend).isEmpty());
        assertEquals("1", text(screen, R.id.text_new_friend));
        // Clicking the first row opens that friend's tree.
        row((RecyclerView) screen.findViewById(R.id.rv_my_friend), 0).performClick();
        assertEquals(FriendLifeTreeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void searchFindsUserByPhoneAndSendsRequestThatTheyThenSee() throws Exception {
        UserInfoModel dee = user("Dee");
        UserInfoModel eli = user("Eli");
        AddFriendActivity add = launch(AddFriendActivity.class);
        // Dee's phone is searched while Eli, the last user created, is signed in.
        search(add, dee.getPhone());
        AddFriendSearchActivity found = follow(nextStarted());
        RecyclerView results = (RecyclerView) found.findViewById(R.id.rv_result);
        waitFor(() -> texts(found).contains("Dee"));
        row(results, 0).findViewById(R.id.text_add).performClick();
        waitFor(() -> found.getString(R.string.add_friend_success).equals(lastToast()));
        // After a successful add, the row's label changes to add_friend_already.
        waitFor(() -> texts(found).contains(found.getString(R.string.add_friend_already)));

        // Signing in as Dee shows Eli's request in her new-friend list.
        UserPrefs.getInstance().saveUserInfo(dee);
        NewFriendActivity requests = launch(NewFriendActivity.class);
        waitFor(() -> texts(requests).contains("Eli"));
    }

    @Test
    public void acceptingRequestMakesBothFriends() throws Exception {
        UserInfoModel fay = user("Fay");
        UserInfoModel gus = user("Gus");
        // Gus, created last, is the viewer, so he sees Fay's request and accepts it from the row.
        ask(fay, gus);
        NewFriendActivity requests = launch(NewFriendActivity.class);
        waitFor(() -> texts(requests).contains("Fay"));
        row((RecyclerView) requests.findViewById(R.id.rv_new_friend), 0).findViewById(R.id.text_add).performClick();
        waitFor(() -> requests.getString(R.string.agree_friend_request).equals(lastToast()));
        // Each side signs in in turn and must see the other in MyFriendsActivity.
        for (UserInfoModel[] pair : new UserInfoModel[][]{{gus, fay}, {fay, gus}}) {
            UserPrefs.getInstance().saveUserInfo(pair[0]);
            MyFriendsActivity friends = launch(MyFriendsActivity.class);
            waitFor(() -> texts(friends).contains(pair[1].getNick_name()));
        }
    }

    @Test
    public void myQrCodeShowsStoredUserAndQrImageFromServer() {
        UserInfoModel hal = user("Hal");
        // With gender set to 1, img_gender is visible.
        hal.setGender(1);
        UserPrefs.getInstance().saveUserInfo(hal);
        MyQRCodeActivity screen = launch(MyQRCodeActivity.class);
        assertEquals("Hal", text(screen, R.id.text_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_gender).getVisibility());
        ImageView code = (ImageView) screen.findViewById(R.id.img_code);
        // The QR image arrives after launch, so the check waits for a drawable with non-zero
        // width.
        waitFor(() -> code.getDrawable() != null && code.getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void scanningPhoneCodeOpensSearchAndOtherCodesResumeScanning() throws Exception {
        user("Ivy");
        AddFriendActivity add = launch(AddFriendActivity.class);
        add.findViewById(R.id.rl_scan).performClick();
        // Denying the permission starts nothing; a second click that is granted opens
        // ScanActivity.
        answerPermissions(false);
        assertNull(nextStarted());
        add.findViewById(R.id.rl_scan).performClick();
        answerPermissions(true);
        ScanActivity scan = follow(nextStarted());
        // The scanner's private camera field is read by reflection so frames can be fed through
        // its shadow.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        // A QR of plain text starts nothing and scanning carries on; a phone number opens
        // AddFriendSearchActivity with it in key_content and finishes the scanner.
        shadowOf(camera).invokePreviewCallback(frame(camera, "hello"));
        assertNull(nextStarted());
        shadowOf(camera).invokePreviewCallback(frame(camera, "13800138000"));
        Intent next = nextStarted();
        assertEquals(AddFriendSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("key_content"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void searchRefusesEmptyInputAndRoutesSelfAndFriends() throws Exception {
        UserInfoModel jo = user("Jo");
        UserInfoModel kim = user("Kim");
        ask(jo, kim);
        accept(kim, jo);
        AddFriendActivity add = launch(AddFriendActivity.class);
        // Empty search text only shows please_input_search_text and starts nothing.
        search(add, "");
        assertEquals(add.getString(R.string.please_input_search_text), lastToast());
        assertNull(nextStarted());
        // Kim is signed in, so her own phone gives a user_info row opening UserInfoActivity, and
        // her friend Jo's gives a friend_info row opening FriendLifeTreeActivity.
        String[] phones = {kim.getPhone(), jo.getPhone()};
        Class<?>[] opens = {UserInfoActivity.class, FriendLifeTreeActivity.class};
        int[] labels = {R.string.user_info, R.string.friend_info};
        for (int i = 0; i < phones.length; i++) {
            search(add, phones[i]);
            AddFriendSearchActivity found = follow(nextStarted());
            String label = found.getString(labels[i]);
            waitFor(() -> texts(found).contains(label));
            row((RecyclerView) found.findViewById(R.id.rv_result), 0).findViewById(R.id.text_add).performClick();
            assertEquals(opens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void friendsAndRequestsPageByThirtyUntilAShortPage() throws Exception {
        UserInfoModel me = user("Mo");
        List<UserInfoModel> others = new ArrayList<>();
        // 31 requests, one more than a page, so the second page holds a single row.
        for (int i = 0; i < 31; i++) {
            others.add(user("Pal" + i));
            ask(others.get(i), me);
        }
        // Mo is saved again as the viewer because each Pal created after him replaced the stored
        // user.
        UserPrefs.getInstance().saveUserInfo(me);
        pagesOfThirty(launch(NewFriendActivity.class), R.id.rv_new_friend, "NewFriendAsk");
        for (UserInfoModel other : others) {
            accept(me, other);
        }
        pagesOfThirty(launch(MyFriendsActivity.class), R.id.rv_my_friend, "MyFriend");
        // GiveFriendsActivity needs key_butterfly_id and pages its list with the same MyFriend
        // command.
        pagesOfThirty(launch(GiveFriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GiveFriendsActivity.class).putExtra("key_butterfly_id", "b1")), R.id.rv_friends, "MyFriend");
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The screen shows 30 rows; a pull-up whose request (cmd) fails adds none, and pulling up again loads the
     * 31st and the "no more" footer, and ends paging.
     */
    private static void pagesOfThirty(Activity screen, int listId, String cmd) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) screen.findViewById(R.id.pr_scrollView);
        // The first page is full at 30 rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 30);
        // failNext makes the next cmd request fail, so this pull-up adds no rows and the next one
        // still loads the second page.
        server.failNext(cmd);
        pullUp(pull);
        // refreshing is a private field of the pull-to-refresh view; its turning false marks the
        // end of the load.
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(pull, "refreshing"));
        assertEquals(30, list.getAdapter().getItemCount());
        pullUp(pull);
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(pull, "refreshing"));
        // 32 is the 30 first-page rows, the single 31st row and the load_all footer, which the
        // adapter counts as an item.
        assertEquals(32, list.getAdapter().getItemCount());
        assertTrue(texts(screen).contains(screen.getString(R.string.load_all)));
        // The mode drops to PULL_FROM_START, so pulling up no longer loads more.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ReflectionHelpers.getField(pull, "mode"));
    }

    /** A new user with that nick name, signed in. */
    private static UserInfoModel user(String nick) {
        // "1376" followed by seq padded to seven digits; seq 5 gives 13760000005, eleven digits.
        String phone = String.format("1376%07d", ++seq);
        server.createUser(phone, "abc123", nick);
        // Logs in through the API with the same password to get the full user with its user id,
        // then saves it as the signed-in user.
        UserInfoModel u = await(ApiRequests.requestData(LoginRequest.buildParams(phone, "abc123"), UserInfoModel.class));
        UserPrefs.getInstance().saveUserInfo(u);
        return u;
    }

    private static void ask(UserInfoModel from, UserInfoModel to) {
        // The three-argument form with 1 sends the request; accept below uses the two-argument
        // overload with the accepting user first.
        await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(from.getUser_id(), to.getUser_id(), 1)));
    }

    private static void accept(UserInfoModel by, UserInfoModel from) {
        await(ApiRequests.getData(AddFriendParams.buildAddFriendParams(by.getUser_id(), from.getUser_id())));
    }

    private static void search(Activity screen, String text) {
        EditText edit = (EditText) screen.findViewById(R.id.edit_search);
        edit.setText(text);
        // Fires the search action straight on the EditText, as the keyboard's search key would,
        // without any button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A preview frame (NV21) of the camera's size showing a QR code of the text. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR is encoded at the full preview size, so each of its cells maps to one luma pixel.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds a full-size luma plane plus a half-size chroma block; for a 4x2 size that is
        // 8 + 4 = 12 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte is first set to 128, including the chroma block, which the loop below never
        // touches.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the first width*height luma bytes are written: 0 where the QR cell is set,
                // 255 elsewhere.
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }
}
