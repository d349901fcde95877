/*
 * Base class for the app's activities. onCreate applies the status bar color, inflates
 * getLayoutId(), binds views, then calls initViews() and initData() in that order; subclasses
 * supply these and getPageName(). A global layout listener on the content view turns layout
 * changes into onKeyboardShow/onKeyboardHide calls, and it shares the keyboardHidden flag with
 * isKeyboardVisible. One lazily created loading dialog is shared by showLoading, dismissLoading,
 * handleError and onPause. The class also reports page start and end to the statistics service,
 * forwards activity results to the share API, and wraps runtime permission requests that open the
 * scanner or set the statistics channel.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import butterknife.ButterKnife;
import rx.functions.Action1;

import com.baidu.mobstat.StatService;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.ui.activity.HomeActivity;
import com.belrovo.showki.ui.activity.LoginActivity;
import com.belrovo.showki.ui.activity.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * @desc: [m][c](基类Activity)
 */

public abstract class BaseActivity extends RxAppCompatActivity
                          implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Created on the first showLoading call and reused afterwards. It is null until then, which
     * dismissLoading checks.
     */
    private LoadingDialog loadingDialog;
    /**
     * Chooses how onGlobalLayout detects the keyboard. It starts true, isKeyboardVisible may set
     * it false, and nothing in this class sets it back to true.
     */
    private boolean keyboardHidden = true;
    /**
     * The window's android.R.id.content view. onCreate captures it for keyboard detection, and
     * onDestroy removes its layout listener.
     */
    private View contentView;

    /**
     * Ready-made error callback for Rx subscriptions, so subscribers can pass errorHandler instead
     * of writing their own.
     */
    protected final Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            handleError(e);
        }
    };

    /**
     * Hides the loading dialog, then picks one user-facing reaction. An ApiException shows its own
     * message. For any other error, checkNetwork runs, and when offline its toast is the only one
     * shown. An EmptyCacheException while online is only logged. Any other error while online
     * shows the generic network failure toast. The message is logged at the end in every branch,
     * so offline errors are logged twice.
     */
    public void handleError(Throwable e) {
        dismissLoading();
        if (e instanceof ApiException) {
            ToastUtils.show(this, e.getMessage());
        } else {
            if (!checkNetwork()) {
                Logger.logError("BaseActivity", e.getMessage());
            } else if (e instanceof EmptyCacheException) {
                Logger.logError("BaseActivity", "缓存为空");
            } else {
                ToastUtils.show(this, getString(R.string.network_failure));
            }
        }
        Logger.logError("BaseActivity", e.getMessage());
    }

    /**
     * [M]检查当前网络
     */
    public final boolean checkNetwork() {
        boolean is = NetworkUtil.isConnected();
        // The offline toast is a side effect of the check, so callers that only need the boolean
        // still notify the user.
        if (!is) {
            ToastUtils.show(this, getString(R.string.not_network));
        }
        return is;
    }

    /**
     *
     * [M]检查当前网络[需要刷新的检查]
     */
    public boolean checkNetworkForRefresh(final com.handmark.pulltorefresh.library.PullToRefreshBase view) {
        // When offline, the view's onRefreshComplete() is posted 500 ms later instead of being called now. The
        // offline toast still comes from checkNetwork.
        boolean is = checkNetwork();
        if (!is) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.onRefreshComplete();
                }
            }, 500);
        }
        return is;
    }

    /**
     * [M]状态栏设置参数
     */
    protected boolean shouldUseStatusBarColor() {
        // Passed with getStatusBarColor() to StatusBarUtil.setColor in onCreate; subclasses
        // override it to change that flag per screen.
        return true;
    }


    /**
     * [M]状态栏颜色
     * 子类可以重写这个方法设置颜色
     */
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.statusBarColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate and setContentView, so getStatusBarColor() overrides
        // must not depend on views or on fields set in initViews.
        StatusBarUtil.setColor(this, getStatusBarColor(), shouldUseStatusBarColor());
        super.onCreate(savedInstanceState);
        // The layout must be set before the content view is looked up and before ButterKnife.bind,
        // which resolves bound fields from the inflated views.
        setContentView(getLayoutId());

        // [m][c](获得系统contentView并监听布局变化)
        contentView =  getWindow().getDecorView().findViewById(android.R.id.content);
        // Registers this activity for every layout pass of the content view; onDestroy removes it.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Binding comes first so initViews sees bound views, and initData runs last so it can fill
        // views that are already set up.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * [M]初始化布局
     */
    protected abstract int getLayoutId();

    /**
     * [M]初始化控件
     */
    protected abstract void initViews();

    /**
     * [M]初始化数据
     */
    protected abstract void initData();

    /**
     * [M]获取统计页面名称
     */
    protected abstract String getPageName();

    /**
     * [M]键盘弹出
     */
    protected void onKeyboardShow() { }

    /**
     * [M]键盘收起
     */
    protected void onKeyboardHide() { }

    /**
     * [M]显示确认对话框
     */
    private void showConfirmDialog(String title, String message,
                                                         String negative, String positive,
                                                         DialogInterface.OnClickListener onClickListener) {
        // The dialog cannot be cancelled, so the user must pick a button. The negative button only
        // dismisses; the positive button runs the caller's listener.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                }).setPositiveButton(positive, onClickListener)
                .create()
                .show();
    }


    /**
     * [M]权限被拒绝提示
     */
    private void showPermissionDeniedDialog(List<PermissionItem> permissions) {
        // The app name fills the first and third format arguments, and the joined permission names
        // fill the second.
        String app = getString(R.string.app_name);
        // Joins each entry's PermissionName with "/" and then drops the trailing slash, so "X/Y/" becomes
        // "X/Y". The list must not be empty, or deleteCharAt(-1) throws
        // StringIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder("");
        for (PermissionItem permission : permissions) {
            sb.append(permission.PermissionName).append("/");
        }
        sb.deleteCharAt(sb.length() - 1);
        String tip = sb.toString();

        showConfirmDialog(getString(R.string.permission_title),
                String.format(getString(R.string.permission_denied_with_naac),
                        app,
                        tip,
                        app),
                getString(R.string.permission_reject),
                getString(R.string.permission_go_to_setting),
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        try {

                            // Opens this app's system details page so the user can grant the
                            // permission there. The result returns under request code 110 to
                            // onActivityResult, which forwards it to the share API. A failure to
                            // start the page is only printed.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivityForResult(intent, 110);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * [M]识别键盘
     */
    protected boolean isKeyboardVisible(View contentView) {
        //获取界面可视部分的位置
        Rect r = new Rect();
        // r receives the area of the window not covered by system UI such as the soft keyboard.
        contentView.getWindowVisibleDisplayFrame(r);
        // Density scales the 100-pixel threshold used below. At density 3.0 the keyboard counts as
        // visible only when the view's bottom lies more than 300 pixels below the visible frame,
        // as with a difference of 800.
        DisplayMetrics metrics = contentView.getResources().getDisplayMetrics();
        //计算视图底部与可视部分底部的差值
        int heightDiff = contentView.getBottom() - r.bottom;

        // 差值为负时，之后改用根视图与contentView的高度差判断
        if (heightDiff < 0) {
            // Nothing resets this flag, so from here on onGlobalLayout uses its fixed 300-pixel
            // comparison, which is not scaled by density.
            keyboardHidden = false;
        }

        // 如果键盘高度大于 100 * density(一个系数) 就认为键盘显示了
        return heightDiff > 100 * metrics.density;
    }

    @Override
    public void onGlobalLayout() {
        // heightDiff is the root view's height minus the content view's height. For example, 1920
        // - 1100 = 820, which is greater than 300, so the keyboard counts as shown when
        // keyboardHidden is false.
        if (contentView != null) {
            int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
            // Called before keyboardHidden is read because it may flip that flag during this same
            // pass.
            boolean keyboardVisible = isKeyboardVisible(contentView);

            boolean keyboardShow = keyboardHidden ? keyboardVisible : heightDiff > 300;
            if (keyboardShow) {
                // Fires on every layout pass while the keyboard is judged shown, not only when it
                // changes, so overrides should tolerate repeated calls.
                onKeyboardShow();
            } else {
                // A hide is reported only when the frame check also says hidden. With
                // keyboardHidden false, a visible frame check combined with a small root
                // difference reports nothing. The hide callback is posted 50 ms later instead of
                // running during the layout pass.
                if (!keyboardVisible) {
                    // [m][c](输入法收起)
                    contentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onKeyboardHide();
                        }
                    }, 50);
                }
            }
        }
    }

    /**
     * [M]加载中界面显示
     */
    public final void showLoading() {
        // A null message makes showLoadingWithMessage fall back to the default loading text.
        showLoadingWithMessage(null);
    }

    public final void showLoadingWithMessage(String message) {
        // LoadingDialog.create already shows a new dialog, so only a reused one needs show() here.
        // Showing before setting the message matters, because the dialog's text view exists only
        // after its onCreate has run.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        } else {
            loadingDialog.show();
        }
        // A null or empty message falls back to the default string, so a reused dialog does not
        // keep an earlier custom message.
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage(getString(R.string.loading_default));
        }
    }

    /**
     * [M]加载界面隐藏
     */
    public final void dismissLoading() {
        // Does nothing if no dialog exists yet or it is already hidden, so handleError and onPause
        // can call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * [m]设置全屏显示
     */
    public void setFullscreen(boolean enable) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (enable) {
            // Clearing FLAG_FORCE_NOT_FULLSCREEN lets FLAG_FULLSCREEN take effect. Setting it forces
            // the window out of fullscreen.
            params.flags &= (~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            // Disabling leaves FLAG_FULLSCREEN set and relies on FLAG_FORCE_NOT_FULLSCREEN to
            // override it.
            params.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        }
        getWindow().setAttributes(params);
    }

    /**
     * [M]设置窗口透明度
     * @param type : 0 变暗,
     *             其他恢复不透明
     */
    public final void setBackgroundAlpha(int type){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dimming sets the window alpha to 0.6. BasePopup passes 0 when it shows and 1 when it
        // dismisses.
        if (type == 0){
            lp.alpha = 0.6f;
        }else {
            lp.alpha = 1f;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * [m]是否登录状态
     */
    protected final boolean isLogin() {
        // Logged in means stored user info exists and has a non-empty user id; a null record
        // counts as logged out.
        UserInfoModel userInfo = UserPrefs.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pages whose getPageName() is null or empty are left out of statistics. onPause applies
        // the same check, so start and end stay paired.
        if (!TextUtils.isEmpty(getPageName())) {
            StatService.onPageStart(this, getPageName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading dialog when the page leaves the foreground.
        dismissLoading();
        if (!TextUtils.isEmpty(getPageName())) {
            StatService.onPageEnd(this, getPageName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the app's share API. Subclasses that override
        // this method must call super to keep share callbacks working.
        App.getInstance().getShareApi().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // [m][c](解绑contentView和当前activity)
        if (contentView != null) {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * // [M]跳转首页，更新用户数据
     */
    protected final void goToHome() {
        // Unlike isLogin, this reads the stored user info without a null check, so user info must
        // already be stored. With both habit and tree, it announces the user data update and opens
        // home. With no tree, it starts login type 2 whether or not a habit exists. With a tree
        // but no habit, it starts login type 1.
        UserInfoModel userInfo = UserPrefs.getInstance().getUserInfo();
        if (userInfo.isHaveHabit() && userInfo.isHaveTree()) {
            //发送用户数据更新了
            EventDispatcherHolder.getInstance().post(new UserUpdateEvent());
            HomeActivity.startHome(this);
        } else if (!userInfo.isHaveTree()) {
            LoginActivity.startWithType(this, 2);
        } else {
            LoginActivity.startWithType(this, 1);
        }
    }

    /**
     * [M]请求照相机权限
     */
    protected final void requestCameraPermission() {
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.CAMERA,
                getString(R.string.permission_cus_item_camera), R.drawable.permission_ic_camera));

        // Before Android 6.0, permissions are granted at install, so camera usability is probed
        // directly. If the camera is unusable, the denied dialog opens with the single camera
        // entry, which keeps its name list non-empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (CameraUtil.isCameraUsable()) {
                ScanActivity.start(this);
            } else {
                showPermissionDeniedDialog(permissions);
            }
        }else {
            // Only the onFinish() callback acts, opening the scanner; the other callbacks are empty.
            HiPermission.create(this)
                    .title(getString(R.string.permission_cus_title))
                    .permissions(permissions)
                    .filterColor(ColorUtil.getColor(getResources(), R.color.colorPrimary, getTheme()))
                    .msg(getString(R.string.permission_cus_scan))
                    .style(R.style.PermissionBlueStyle)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onFinish() {
                            ScanActivity.start(BaseActivity.this);
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
        }
    }

    /**
     * [m]申请读取手机状态和存储权限
     */
    protected void requestPhoneAndStoragePermission() {
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE,
                getString(R.string.permission_cus_item_phone), R.drawable.permission_ic_phone));
        permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getString(R.string.permission_cus_item_storage), R.drawable.permission_ic_storage));

        // Only the onFinish() callback acts. It sets the statistics channel, with "debug" as the fallback
        // passed to ChannelReader.
        HiPermission.create(this)
                .title(getString(R.string.permission_cus_title))
                .permissions(permissions)
                .filterColor(ColorUtil.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg(getString(R.string.permission_cus_statistics))
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onFinish() {

                        StatService.setAppChannel(BaseActivity.this, ChannelReader.getChannel(BaseActivity.this, "debug"), true);
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

}
