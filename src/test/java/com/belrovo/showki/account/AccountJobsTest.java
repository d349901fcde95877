/*
 * Walks the account screens the way a user would under Robolectric: filling EditTexts, clicking
 * views and draining the main looper, then checking the toast and which activity the app starts
 * next. The fake server from the base class holds users and verification codes, so tests create
 * accounts and read issued codes from it, while UserPrefs holds the signed-in user each flow is
 * expected to save. Third-party sign-in goes through UMShareAPI, whose static answer and uid
 * fields choose the outcome. The helpers submit, click, open and started wrap the fill, click and
 * idle steps and the wait for a given screen's intent.
 */
package com.belrovo.showki.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belrovo.showki.AppTestBase;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.activity.BindPhoneActivity;
import com.belrovo.showki.ui.activity.FeedBackActivity;
import com.belrovo.showki.ui.activity.ForgetPwdActivity;
import com.belrovo.showki.ui.activity.HomeActivity;
import com.belrovo.showki.ui.activity.LoginActivity;
import com.belrovo.showki.ui.activity.OutLinkActivity;
import com.belrovo.showki.ui.activity.ReceiveLifeTreeActivity;
import com.belrovo.showki.ui.activity.RegisterStepOneActivity;
import com.belrovo.showki.ui.activity.RegisterStepTwoActivity;
import com.belrovo.showki.ui.activity.SettingActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import unnamed.JoinLoginRequest;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs (issue 4): login, registration, password reset, third-party login, settings. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Shared start of the page links; the agreement, service and about entries append their name,
     * and OutLinkActivity receives the full link in key_link.
     */
    private static final String LINKS = "http://api.service.example/index.php/messages/";

    /**
     * UMShareAPI.answer is static, so a test that sets CANCEL or ERROR would leave it for the next
     * test; resetting to COMPLETE after each test prevents that.
     */
    @After
    public void userAnswersAgain() {
        UMShareAPI.answer = UMShareAPI.COMPLETE;
    }

    @Test
    public void phoneLoginShowsServerErrorThenSignsInAndGoesOn() throws Exception {
        server.createUser("13900000001", "abc123", "Ann");
        LoginActivity login = launch(LoginActivity.class);
        // The first submit fills both fields; the second replaces only the password, because the
        // phone text stays in its field.
        submit(login, R.id.btn_login, R.id.edit_cell_phone, "13900000001", R.id.edit_password, "wrong1");
        // The server's error toast is polled with waitFor rather than read right after the click.
        waitFor(() -> "Wrong password".equals(lastToast()));
        submit(login, R.id.btn_login, R.id.edit_password, "abc123");
        // A successful login starts LoginActivity again; following that intent leads on to
        // ReceiveLifeTreeActivity, and the stored user is checked in between.
        Intent next = started(LoginActivity.class);
        assertEquals("13900000001", UserPrefs.getInstance().getUserInfo().getPhone());
        follow(next);
        started(ReceiveLifeTreeActivity.class);
    }

    @Test
    public void registrationSendsCodeCountsDownAndSignsInNewUser() throws Exception {
        click(launch(LoginActivity.class), R.id.text_register);
        // open follows the started intent and idles, so the new screen is ready for clicks.
        RegisterStepOneActivity one = open(started(RegisterStepOneActivity.class));
        click(one, R.id.text_agreement);
        assertEquals(LINKS + "agreement", started(OutLinkActivity.class).getStringExtra("key_link"));
        submit(one, R.id.btn_next, R.id.edit_cell_phone, "13900000002");
        RegisterStepTwoActivity two = open(started(RegisterStepTwoActivity.class));
        TextView send = two.findViewById(R.id.text_send_verify_code);
        click(two, R.id.text_send_verify_code);
        // While the text reads "Resend in", the send button is not clickable and the success
        // notice is visible.
        waitFor(() -> send.getText().toString().startsWith("Resend in"));
        assertFalse(send.isClickable());
        assertEquals(View.VISIBLE, two.findViewById(R.id.text_verify_send_success).getVisibility());
        // The code comes from the fake server's codeFor, so the form gets the code actually issued
        // for that phone.
        submit(two, R.id.btn_next, R.id.edit_verify, server.codeFor("13900000002"), R.id.edit_password, "abc123");
        started(ReceiveLifeTreeActivity.class);
        assertEquals("13900000002", UserPrefs.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void passwordResetChecksCodeThenOnlyNewPasswordLogsIn() throws Exception {
        server.createUser("13900000003", "old123", "Bo");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.text_forget_password);
        ForgetPwdActivity reset = open(started(ForgetPwdActivity.class));
        // The send-code button is clicked with the phone filled; the server's answer is a toast
        // that names the phone.
        submit(reset, R.id.text_send_verify_code, R.id.edit_cell_phone, "13900000003");
        waitFor(() -> "A verification code was sent to 13900000003".equals(lastToast()));
        submit(reset, R.id.btn_next, R.id.edit_verify, server.codeFor("13900000003"));
        // btn_determine exists only once the code check succeeds and the screen moves to its
        // password step, so its presence is the signal to go on.
        waitFor(() -> reset.findViewById(R.id.btn_determine) != null);
        submit(reset, R.id.btn_determine, R.id.edit_password, "new123");
        waitFor(reset::isFinishing);
        // Back on the first login screen, the old password now fails and only the new one signs
        // in.
        submit(login, R.id.btn_login, R.id.edit_cell_phone, "13900000003", R.id.edit_password, "old123");
        waitFor(() -> "Wrong password".equals(lastToast()));
        submit(login, R.id.btn_login, R.id.edit_password, "new123");
        started(LoginActivity.class);
        assertEquals("13900000003", UserPrefs.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void qqLoginWithoutPhoneBindsOneThenSignsInDirectly() throws Exception {
        // A uid with no bound phone makes img_qq open BindPhoneActivity rather than signing in.
        UMShareAPI.uid = "qq-1";
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.img_qq);
        BindPhoneActivity bind = open(started(BindPhoneActivity.class));
        assertEquals("You signed in with QQ. Bind your phone number to finish", text(bind, R.id.text_auth));
        submit(bind, R.id.text_send_verify_code, R.id.edit_cell_phone, "13900000004");
        // ll_password turns VISIBLE after a code is sent for a phone with no account, so the bind
        // also sets a password; for an existing phone it stays GONE.
        waitFor(() -> bind.findViewById(R.id.ll_password).getVisibility() == View.VISIBLE);
        submit(bind, R.id.btn_bind, R.id.edit_verify, server.codeFor("13900000004"), R.id.edit_password, "abc123");
        started(LoginActivity.class);
        assertEquals("13900000004", UserPrefs.getInstance().getUserInfo().getPhone());
        assertTrue(bind.isFinishing());
        // With the stored user cleared, the same uid now has a bound phone, so img_qq signs in
        // directly without the bind screen.
        UserPrefs.getInstance().clearUserData();
        click(login, R.id.img_qq);
        started(LoginActivity.class);
        assertEquals("13900000004", UserPrefs.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void settingsOpenPagesAndHelpdeskTakeFeedbackAndLogOut() throws Exception {
        signIn("13900000005", "abc123");
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.rl_agreement);
        assertEquals(LINKS + "service", started(OutLinkActivity.class).getStringExtra("key_link"));
        click(settings, R.id.rl_about);
        OutLinkActivity about = open(started(OutLinkActivity.class));
        assertEquals(LINKS + "about", about.getIntent().getStringExtra("key_link"));
        // The about page's WebView exposes a JavaScript interface named "Android"; calling its
        // connectKF by reflection does what the page's script would, opening the helpdesk chat and
        // logging in to ChatClient.
        Object page = shadowOf((WebView) about.findViewById(R.id.webView)).getJavascriptInterface("Android");
        Method connect = page.getClass().getMethod("connectKF", String.class);
        connect.setAccessible(true);
        connect.invoke(page, "");
        started(BaseChatActivity.class);
        assertTrue(ChatClient.getInstance().isLoggedInBefore());

        click(settings, R.id.rl_feedback);
        FeedBackActivity feedback = open(started(FeedBackActivity.class));
        // Submitting empty content only shows a toast and the screen stays open; with text it
        // finishes and thanks the user.
        assertEquals("Please write your feedback first", submit(feedback, R.id.text_commit));
        submit(feedback, R.id.text_commit, R.id.edit_content, "Nice app");
        waitFor(feedback::isFinishing);
        assertEquals("Thank you for your feedback", lastToast());

        // Logout asks for confirmation first; OK on the latest dialog goes to HomeActivity, which
        // starts LoginActivity, and both the stored user and the helpdesk login are cleared.
        click(settings, R.id.rl_logout);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.dialog_prompt_ok).performClick();
        open(started(HomeActivity.class));
        started(LoginActivity.class);
        assertNull(UserPrefs.getInstance().getUserInfo());
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void phoneFormsCheckTheirFieldsInOrder() throws Exception {
        // Each form checks its fields in a fixed order, and submit returns the first failing
        // check's toast: empty phone, then an invalid phone, then the next field.
        LoginActivity login = launch(LoginActivity.class);
        assertEquals("Please enter your phone number", submit(login, R.id.btn_login));
        assertEquals("The phone number is not valid", submit(login, R.id.btn_login, R.id.edit_cell_phone, "23900000001"));
        assertEquals("Please enter a password", submit(login, R.id.btn_login, R.id.edit_cell_phone, "13900000006"));
        EditText password = login.findViewById(R.id.edit_password);
        // img_eye toggles the password between plain text and TYPE_TEXT_VARIATION_PASSWORD; two
        // clicks return it to hidden.
        click(login, R.id.img_eye);
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        click(login, R.id.img_eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        // With no active network, the phone still filled and the password empty, the toast is
        // not_network rather than the password message, so the network check comes first.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(login.getString(R.string.not_network), submit(login, R.id.btn_login));

        RegisterStepOneActivity one = launch(RegisterStepOneActivity.class);
        assertEquals("Please enter your phone number", submit(one, R.id.btn_next));
        assertEquals("The phone number is not valid", submit(one, R.id.btn_next, R.id.edit_cell_phone, "1390000000"));

        // ForgetPwdActivity runs the same phone checks on both its send-code and next buttons, and
        // next also needs the code.
        ForgetPwdActivity reset = open(new Intent(login, ForgetPwdActivity.class));
        assertEquals("Please enter your phone number", submit(reset, R.id.text_send_verify_code));
        assertEquals("The phone number is not valid", submit(reset, R.id.btn_next, R.id.edit_cell_phone, "139"));
        assertEquals("Please enter the verification code", submit(reset, R.id.btn_next, R.id.edit_cell_phone, "13900000006"));

        // Launched with no extras, BindPhoneActivity shows the text for the img_qq sign-in.
        BindPhoneActivity bind = launch(BindPhoneActivity.class);
        assertEquals("You signed in with QQ. Bind your phone number to finish", text(bind, R.id.text_auth));
        assertEquals("Please enter your phone number", submit(bind, R.id.btn_bind));
        assertEquals("The phone number is not valid", submit(bind, R.id.text_send_verify_code, R.id.edit_cell_phone, "139"));
        assertEquals("Please enter the verification code", submit(bind, R.id.btn_bind, R.id.edit_cell_phone, "13900000006"));
    }

    @Test
    public void passwordsNeedSixLettersOrDigitsAndCodesMustMatch() throws Exception {
        // Cy is an existing account, while the key_phone passed to step two belongs to no one.
        server.createUser("13900000007", "abc123", "Cy");
        RegisterStepTwoActivity two = open(new Intent(RuntimeEnvironment.getApplication(), RegisterStepTwoActivity.class)
                .putExtra("key_phone", "13900000008"));
        assertEquals("Please enter the verification code", submit(two, R.id.btn_next));
        // The code field is only checked for presence: "0000" passes, and the password checks run
        // next.
        assertEquals("Please enter a password", submit(two, R.id.btn_next, R.id.edit_verify, "0000"));
        // Passwords under six characters, or containing a space, are rejected at the form.
        assertEquals("The password must have at least 6 characters", submit(two, R.id.btn_next, R.id.edit_password, "abc"));
        assertEquals("The password may contain only letters and digits", submit(two, R.id.btn_next, R.id.edit_password, "abc 123"));
        // A valid form with a wrong code reaches the server, which answers with a toast, and the
        // screen stays open.
        submit(two, R.id.btn_next, R.id.edit_password, "abc123");
        waitFor(() -> lastToast() != null);
        assertFalse(two.isFinishing());

        ForgetPwdActivity reset = open(new Intent(two, ForgetPwdActivity.class));
        submit(reset, R.id.btn_next, R.id.edit_cell_phone, "13900000007", R.id.edit_verify, "0000");
        waitFor(() -> lastToast() != null);
        // A wrong code keeps the reset screen on its first step, so no btn_determine exists yet.
        assertNull(reset.findViewById(R.id.btn_determine));
        // changeStep is called directly with a step-2 event to reach the password step without a
        // valid code, so its checks can be tested.
        reset.changeStep(new unnamed.StepFragmentEvent(2, "13900000007", "0000"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter a password", submit(reset, R.id.btn_determine));
        assertEquals("The password must have at least 6 characters", submit(reset, R.id.btn_determine, R.id.edit_password, "ab1"));
        assertEquals("The password may contain only letters and digits", submit(reset, R.id.btn_determine, R.id.edit_password, "abc-123"));
        // Saving a new password with the unissued code fails, so the old password still signs in
        // afterwards.
        submit(reset, R.id.btn_determine, R.id.edit_password, "new123");
        waitFor(() -> lastToast() != null);
        assertFalse(reset.isFinishing());
        submit(launch(LoginActivity.class), R.id.btn_login, R.id.edit_cell_phone, "13900000007", R.id.edit_password, "abc123");
        started(LoginActivity.class);
        assertEquals("13900000007", UserPrefs.getInstance().getUserInfo().getPhone());
        UserPrefs.getInstance().clearUserData();

        // key_type 2 with an existing phone: after the code is sent ll_password stays GONE, and
        // binding with only the code signs in to that account.
        BindPhoneActivity bind = open(new Intent(two, BindPhoneActivity.class).putExtra("key_token", "wx-7").putExtra("key_type", 2));
        submit(bind, R.id.text_send_verify_code, R.id.edit_cell_phone, "13900000007");
        waitFor(() -> lastToast() != null);
        assertEquals(View.GONE, bind.findViewById(R.id.ll_password).getVisibility());
        submit(bind, R.id.btn_bind, R.id.edit_verify, server.codeFor("13900000007"));
        started(LoginActivity.class);
        assertEquals("13900000007", UserPrefs.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void joinLoginWithoutUserIdSignsTheFieldsItSends() {
        // Two requests that differ only in phone must give different verify values, so the phone
        // is among the signed fields when no user id is given.
        assertNotEquals(JoinLoginRequest.buildParams(null, "13900000008", null, "abc123", "123456", null, null, 1).get("verify"),
                JoinLoginRequest.buildParams(null, "13900000009", null, "abc123", "123456", null, null, 1).get("verify"));
    }

    @Test
    public void thirdPartyLoginAsksPermissionAndReportsCancelAndFailure() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // CANCEL makes the share API report a cancelled sign-in, shown as a toast.
        UMShareAPI.answer = UMShareAPI.CANCEL;
        click(login, R.id.img_qq);
        waitFor(() -> "QQ sign-in cancelled".equals(lastToast()));
        UMShareAPI.answer = UMShareAPI.ERROR;
        // With storage permission denied, clicking img_sina asks for it and shows no toast;
        // refusing stops there, and granting lets the sign-in go on, where ERROR gives the failure
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(submit(login, R.id.img_sina));
        answerPermissions(false);
        assertNull(lastToast());
        click(login, R.id.img_sina);
        answerPermissions(true);
        waitFor(() -> "Sina Weibo sign-in failed".equals(lastToast()));
        UMShareAPI.answer = UMShareAPI.COMPLETE;
        // COMPLETE with a fresh uid leads to BindPhoneActivity carrying key_type 2, whose text
        // names that service.
        UMShareAPI.uid = "wx-9";
        click(login, R.id.img_wechat);
        Intent bind = started(BindPhoneActivity.class);
        assertEquals(2, bind.getIntExtra("key_type", 0));
        assertEquals("You signed in with WeChat. Bind your phone number to finish", text(open(bind), R.id.text_auth));
    }

    /** Fills the fields (id, text pairs), clicks the button and returns the toast it showed, if any. */
    private static String submit(Activity a, int button, Object... fields) {
        // fields alternates view id and text, so it is read in steps of two; an odd count throws
        // on the missing text.
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        // Clears earlier toasts so the return value is a toast from this click only, or null when
        // it showed none.
        ShadowToast.reset();
        click(a, button);
        return lastToast();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper so work the click posted has run before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // follow builds the activity from the intent; idling afterwards lets its start-up work
        // run.
        T activity = follow(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the app to start the given screen and returns its intent. */
    private static Intent started(Class<?> cls) {
        // A one-element array holds the match because the lambda may only capture effectively
        // final locals. Intents for other screens pulled from nextStarted while waiting are
        // dropped, so a test cannot expect them later.
        Intent[] box = new Intent[1];
        waitFor(() -> {
            Intent i = nextStarted();
            if (i != null && i.getComponent().getClassName().equals(cls.getName())) {
                box[0] = i;
            }
            return box[0] != null;
        });
        return box[0];
    }
}
