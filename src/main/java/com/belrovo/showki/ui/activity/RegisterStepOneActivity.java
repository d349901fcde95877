/*
 * First registration step. It checks the typed phone number and passes it to
 * RegisterStepTwoActivity, then closes. Tapping the agreement text leaves fullscreen and posts a
 * delayed message. handleMessage turns that message into opening the agreement page in
 * OutLinkActivity. onDestroy removes any pending message so it cannot fire after the activity is
 * gone.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;

import unnamed.BaseActivity;
import unnamed.ValidateUtils;
import unnamed.ToastUtils;

/**
 * «手机注册-1»页面
 */

public class RegisterStepOneActivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.edit_cell_phone)
    AppCompatEditText editPhone;
    @BindView(R.id.text_agreement)
    TextView textAgreement;

    private Handler handler;

    /**
     * Message code for the delayed agreement launch, sent in initData and removed in onDestroy.
     */
    private final int agreementMessageWhat = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterStepOneActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_step_one;
    }

    @Override
    protected void initViews() {
        // The handler hands its messages to this activity's handleMessage.
        handler = new Handler(this);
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

        textAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Any pending launch is removed first, so rapid taps queue only one message.
                handler.removeMessages(agreementMessageWhat);
                setFullscreen(false);
                // The page opens 50 ms after fullscreen is turned off, not inside the click
                // itself.
                handler.sendEmptyMessageDelayed(agreementMessageWhat, 50);
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_register_one);
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == agreementMessageWhat) {
            OutLinkActivity.start(this, "http://api.service.example/index.php/messages/agreement", getString(R.string.agreement));
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    protected boolean shouldUseStatusBarColor() {
        return false;
    }

    @OnClick(R.id.btn_next)
    public void nextStep() {

        String phoneNumber = editPhone.getText().toString();

        // An empty number and a badly formed number get separate toasts, and neither continues.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(this, getString(R.string.cell_phone_empty));
            return;
        }

        if (!ValidateUtils.isPhone(phoneNumber)) {
            ToastUtils.show(this, getString(R.string.cell_phone_error));
            return;
        }

        // Finishing here leaves only step two on the stack after the number is handed over.
        RegisterStepTwoActivity.start(this, phoneNumber);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(agreementMessageWhat);
    }

}
