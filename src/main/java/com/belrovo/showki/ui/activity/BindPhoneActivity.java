/*
 * Links an account from a third-party login to a phone number. start packs the login details into
 * Intent extras, initViews reads them back, and the two click handlers send a verification code
 * and then submit the bind request. The send-code response decides whether a password is also
 * required; that flag and the password row's visibility carry over into bindPhone's checks. The
 * screen closes itself after a successful bind or when a UserUpdateEvent arrives on the event
 * dispatcher, and onDestroy undoes the registration and the countdown.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;

import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;
import unnamed.EventDispatcherHolder;
import unnamed.JoinLoginRequest;
import unnamed.ValidateUtils;
import unnamed.SendVerifyCodeRequest;
import com.squareup.otto.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.UserUpdateEvent;
import unnamed.BaseActivity;
import unnamed.VerifyCodeTimer;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.text_auth)
    TextView textAuth;
    @BindView(R.id.edit_cell_phone)
    AppCompatEditText editCellPhone;
    @BindView(R.id.edit_verify)
    AppCompatEditText editVerify;
    @BindView(R.id.text_send_verify_code)
    TextView textSendVerifyCode;
    @BindView(R.id.edit_password)
    AppCompatEditText editPassword;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.text_register)
    AppCompatTextView textRegister;
    @BindView(R.id.btn_bind)
    AppCompatButton btnBind;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;

    /**
     * Reset to null at the start of every bind attempt, so it stays null unless the password row
     * is required.
     */
    private String password;
    /**
     * Set from the "key_type" extra; picks the provider label and is sent with both requests.
     */
    private int loginType;
    private String headImage;
    private String nickName;
    private String userId;
    private String token;
    private VerifyCodeTimer countDownTimer;

    /**
     * Starts true to match the password field's initial masked state; the eye icon flips it on
     * each tap.
     */
    private boolean passwordHidden = true;
    /**
     * Stays false until a send-code response sets it, so binding before a code is sent skips every
     * password check.
     */
    private boolean needPassword = false;

    /**
     * The extra keys here must match the ones initViews reads, or the fields come back null (or 3
     * for the type).
     */
    public static void start(Context context, String userId, String token,
                             String headImage, String nickName, int loginType) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("key_type", loginType);
        intent.putExtra("key_user_id", userId);
        intent.putExtra("key_token", token);
        intent.putExtra("key_head_image", headImage);
        intent.putExtra("key_nick_name", nickName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so loginSuccess only fires while the
        // activity exists.
        EventDispatcherHolder.getInstance().register(this);
        Intent intent = getIntent();
        // A missing "key_type" extra defaults to 3, which takes the first branch below.
        loginType = intent.getIntExtra("key_type", 3);
        userId = intent.getStringExtra("key_user_id");
        token = intent.getStringExtra("key_token");
        headImage = intent.getStringExtra("key_head_image");
        nickName = intent.getStringExtra("key_nick_name");

        // Third-party login type: 3 = QQ, 2 = WeChat, otherwise Sina
        String type;
        if (loginType == 3) {
            type = getString(R.string.login_qq);
        } else if (loginType == 2) {
            type = getString(R.string.login_wechat);
        } else {
            type = getString(R.string.login_sina);
        }
        // The chosen provider label fills the format slot of the auth string.
        textAuth.setText(String.format(getString(R.string.activity_bind_phone_auth), type));

        // Replaces any other paint flags on the view with underline alone.
        textRegister.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Each listener passes the click to VdsAgent.onClick before its own work.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The length is read before the input type changes so the cursor can be put back
                // at the end afterwards.
                int index = editPassword.getText().toString().length();
                if (passwordHidden) {
                    imgEye.setImageResource(R.drawable.ic_eye_open);
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordHidden = false;
                } else {
                    imgEye.setImageResource(R.drawable.ic_eye_close);
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordHidden = true;
                }
                // Moves the cursor back to the end of the text after the input type change.
                editPassword.setSelection(index);
            }
        });

        textRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                RegisterStepOneActivity.start(BindPhoneActivity.this);
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_bind_phone);
    }

    /**
     * Any UserUpdateEvent posted to the dispatcher closes this screen, whatever its source.
     */
    @Subscribe
    public void loginSuccess(UserUpdateEvent event) {
        finish();
    }

    @OnClick(R.id.text_send_verify_code)
    public void sendVerifyCode() {
        final String cellPhone = editCellPhone.getText().toString();
        // The phone is checked in order: empty, then format; only a number passing both reaches
        // the network step.
        if (TextUtils.isEmpty(cellPhone)) {
            ToastUtils.showToast(this, getString(R.string.cell_phone_empty));
        } else if (!ValidateUtils.isPhone(cellPhone)) {
            ToastUtils.showToast(this, getString(R.string.cell_phone_error));
        } else {
            // No request is made and no loading is shown when checkNetwork returns false.
            if (checkNetwork()) {
                showLoadingWithMessage(getString(R.string.loading_verify_code));
                // delay with the main-thread scheduler delivers the result 800 ms later on the
                // Android main thread, so the callback can update views directly.
                ApiRequests.requestData(SendVerifyCodeRequest.buildParams(cellPhone,
                        token, loginType), UserInfoModel.class)
                        .delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new Action1<UserInfoModel>() {
                            @Override
                            public void call(UserInfoModel userInfoModel) {
                                dismissLoading();
                                // The flag and the row's visibility are set together from the
                                // response, so what bindPhone validates matches what the user
                                // sees.
                                needPassword = userInfoModel.isNeedPassword();
                                if (userInfoModel.isNeedPassword()) {
                                    llPassword.setVisibility(View.VISIBLE);
                                } else {
                                    llPassword.setVisibility(View.GONE);
                                }
                                ToastUtils.showToast(BindPhoneActivity.this, String.format(
                                        getString(R.string.activity_register_verify_send_success),
                                        cellPhone));
                                // Kept in a field so onDestroy can cancel it; a new timer is made
                                // after each successful send.
                                countDownTimer = new VerifyCodeTimer(60000L,
                                        1000L, textSendVerifyCode);
                                countDownTimer.start();
                            }
                        }, errorHandler);
            }
        }
    }

    @OnClick(R.id.btn_bind)
    public void bindPhone() {
        final String cellPhone = editCellPhone.getText().toString();
        if (TextUtils.isEmpty(cellPhone)) {
            ToastUtils.showToast(this, getString(R.string.cell_phone_empty));
        } else if (!ValidateUtils.isPhone(cellPhone)) {
            ToastUtils.showToast(this, getString(R.string.cell_phone_error));
        } else {
            String verifyCode = editVerify.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast(this, getString(R.string.verify_code_empty));
            } else {
                // Password rules run only when needPassword is set: empty, then length, then
                // ValidateUtils.isPassword. For example, "abc12" has length 5 and stops at the
                // length message.
                password = null;
                if (needPassword) {
                    password = editPassword.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showToast(this, getString(R.string.password_empty));
                        return;
                    }
                    if (password.length() < 6) {
                        ToastUtils.showToast(this, getString(R.string.password_length_error));
                        return;
                    }
                    if (!ValidateUtils.isPassword(password)) {
                        ToastUtils.showToast(this, getString(R.string.password_error));
                        return;
                    }
                }

                if (checkNetwork()) {
                    showLoading();
                    // The request carries the original login's userId, token and profile data
                    // alongside the phone, code and optional password.
                    ApiRequests.requestData(JoinLoginRequest.buildParams(userId,
                            cellPhone, token, password, verifyCode, headImage,
                            nickName, loginType), UserInfoModel.class)
                            .delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe(new Action1<UserInfoModel>() {
                                @Override
                                public void call(final UserInfoModel userInfoModel) {
                                    dismissLoading();
                                    // Navigation and finish happen only when saveUserInfo returns
                                    // true; otherwise the loading dialog is gone and the user
                                    // stays here.
                                    if (UserPrefs.getInstance().saveUserInfo(userInfoModel)) {
                                        goToHome();
                                        finish();
                                    }
                                }
                            }, errorHandler);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy matches the registration in initViews.
        EventDispatcherHolder.getInstance().unregister(this);
        // countDownTimer is null if no code was ever sent successfully.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
