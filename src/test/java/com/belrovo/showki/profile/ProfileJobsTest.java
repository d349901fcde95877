/*
 * Robolectric tests that drive the app's profile, address, photo, goods, web-page and share
 * screens end to end against the `server` inherited from AppTestBase. Every test starts by
 * creating and logging in a new account through user(), so no two tests share a profile, and most
 * checks re-read the profile from the server with profile() as well as from UserPrefs. The helpers
 * at the bottom do most of the work: they tap a view and then idle the main looper, take the most
 * recent popup window, and poll a RecyclerView until a given row is bound, because most choices on
 * these screens are made from popup lists that fill later. The photo tests write real PNG files
 * with ImageIO and follow the started-for-result chain from the user-info screen to
 * CropImageActivity and back, as the system would.
 */
package com.belrovo.showki.profile;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belrovo.showki.AppTestBase;
import com.belrovo.showki.R;
import com.belrovo.showki.WBShareActivity;
import com.belrovo.showki.model.AddressModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.CropImageActivity;
import com.belrovo.showki.ui.activity.MainActivity;
import com.belrovo.showki.ui.activity.MyInviteActivity;
import com.belrovo.showki.ui.activity.OutLinkActivity;
import com.belrovo.showki.ui.activity.ReleaseCustomWishActivity;
import com.belrovo.showki.ui.activity.SetAddressActivity;
import com.belrovo.showki.ui.activity.SetDataActivity;
import com.belrovo.showki.ui.activity.UserInfoActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import unnamed.CloseActivityEvent;
import unnamed.EventDispatcherHolder;
import unnamed.LoginRequest;
import unnamed.PhotoFiles;
import unnamed.UpdateUserInfoParams;
import unnamed.UserInfoParams;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, photo, address, goods page, web pages and sharing (issue 11). */
public class ProfileJobsTest extends AppTestBase {

    /**
     * Shared by every test in the class and incremented before use, so the first account's phone
     * is 13760000001 and no two accounts share a number.
     */
    private static int seq;

    @Test
    public void userInfoChangesAreSavedAndShownAfterReload() throws Exception {
        UserInfoModel me = user("Ivy");
        // Sets only the email directly through the API, with -1 for the five int fields and null
        // for the rest; the email is not edited on screen here, yet the reload below expects it.
        await(ApiRequests.getData(UpdateUserInfoParams.buildUpdateUserInfoParams(me.getUser_id(), null, null,
                "ivy@example.com", null, -1, -1, -1, -1, -1, null, null, null)));
        UserInfoActivity screen = edit();
        // Each of these five rows opens a popup list and picks adapter position 1; the reload
        // expects Female, High school, Employee, Married and One, and gender 1 on the server.
        for (int id : new int[]{R.id.rl_gender, R.id.rl_education, R.id.rl_career, R.id.rl_marital, R.id.rl_child}) {
            click(screen, id);
            row(popup().getContentView(), R.id.rv_data, 1).performClick();
        }
        // DatePicker months are zero-based, so updateDate(1990, 4, 12) must come back as
        // 1990-05-12.
        click(screen, R.id.rl_birthday);
        View date = popup().getContentView();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(1990, 4, 12);
        date.findViewById(R.id.text_ok).performClick();
        click(screen, R.id.rl_nick_name);
        // The nickname row starts SetDataActivity; its confirm button must finish it, which is how
        // the new name returns to this screen before saving.
        SetDataActivity name = follow(nextStarted());
        ((EditText) name.findViewById(R.id.edit_data)).setText("Ivy Lee");
        click(name, R.id.text_actionbar_right_title);
        assertTrue(name.isFinishing());
        save(screen);

        // A new instance, so the asserted texts come from saved data rather than from the edited
        // screen's own views.
        UserInfoActivity reload = launch(UserInfoActivity.class);
        waitFor(() -> texts(reload).containsAll(Arrays.asList("Ivy Lee", "Female", "High school", "Employee",
                "Married", "One", "1990-05-12", "ivy@example.com")));
        assertEquals(1, profile(me).getGender());
    }

    @Test
    public void avatarFromCameraIsCroppedUploadedAndStored() throws Exception {
        UserInfoModel me = user("Max");
        // Must run before edit() so the screen finds a camera activity when the take-photo item is
        // tapped.
        camera();
        UserInfoActivity screen = edit();
        click(screen, R.id.rl_avatar);
        popup().getContentView().findViewById(R.id.text_take_photo).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 400x300 PNG where a camera would, naming it by the last segment of the
        // EXTRA_OUTPUT Uri inside PhotoFiles.getPhotoDir().
        File photo = image(new File(PhotoFiles.getPhotoDir(), output.getLastPathSegment()));
        // The data intent is null because a camera writes to EXTRA_OUTPUT and returns no data.
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop(screen, false);
        // Waits until the camera file has been deleted after the cropped image is handled.
        waitFor(() -> !photo.exists());
        save(screen);
        String head = profile(me).getHead_img();
        // The stored avatar must be a link under the server's /files/ path, and the local
        // UserPrefs copy must match it.
        assertTrue(head, head.startsWith(server.baseUrl() + "/files/"));
        assertEquals(head, UserPrefs.getInstance().getUserInfo().getHead_img());
    }

    @Test
    public void eachCameraShotGetsItsOwnFileWhichOutlivesRecreation() throws Exception {
        user("Kim");
        camera();
        UserInfoActivity screen = edit();
        Uri[] outputs = new Uri[2];
        ShadowActivity.IntentForResult shot = null;
        for (int i = 0; i < 2; i++) {
            click(screen, R.id.rl_avatar);
            popup().getContentView().findViewById(R.id.text_take_photo).performClick();
            // Idling after each take-photo tap lets the screen finish its work before the next
            // request is read, so both outputs are captured.
            shadowOf(Looper.getMainLooper()).idle();
            shot = shadowOf(screen).getNextStartedActivityForResult();
            outputs[i] = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        // Each shot must get its own output Uri; reusing one file would let the second photo
        // overwrite the first.
        assertNotEquals(outputs[0], outputs[1]);
        // the system recreates the screen while the camera is in front
        Bundle state = new Bundle();
        // Saves the state the screen would keep when the system destroys it while the camera is in
        // front.
        ReflectionHelpers.callInstanceMethod(screen, "onSaveInstanceState", ClassParameter.from(Bundle.class, state));
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup(state).get();
        // The result is delivered to the recreated instance with the second shot's request code
        // and null data, as a camera would return it.
        ReflectionHelpers.callInstanceMethod(again, "onActivityResult", ClassParameter.from(int.class, shot.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        Intent crop = shadowOf(again).getNextStartedActivityForResult().intent;
        // The crop request must point at the second shot's file, so the pending photo path has to
        // survive through the saved Bundle.
        assertEquals(outputs[1].getLastPathSegment(), new File(crop.getStringExtra("key_image_path")).getName());
    }

    @Test
    public void addressChosenFromLocalDatabaseIsSavedToProfile() throws Exception {
        UserInfoModel me = user("Ada");
        UserInfoActivity screen = edit();
        click(screen, R.id.rl_address);
        SetAddressActivity address = follow(nextStarted());
        // The province, city and area lists come from a local database; choosing before the init
        // flag is set would find empty lists.
        waitFor(() -> UserPrefs.getInstance().isInitAddress());
        choose(address, R.id.rl_province, 1, "Guangdong");
        choose(address, R.id.rl_city, 1, "Shenzhen");
        choose(address, R.id.rl_area, 1, "Nanshan");
        ((EditText) address.findViewById(R.id.edit_detail)).setText("1 Tech Road");
        click(address, R.id.text_determine);
        // The chosen levels appear joined by single spaces, and the detail appears as separate
        // text.
        waitFor(() -> texts(screen).containsAll(Arrays.asList("Guangdong Shenzhen Nanshan", "1 Tech Road")));
        save(screen);
        AddressModel saved = profile(me).getAddress();
        assertEquals("Shenzhen", saved.getCity());
        assertEquals("1 Tech Road", saved.getDetail());
    }

    @Test
    public void goodsTabSwitchesCategoryAndOpensLinksAndCustomWish() throws Exception {
        user("Gus");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("key_type", 2));
        WebView web = main.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("cat_id=0"));
        // Taps again on each poll until the popup shows, since the category list may not be ready
        // at the first tap.
        waitFor(() -> {
            click(main, R.id.text_all_goods);
            return popup() != null && popup().isShowing();
        });
        row(popup().getContentView(), R.id.rv_goods_classify, 2).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("cat_id=2"));
        // The regex takes the text between /page/ and the query, e.g. ".../page/X?cat_id=2" gives
        // "X", and the header label must equal it.
        assertEquals(((TextView) main.findViewById(R.id.text_all_goods)).getText().toString(),
                shadowOf(web).getLastLoadedUrl().replaceAll(".*/page/(.*)\\?.*", "$1"));
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // The bridge is called from a separate thread, as page script calls arrive off the main
        // thread; the join and idle then run whatever it posted to the main looper.
        Thread js = new Thread(() -> call(bridge, "showGo", "/index.php/goods/7"));
        js.start();
        js.join();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = nextStarted();
        // The relative path from the page is expanded to a full link on the API host, and the
        // opened page hides its action bar.
        assertEquals("https://api.app.example/index.php/goods/7", link.getStringExtra("key_link"));
        assertFalse(link.getBooleanExtra("key_show_action_bar", true));
        click(main, R.id.img_add);
        assertEquals(ReleaseCustomWishActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void webPageLoadsLinkPaysUnpaidAndClosesOnEvent() throws Exception {
        user("Web");
        String url = server.baseUrl() + "/page/Offer";
        OutLinkActivity page = launch(OutLinkActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OutLinkActivity.class).putExtra("key_link", url).putExtra("key_title", "Offer"));
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(page).contains("Offer"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the same server stays in the web view (false), while the outside link is
        // overridden and handed on as an intent's data string.
        assertFalse(client.shouldOverrideUrlLoading(web, server.baseUrl() + "/page/Next"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://outside.example/pay"));
        assertEquals("http://outside.example/pay", nextStarted().getDataString());
        call(shadowOf(web).getJavascriptInterface("Android"), "alipay", "order-1");
        waitFor(() -> "order-1".equals(PayTask.lastOrder));
        // The pause and idle give any result callback time to run; the success toast must still be
        // absent, as order-1 is not paid.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getString(R.string.activity_recharge_success).equals(lastToast()));
        // Posting a CloseActivityEvent on the shared dispatcher must finish the page.
        EventDispatcherHolder.getInstance().post(new CloseActivityEvent());
        waitFor(page::isFinishing);
    }

    @Test
    public void shareTargetsCallUmengWithTheInviteAndToastEachResult() throws Exception {
        UserInfoModel me = user("Sam");
        MyInviteActivity invite = launch(MyInviteActivity.class);
        int[] targets = {R.id.ll_share_wechat, R.id.ll_share_qq, R.id.ll_share_sina};
        int[] answers = {UMShareAPI.COMPLETE, UMShareAPI.CANCEL, UMShareAPI.ERROR};
        String[] toasts = {"WeChat share succeeded", "QQ share cancelled", "Sina Weibo share failed"};
        SHARE_MEDIA[] media = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        // Each pass sets UMShareAPI.answer to COMPLETE, CANCEL and then ERROR, taps a different
        // target in the share popup, and expects the matching toast and platform.
        for (int i = 0; i < targets.length; i++) {
            UMShareAPI.answer = answers[i];
            click(invite, R.id.text_invite_share);
            popup().getContentView().findViewById(targets[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts[i], lastToast());
            assertEquals(media[i], ShareAction.last.platform);
        }
        assertEquals(invite.getString(R.string.activity_mine_invite_share_content), ShareAction.last.text);
        assertTrue(ShareAction.last.media.url.endsWith("user_id=" + me.getUser_id()));
        assertEquals(R.mipmap.ic_launcher, ShareAction.last.media.thumb.resource);
        // The share callback activity finishes as soon as it is launched.
        assertTrue(launch(WBShareActivity.class).isFinishing());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void profileUpdateWithoutWeChatSignsTheFieldsItSends() {
        // Two requests that differ only in the nickname must get different "verify" values, so the
        // nickname is part of what is signed.
        assertNotEquals(UpdateUserInfoParams.buildUpdateUserInfoParams("1", null, "Ann", null, null, -1, -1, -1, -1, -1,
                        null, null, null).get("verify"),
                UpdateUserInfoParams.buildUpdateUserInfoParams("1", null, "Bea", null, null, -1, -1, -1, -1, -1,
                        null, null, null).get("verify"));
    }

    @Test
    public void singleFieldsRefuseEmptyOrBadInputAndSaveAccountsWhenAsked() throws Exception {
        UserInfoModel me = user("Fay");
        // Type 2 is the email field; an empty value must keep the screen open, and a malformed one
        // shows the email error toast.
        SetDataActivity email = data(2, "");
        click(email, R.id.text_actionbar_right_title);
        assertFalse(email.isFinishing());
        ((EditText) email.findViewById(R.id.edit_data)).setText("not-an-email");
        click(email, R.id.text_actionbar_right_title);
        assertEquals(email.getString(R.string.activity_set_data_email_error), lastToast());
        assertFalse(email.isFinishing());
        SetDataActivity name = data(1, "Fay");
        ((EditText) name.findViewById(R.id.edit_data)).setText("A name far too long");
        // "A name far " is 11 characters, so the name field caps input at 11 characters and cuts
        // the rest.
        assertEquals("A name far ", ((EditText) name.findViewById(R.id.edit_data)).getText().toString());
        // With key_save set, confirming must save the account to the server and to UserPrefs
        // before the screen finishes.
        SetDataActivity alipay = launch(SetDataActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SetDataActivity.class).putExtra("key_type", 3).putExtra("key_content", "fay@pay").putExtra("key_save", true));
        click(alipay, R.id.text_actionbar_right_title);
        waitFor(alipay::isFinishing);
        assertEquals("fay@pay", profile(me).getAlipay_cash_account());
        assertEquals("fay@pay", UserPrefs.getInstance().getUserInfo().getAlipay_cash_account());
    }

    @Test
    public void addressNeedsUpperLevelResetsLowerLevelsAndReopensSavedChoice() throws Exception {
        user("Leo");
        SetAddressActivity address = launch(SetAddressActivity.class);
        waitFor(() -> UserPrefs.getInstance().isInitAddress());
        String none = address.getString(R.string.activity_set_address_default);
        // Opening the city list before a province is chosen gives the upper-level toast and no
        // list.
        click(address, R.id.rl_city);
        assertEquals(address.getString(R.string.activity_set_address_upper_level_empty), lastToast());
        choose(address, R.id.rl_province, 0, "Beijing");
        choose(address, R.id.rl_city, 0, "Beijing");
        // Changing the province must reset city and area to the default text, since the old city
        // would not belong to Zhejiang.
        choose(address, R.id.rl_province, 2, "Zhejiang");
        assertEquals(none, text(address, R.id.text_city));
        assertEquals(none, text(address, R.id.text_area));
        choose(address, R.id.rl_city, 1, "Ningbo");

        AddressModel saved = new AddressModel();
        saved.setProvince("Guangdong");
        saved.setCity("Guangzhou");
        SetAddressActivity again = launch(SetAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SetAddressActivity.class).putExtra("key_address", saved));
        // A saved address passed in key_address is shown again at once, and its lists must let the
        // area be chosen from Guangzhou's areas.
        assertEquals("Guangzhou", text(again, R.id.text_city));
        shadowOf(Looper.getMainLooper()).idle();
        choose(again, R.id.rl_area, 2, "Haizhu");
        AddressModel[] posted = new AddressModel[1];
        // An Otto subscriber that catches the AddressModel posted on confirm; click() idles the
        // looper, so the post has happened before it is unregistered.
        Object listener = new Object() {
            @com.squareup.otto.Subscribe
            public void on(AddressModel model) {
                posted[0] = model;
            }
        };
        EventDispatcherHolder.getInstance().register(listener);
        click(again, R.id.text_determine);
        EventDispatcherHolder.getInstance().unregister(listener);
        assertEquals("Guangdong Guangzhou Haizhu", posted[0].getAddress());
        // No detail was typed on this screen, so the posted model carries null detail.
        assertNull(posted[0].getDetail());
    }

    @Test
    public void cropReturnsOriginalOrCroppedFileAndMissingImageIsRefused() throws Exception {
        user("Cy");
        UserInfoActivity screen = edit();
        File picked = image(File.createTempFile("album", ".png"));
        click(screen, R.id.rl_avatar);
        popup().getContentView().findViewById(R.id.text_choose_from_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The album item must start an ACTION_PICK request.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent original = crop(screen, true);
        // Choosing the original returns the picked file's own path, and after a pause that file
        // still exists.
        assertEquals(picked.getPath(), original.getStringExtra("key_result_crop"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picked.exists());

        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropped = crop(screen, false);
        File out = new File(cropped.getStringExtra("key_result_crop"));
        // A real crop returns a new file, which is later deleted, while the user's album file is
        // kept.
        assertFalse(out.equals(picked));
        waitFor(() -> !out.exists());
        assertTrue(picked.exists());

        // A picked file that does not exist must end in the image_null toast instead of a crop
        // result.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/no/such.png"))));
        crop(screen, true);
        waitFor(() -> screen.getString(R.string.image_null).equals(lastToast()));
    }

    // ---------------------------------------------------------------- helpers

    private static UserInfoModel user(String nick) {
        // Seven zero-padded digits after the prefix, e.g. seq 3 gives "13760000003".
        String phone = String.format("1376%07d", ++seq);
        server.createUser(phone, "abc123", nick);
        UserInfoModel u = await(ApiRequests.requestData(LoginRequest.buildParams(phone, "abc123"), UserInfoModel.class));
        // Saving the login reply makes the screens act as this user.
        UserPrefs.getInstance().saveUserInfo(u);
        return u;
    }

    private static UserInfoModel profile(UserInfoModel u) {
        // Reads the profile fresh from the server, so assertions see what was really stored.
        return await(ApiRequests.requestData(UserInfoParams.buildUserInfoParams(u.getUser_id()), UserInfoModel.class));
    }

    /** A camera app is installed; FileProvider forgets the folders of earlier tests. */
    private static void camera() throws Exception {
        // Any component that can answer ACTION_IMAGE_CAPTURE with the default category is enough
        // for the photo screen to find a camera.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        // FileProvider keeps a static path cache; clearing it makes the next Uri lookup read the
        // paths again for this test's files.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** The user-info screen, loaded, in edit mode, with photo permissions granted. */
    private static UserInfoActivity edit() {
        // Granted before launch so the photo actions run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity screen = launch(UserInfoActivity.class);
        // Waits for the loading dialog to close so the profile is loaded before the first tap; the
        // same right-title button later saves.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(screen, R.id.text_actionbar_right_title);
        return screen;
    }

    /** Taps save (past the screen's 1 s double-tap guard) and waits for the saved toast. */
    private static void save(UserInfoActivity screen) throws InterruptedException {
        Thread.sleep(1000);
        click(screen, R.id.text_actionbar_right_title);
        // Success is judged only by the update_user_info_success toast.
        waitFor(() -> screen.getString(R.string.update_user_info_success).equals(lastToast()));
    }

    /**
     * Unlike the key_save case above, these screens are opened without key_save.
     */
    private static SetDataActivity data(int type, String content) {
        return launch(SetDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetDataActivity.class)
                .putExtra("key_type", type).putExtra("key_content", content));
    }

    /** Opens the crop screen the photo screen asked for, completes it and hands its result back. */
    private static Intent crop(UserInfoActivity screen, boolean original) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Launched with the very intent the photo screen sent, so it gets the image path in
        // key_image_path.
        CropImageActivity crop = launch(CropImageActivity.class, request.intent);
        if (original) {
            // Tapping img_original before completing keeps the uncropped image.
            click(crop, R.id.img_original);
        }
        click(crop, R.id.text_complete);
        waitFor(crop::isFinishing);
        Intent result = shadowOf(crop).getResultIntent();
        // Feeds the crop screen's result code and intent back to the photo screen, as the system
        // would.
        shadowOf(screen).receiveResult(request.intent, shadowOf(crop).getResultCode(), result);
        return result;
    }

    private static void choose(SetAddressActivity screen, int level, int position, String name) {
        click(screen, level);
        waitFor(() -> popup() != null && popup().isShowing());
        View row = row(popup().getContentView(), R.id.recyclerView_location, position);
        // The row's label is checked before it is tapped, so a list in a different order fails
        // here rather than later.
        assertEquals(name, ((TextView) row.findViewById(R.id.text_location)).getText().toString());
        row.performClick();
    }

    private static File image(File file) throws Exception {
        // A blank 400x300 image; TYPE_INT_RGB pixels start at zero.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static void call(Object bridge, String method, String arg) {
        try {
            java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
            // getMethod finds only public methods, but the bridge's class may not be public, and
            // invoking without setAccessible would then throw IllegalAccessException.
            m.setAccessible(true);
            m.invoke(bridge, arg);
        } catch (ReflectiveOperationException e) {
            // Wrapped so that a missing bridge method fails the test.
            throw new AssertionError(e);
        }
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs the work the tap posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        // Null until a popup has been shown, which is why callers check for null.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View row(View content, int listId, int position) {
        RecyclerView list = content.findViewById(listId);
        waitFor(() -> {
            // Each poll moves the clock 20 ms so delayed layout can bind the row before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
