/*
 * Hosts the two-step password recovery in R.id.fl_fragment. It registers on the event bus in
 * initViews, shows step one at once, and swaps fragments whenever a StepFragmentEvent arrives.
 * Step two receives the phone and verify code carried by the event. Registration is undone in
 * onDestroy.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.fragment.ForgetPwdOneFragment;
import com.belrovo.showki.ui.fragment.ForgetPwdTwoFragment;

import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.StepFragmentEvent;
import com.squareup.otto.Subscribe;

/**
 * 找回密码
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Subscribe
    public void changeStep(StepFragmentEvent stepFragmentEvent) {
        FragmentTransaction txn = getSupportFragmentManager().beginTransaction();
        // Steps other than 1 and 2 commit an empty transaction, so the current fragment stays.
        if (stepFragmentEvent.getStep() == 1) {
            txn.replace(R.id.fl_fragment, ForgetPwdOneFragment.newInstance());
        } else if (stepFragmentEvent.getStep() == 2) {
            // Animations are set before replace because they apply only to operations added after
            // them; step one appears without animation.
            txn.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit);
            txn.replace(R.id.fl_fragment, ForgetPwdTwoFragment.newInstance(stepFragmentEvent.getPhone(),
                    stepFragmentEvent.getVerifyCode()));
        }
        txn.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected boolean shouldUseStatusBarColor() {
        return false;
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_forgot_password);
    }

    @Override
    protected void initViews() {
        EventDispatcherHolder.getInstance().register(this);
        // Called directly rather than posted, so step one is in place before any event arrives.
        changeStep(new StepFragmentEvent(1));
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering more step events to a destroyed activity.
        EventDispatcherHolder.getInstance().unregister(this);
    }
}
