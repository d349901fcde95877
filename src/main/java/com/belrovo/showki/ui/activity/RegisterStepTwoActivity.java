/*
 * Second registration screen. It takes the phone number passed in the launching intent, lets the
 * user request a verification code and toggle password visibility, then validates the form and
 * submits the registration. After a code is sent, the activity's own Handler shows a success
 * notice and hides it after a delay, and a countdown starts on the send button. A successful
 * registration is saved to user preferences before the next screen opens. onDestroy removes
 * pending notice messages and cancels the countdown, so neither reaches the views after teardown.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.widget.RoundRectDrawable;

import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.RegisterParams;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.ValidateUtils;
import unnamed.VerificationCodeParams;
import unnamed.VerifyCodeTimer;

public class RegisterStepTwoActivity extends BaseActivity implements Handler.Callback {

  /**
   * initViews reads the phone back under the same "key_phone" key, so the two keys must match.
   */
  public static void start(Context context, String phone) {
    Intent intent = new Intent(context, RegisterStepTwoActivity.class);
    intent.putExtra("key_phone", phone);
    context.startActivity(intent);
  }

  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.text_verify_send_success)
  TextView textVerifySendSuccess;
  @BindView(R.id.text_send_verify_code)
  TextView textSendVerifyCode;
  @BindView(R.id.edit_verify)
  AppCompatEditText editVerify;
  @BindView(R.id.edit_password)
  AppCompatEditText editPassword;
  @BindView(R.id.img_eye)
  ImageView imgEye;
  @BindView(R.id.text_optional)
  TextView textOptional;
  @BindView(R.id.edit_invitation_code)
  AppCompatEditText editInvitationCode;

  private Handler handler;
  private String phone;
  // 验证码倒计时
  private VerifyCodeTimer countDownTimer;

  /**
   * These are compile-time constants because they are final ints with constant initializers, which
   * is why handleMessage can use them as switch case labels.
   */
  private final int msgShowSuccess = 0;
  private final int msgHideSuccess = 1;
  // 发送成功提示3秒后隐藏
  private final int hideDelayMillis = 3 * 1000;
  /**
   * This starts as true, so the first tap on the eye icon switches the field to plain text.
   */
  private boolean passwordVisible = true;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register_step_two;
  }

  @Override
  protected void initViews() {
    phone = getIntent().getStringExtra("key_phone");
    // The phone fills the localized notice text once here, and every later send shows the same
    // text.
    textVerifySendSuccess.setText(String.format(getString(R.string.activity_register_verify_send_success), phone));

    // The activity is the callback, so messages are handled by handleMessage on the thread that
    // runs initViews.
    handler = new Handler(this);

    // Both stroke width and corner radius are twice this dimension in pixels. For example, if the
    // resource is 1dp on a density-3 screen, oneDp is 3.0 and both come to 6 px.
    float oneDp = getResources().getDimension(R.dimen.oneDP);
    RoundRectDrawable background = new RoundRectDrawable.Builder()
        .setStyle(2)
        .setStrokeWidth(oneDp * 2)
        .setCornerRadius(oneDp * 2)
        .setStrokeColor(Color.GRAY)
        .build();
    textOptional.setBackgroundDrawable(background);
  }

  @Override
  protected void initData() {
    imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        finish();
      }
    });

    imgEye.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The text length is taken before the input type changes, so setSelection below can put
        // the cursor back at the end afterwards.
        int cursor = editPassword.getText().toString().length();
        if (passwordVisible) {
          imgEye.setImageResource(R.drawable.ic_eye_open);
          editPassword.setInputType(InputType.TYPE_CLASS_TEXT);
          passwordVisible = false;
        } else {
          imgEye.setImageResource(R.drawable.ic_eye_close);
          // The password variation has to be combined with the text class for the characters to be
          // masked.
          editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
          passwordVisible = true;
        }
        editPassword.setSelection(cursor);
      }
    });
  }

  /**
   * Checks run in order: non-empty code, non-empty password, at least six characters, then
   * ValidateUtils.isPassword. The first failure shows a toast and stops; for example, "abc12"
   * stops at the length check. The invitation code is optional and may be sent empty.
   */
  @OnClick
  public void next() {
    if (!checkNetwork()) return;
    final String verifyCode = editVerify.getText().toString();
    if (TextUtils.isEmpty(verifyCode)) {
      ToastUtils.show(this, getString(R.string.verify_code_empty));
      return;
    }
    final String password = editPassword.getText().toString();
    if (TextUtils.isEmpty(password)) {
      ToastUtils.show(this, getString(R.string.password_empty));
      return;
    }
    if (password.length() < 6) {
      ToastUtils.show(this, getString(R.string.password_length_error));
      return;
    }
    if (!ValidateUtils.isPassword(password)) {
      ToastUtils.show(this, getString(R.string.password_error));
      return;
    }
    String invitationCode = editInvitationCode.getText().toString();
    // The loading dialog is dismissed and the screen advances only if saveUserInfo returns true.
    // If it returns false, nothing else happens here, and request errors go to errorHandler.
    showLoadingWithMessage(getString(R.string.loading_register));
    ApiRequests
        .requestData(RegisterParams.buildRegisterParams(phone, password, verifyCode, invitationCode), UserInfoModel.class)
        .compose(bindToLifecycle())
        .subscribe(new Action1<UserInfoModel>() {
          @Override
          public void call(UserInfoModel userInfoModel) {
            if (UserPrefs.getInstance().saveUserInfo(userInfoModel)) {
              dismissLoading();
              ReceiveLifeTreeActivity.start(RegisterStepTwoActivity.this, userInfoModel);
              finish();
            }
          }
        }, errorHandler);
  }

  /**
   * This asks for a code of type 1 for the stored phone. The 800 ms delay on the main-thread
   * scheduler holds the loading dialog a little longer and delivers the result on the main thread,
   * where the callback touches views and the handler.
   */
  @OnClick
  public void sendVerifyCode() {
    if (!checkNetwork()) return;
    showLoadingWithMessage(getString(R.string.loading_verify_code));
    ApiRequests
        .getData(VerificationCodeParams.buildVerificationCodeParams(1, phone, null))
        .delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new Action1<Object>() {
          @Override
          public void call(Object o) {
            dismissLoading();
            handler.sendEmptyMessage(msgShowSuccess);
            // Both messages go to the same handler, and onDestroy removes them by these two codes.
            handler.sendEmptyMessageDelayed(msgHideSuccess, hideDelayMillis);
            // The timer counts down 60 000 ms in 1 000 ms steps on the send button, which is 60
            // ticks.
            countDownTimer = new VerifyCodeTimer(60 * 1000, 1000, textSendVerifyCode);
            countDownTimer.start();
          }
        }, errorHandler);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing both codes stops a pending hide message from reaching the view after destruction.
    handler.removeMessages(msgShowSuccess);
    handler.removeMessages(msgHideSuccess);
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case msgShowSuccess:
        textVerifySendSuccess.setVisibility(View.VISIBLE);
        break;
      case msgHideSuccess:
        textVerifySendSuccess.setVisibility(View.INVISIBLE);
        break;
    }
    // Returning false lets Handler also call its own handleMessage, which does nothing for a plain
    // Handler.
    return false;
  }

  @Override
  protected boolean shouldUseStatusBarColor() {
    return false;
  }

  @Override
  protected String getPageName() {
    return getString(R.string.statistics_register_two);
  }
}
