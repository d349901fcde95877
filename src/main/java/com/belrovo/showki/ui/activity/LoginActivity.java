/*
 * Drives the login screen: phone-and-password login, three third-party logins, and closing the
 * screen once a user is stored. A password login validates its inputs, calls the server through
 * ApiRequests and, after an 800 ms delay, saves the returned user and goes home. A third-party
 * login first passes a permission dialog (WeChat and Sina only), then deletes the platform's old
 * authorization, fetches the platform profile, and sends its id to the server. That either yields
 * a complete user or leads to BindPhoneActivity when no phone is set. Failures and cancels along
 * that chain become Messages posted to handler, which shows them as toasts, and a UserUpdateEvent
 * received while registered closes the screen.
 */
package com.belrovo.showki.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import unnamed.BaseActivity;
import unnamed.ColorUtil;
import unnamed.EventDispatcherHolder;
import unnamed.JoinLoginRequest;
import unnamed.LoginRequest;
import unnamed.ValidateUtils;
import rx.functions.Action1;
import com.squareup.otto.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.UserUpdateEvent;

/**
 * Acts as its own Handler.Callback, so handleMessage below runs for each Message sent through
 * handler.
 */
public class LoginActivity extends BaseActivity implements Handler.Callback {
  @BindView(R.id.img_close) ImageView imgClose;
  @BindView(R.id.edit_cell_phone) AppCompatEditText editCellPhone;
  @BindView(R.id.edit_password) AppCompatEditText editPassword;
  @BindView(R.id.img_eye) ImageView imgEye;
  @BindView(R.id.text_forget_password) AppCompatTextView textForgetPassword;
  @BindView(R.id.text_register) AppCompatTextView textRegister;

  private final String classTag = this.getClass().getName();
  /**
   * messageFailure and messageCancel are values for the messageType argument of
   * sendAuthResultMessage, while messageLogin is only used as Message.what; handleMessage checks
   * what alone, so the two kinds of value are never compared with each other.
   */
  private final int messageFailure = 1;
  private final int messageLogin = 1;
  private final int messageCancel = 2;

  /**
   * Created in initViews; onDestroy removes any messageLogin messages still pending on it.
   */
  private Handler handler;
  /**
   * When true, the next tap on imgEye shows the password as plain text with the open-eye icon;
   * when false, the next tap hides it again. It starts true.
   */
  private boolean passwordVisible = true;
  /** 启动类型 1：选习惯，2:收新生命树 **/
  private int intentType = 0;
  /**
   * Written by loginWithThirdParty and read later in its response callback, where it is passed to
   * BindPhoneActivity: 2 for WEIXIN, 4 for SINA, and 3 for any other platform.
   */
  private int loginType;

  /**
   * Starts the screen with no key_intent_type extra, so handleIntentType reads 0 and opens nothing
   * further.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, LoginActivity.class));
  }

  /**
   * type is read back by handleIntentType: 1 and 2 each open a further screen on top of this one,
   * and any other value does nothing.
   */
  public static void startWithType(Context context, int type) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra("key_intent_type", type);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initViews() {
    requestPhoneAndStoragePermission();
    handler = new Handler(this);
    // Paired with setReady(false) in onDestroy.
    App.getInstance().setReady(true);
    // Paired with unregister in onDestroy; only while registered does loginSuccess receive
    // UserUpdateEvent.
    EventDispatcherHolder.getInstance().register(this);
    //设置文字添加下划线
    textForgetPassword.setText(String.format("%s?", textForgetPassword.getText().toString()));
    textForgetPassword.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    textRegister.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    // Handles the extra of the launching intent; onNewIntent repeats this step for intents that
    // reach an existing instance.
    handleIntentType(getIntent());
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Only messageLogin messages are shown, and their obj is the platform-and-result text built by
    // sendAuthResultMessage. Returning false lets Handler run its own handleMessage as well.
    if (msg.what == messageLogin) {
      ToastUtils.show(LoginActivity.this, String.valueOf(msg.obj));
    }
    return false;
  }

  @Override
  protected void initData() {
    imgClose.setOnClickListener(new View.OnClickListener() {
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
        // The length is read before the input type changes, and it is used afterwards to put the
        // cursor back at the end of the text.
        int length = editPassword.getText().toString().length();
        if (passwordVisible) {
          imgEye.setImageResource(R.drawable.ic_eye_open);
          editPassword.setInputType(InputType.TYPE_CLASS_TEXT);
          passwordVisible = false;
        } else {
          imgEye.setImageResource(R.drawable.ic_eye_close);
          editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          passwordVisible = true;
        }
        editPassword.setSelection(length);
      }
    });

    textRegister.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        RegisterStepOneActivity.start(LoginActivity.this);
      }
    });

    textForgetPassword.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ForgetPwdActivity.launch(LoginActivity.this);
      }
    });
  }

  @Override
  protected String getPageName() {
    return getString(R.string.statistics_login);
  }

  /**
   * 登录
   */
  @OnClick(R.id.btn_login)
  public void login() {
    // Each check that fails returns before showLoadingWithMessage, so invalid input never leaves a
    // loading dialog open.
    if (!checkNetwork()) {
      return;
    }
    final String cellPhone = editCellPhone.getText().toString();

    if (TextUtils.isEmpty(cellPhone)) {
      ToastUtils.show(LoginActivity.this, getString(R.string.cell_phone_empty));
      return;
    }
    if (!ValidateUtils.isPhone(cellPhone)) {
      ToastUtils.show(LoginActivity.this, getString(R.string.cell_phone_error));
      return;
    }

    String password = editPassword.getText().toString();
    if (TextUtils.isEmpty(password)) {
      ToastUtils.show(LoginActivity.this, getString(R.string.password_empty));
      return;
    }
    showLoadingWithMessage(getString(R.string.loading_login));
    //延时登录
    ApiRequests.requestData(LoginRequest.buildParams(cellPhone, password),UserInfoModel.class)
        .delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new Action1<UserInfoModel>() {
          @Override
          public void call(UserInfoModel user) {
            dismissLoading();
            // If saving fails, the loading dialog is already gone and the user stays on this
            // screen; errors from the request go to errorHandler instead of this action.
            if (UserPrefs.getInstance().saveUserInfo(user)) {
              goToHome();
            }
          }
        }, errorHandler);
  }

  @OnClick(R.id.img_qq)
  public void loginQQ(View view) {
    // QQ skips the permission dialog and starts the deletion chain directly.
    deleteQqAuth();
  }

  @OnClick(R.id.img_sina)
  public void loginSina(View view) {
    // Only the onFinish() callback goes on to deleteSinaAuth, and the other callbacks do
    // nothing.
    List<PermissionItem> permissions = new ArrayList<>();
    permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_cus_item_storage),
        R.drawable.permission_ic_storage));
    HiPermission.create(this).title(getString(R.string.permission_cus_title))
        .permissions(permissions)
        .filterColor(ColorUtil.getColor(getResources(), R.color.colorPrimary, getTheme()))
        .msg(getString(R.string.permission_cus_sina_login))
        .style(R.style.PermissionBlueStyle).checkMutiPermission(new PermissionCallback() {
      @Override
      public void onClose() {}

      @Override
      public void onDeny(String permission, int position) {}

      @Override
      public void onFinish() {
        deleteSinaAuth();
      }

      @Override
      public void onGuarantee(String permission, int position) {}
    });
  }

  @Subscribe
  public void loginSuccess(UserUpdateEvent event){
    // Any UserUpdateEvent posted while this activity is registered closes it.
    finish();
  }

  @OnClick(R.id.img_wechat)
  public void loginWeChat(View view) {
    // WeChat asks for phone state as well as storage, and only onFinish goes on to
    // deleteWeChatAuth.
    List<PermissionItem> permissions = new ArrayList<>();
    permissions.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_cus_item_phone),
        R.drawable.permission_ic_phone));
    permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_cus_item_storage),
        R.drawable.permission_ic_storage));
    HiPermission.create(this).title(getString(R.string.permission_cus_title))
        .permissions(permissions)
        .filterColor(ColorUtil.getColor(getResources(), R.color.colorPrimary, getTheme()))
        .msg(getString(R.string.permission_cus_wechat_login))
        .style(R.style.PermissionBlueStyle).checkMutiPermission(new PermissionCallback() {
      @Override
      public void onClose() {}

      @Override
      public void onDeny(String permission, int position) {}

      @Override
      public void onFinish() {
        deleteWeChatAuth();
      }

      @Override
      public void onGuarantee(String permission, int position) {}
    });
  }

  /**
   * 删除授权
   */
  private UMAuthListener deleteAuthListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
      // Only a completed deletion continues to getPlatformInfo. Errors and cancels here end the
      // flow with the failure or cancel toast.
      App.getInstance().getShareApi().getPlatformInfo(LoginActivity.this, share_media, platformInfoAuthListener);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      sendAuthResultMessage(share_media, messageFailure);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
      sendAuthResultMessage(share_media, messageCancel);
    }
  };

  /**
   * 获取用户信息授权
   */
  private UMAuthListener platformInfoAuthListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
      // QQ and WEIXIN are keyed by the map's unionid entry and any other platform by uid, while
      // the icon URL and name come from the same keys for every platform.
      if (share_media == SHARE_MEDIA.QQ) {
        loginWithThirdParty(share_media, map.get("unionid"), map.get("iconurl"), map.get("name"));
      } else if (share_media == SHARE_MEDIA.WEIXIN) {
        loginWithThirdParty(share_media, map.get("unionid"), map.get("iconurl"), map.get("name"));
      } else {
        loginWithThirdParty(share_media, map.get("uid"), map.get("iconurl"), map.get("name"));
      }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      sendAuthResultMessage(share_media, messageFailure);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
      sendAuthResultMessage(share_media, messageCancel);
    }
  };

  /**
   * The label defaults to the Sina text and is replaced for QQ/QZONE and for WEIXIN/WEIXIN_CIRCLE.
   * Any messageType other than messageFailure gets the cancel text; for example, WEIXIN with
   * messageCancel yields the WeChat label followed by the auth-cancel text.
   */
  private void sendAuthResultMessage(SHARE_MEDIA share_media, int messageType) {
    String platform = getString(R.string.login_sina);
    if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
      platform = getString(R.string.login_qq);
    } else if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
      platform = getString(R.string.login_wechat);
    }
    Message msg = new Message();
    msg.what = messageLogin;
    String message = messageType == messageFailure ? getString(R.string.login_failure) : getString(R.string.auth_cancel);
    msg.obj = String.format("%s%s", platform, message);
    // The toast is posted through handler rather than shown directly, so it runs on the looper
    // handler was created on, whatever thread the auth callback came from.
    handler.sendMessage(msg);
  }

  private void loginWithThirdParty(SHARE_MEDIA sharemedia, final String uid, final String iconUrl, final String name) {
    showLoadingWithMessage(getString(R.string.loading_login));
    loginType = 3;
    if (sharemedia == SHARE_MEDIA.WEIXIN) {
      loginType = 2;
    } else if (sharemedia == SHARE_MEDIA.SINA) {
      loginType = 4;
    }
    // Only the platform id and loginType are sent; all the other parameters are null.
    ApiRequests.requestData(JoinLoginRequest.buildParams(null, null, uid, null, null, null, null,loginType),
        UserInfoModel.class).compose(bindToLifecycle()).subscribe(new Action1<UserInfoModel>() {
      @Override
      public void call(UserInfoModel user) {
        dismissLoading();
        // A user with a phone is complete and is saved. An empty phone means the account still
        // needs one, so BindPhoneActivity gets the server user id plus the platform id, icon, name
        // and loginType.
        if (!TextUtils.isEmpty(user.getPhone())) {
          if (UserPrefs.getInstance().saveUserInfo(user)) {
            goToHome();
          }
        } else {
          BindPhoneActivity.start(LoginActivity.this, user.getUser_id(), uid, iconUrl, name, loginType);
        }
      }
    }, errorHandler);
  }

  /**
   * 处理 intent type
   */
  private void handleIntentType(Intent intent) {
    // The extra defaults to 0 when absent, which matches neither branch. Both branches pass
    // whatever user UserPrefs holds at this moment.
    intentType = intent.getIntExtra("key_intent_type", 0);
    if (intentType == 2) {
      ReceiveLifeTreeActivity.start(this, UserPrefs.getInstance().getUserInfo());
    } else if (intentType == 1) {
      ChoiceHabitActivity.start(this, UserPrefs.getInstance().getUserInfo());
    }
  }

  /**
   * 退出微信授权
   */
  private void deleteWeChatAuth() {
    // The deletion result goes to deleteAuthListener, which carries the login chain on to the
    // profile request.
    App.getInstance().getShareApi().deleteOauth(this, SHARE_MEDIA.WEIXIN, deleteAuthListener);
  }

  /**
   * 退出 QQ 授权
   */
  private void deleteQqAuth() {
    App.getInstance().getShareApi().deleteOauth(this, SHARE_MEDIA.QQ, deleteAuthListener);
  }

  /**
   * 退出新浪微博授权
   */
  private void deleteSinaAuth() {
    App.getInstance().getShareApi().deleteOauth(this, SHARE_MEDIA.SINA, deleteAuthListener);
  }

  @Override
  protected boolean shouldUseStatusBarColor() {
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled result for request code 5650 is reported as a Sina cancel.
    if (resultCode == RESULT_CANCELED && requestCode == 5650) {
      sendAuthResultMessage(SHARE_MEDIA.SINA, messageCancel);
    }
  }

  @Override
  public void onBackPressed() {
    // Back sends the whole task to the background instead of finishing this activity, so it never
    // returns to an earlier screen.
    moveTaskToBack(true);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops toasts still queued on handler, then undoes the registration and the ready flag set in
    // initViews.
    handler.removeMessages(messageLogin);
    EventDispatcherHolder.getInstance().unregister(this);
    App.getInstance().setReady(false);
  }

  @Override
  @Instrumented
  protected void onNewIntent(Intent intent) {
    VdsAgent.onNewIntent(this, intent);
    super.onNewIntent(intent);
    // setIntent makes later getIntent calls return this intent rather than the one that first
    // started the activity.
    setIntent(intent);
    handleIntentType(intent);
  }
}
