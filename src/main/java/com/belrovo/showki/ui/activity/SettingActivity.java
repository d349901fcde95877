/*
 * Shows the settings screen, and all of its rows are handled by one onClick switch on the view id.
 * The rows lead back, to two web pages opened in OutLinkActivity with matching titles, to
 * feedback, to a camera permission request for scanning, to an app store search for the app name,
 * and to logout. The logout confirmation dialog is built on first use with both listeners
 * attached, and later calls only show it again. Confirming logs out through LoginUtil and clears
 * stored user data. If clearing succeeds it opens HomeActivity with type 4.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.helpdesk.easeui.util.LoginUtil;
import com.belrovo.showki.R;

import unnamed.BaseActivity;
import unnamed.PromptDialog;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {
    private final String TAG = this.getClass().getName();

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;

    /**
     * Built once in showLogoutDialog and reused for every later logout tap.
     */
    private PromptDialog logoutDialog;

    private void showLogoutDialog() {
        // The first call builds the dialog with showPrompt and attaches listeners; later calls
        // only call show() on the same instance.
        if (logoutDialog == null) {
            logoutDialog = PromptDialog.showPrompt(this, getString(R.string.activity_setting_logout),
                    getString(R.string.activity_setting_logout_prompt));

            logoutDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    LoginUtil.getLoginUtil().logout();
                    // HomeActivity is started only if clearUserData returns true; the dialog is
                    // dismissed either way.
                    if (UserPrefs.getInstance().clearUserData()) {
                        HomeActivity.startHomeWithType(SettingActivity.this, 4);
                    }

                    logoutDialog.dismiss();
                }
            });

            logoutDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    logoutDialog.dismiss();
                }
            });
        } else {
            logoutDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        textTitle.setText(getString(R.string.setting));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_setting);
    }

    /**
     * All seven ids are routed here by the binding class, so each needs a case below or it falls
     * to default.
     */
    @OnClick({R.id.img_back, R.id.rl_about, R.id.rl_agreement, R.id.rl_feedback, R.id.rl_scan,
            R.id.rl_market_score, R.id.rl_logout})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.img_back://返回按钮
                finish();
                break;
            case R.id.rl_about: // 关于
                OutLinkActivity.start(this, "http://api.service.example/index.php/messages/about",
                        getString(R.string.activity_setting_about));
                break;
            case R.id.rl_agreement: // 用户协议
                OutLinkActivity.start(this, "http://api.service.example/index.php/messages/service",
                        getString(R.string.activity_setting_agreement));
                break;
            case R.id.rl_feedback: // 意见反馈
                FeedBackActivity.launch(this);
                break;
            case R.id.rl_scan: // 扫一扫
                // Scanning continues in the base activity's permission handling; nothing else
                // happens here.
                requestCameraPermission();
                break;
            case R.id.rl_market_score: // 给个评论
                // startActivity throws ActivityNotFoundException when no app can handle the market
                // URI; the catch turns that into a toast.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The search query is the app's own name from the app_name resource.
                    intent.setData(Uri.parse("market://search?q=" + getString(R.string.app_name)));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(this, getString(R.string.activity_market_empty));
                    e.printStackTrace();
                }
                break;
            case R.id.rl_logout: // 退出登录
                showLogoutDialog();
                break;
            default:
                break;
        }
    }
}
