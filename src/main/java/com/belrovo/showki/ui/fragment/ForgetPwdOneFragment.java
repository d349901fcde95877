/*
 * Both click handlers validate the phone field the same way: an empty check first, then
 * ValidateUtils.isPhone, before any request is made. Requests go out only when hasNetwork is true,
 * pass through an 800 ms delay on the main thread, are tied to the fragment lifecycle, and send
 * failures to the inherited errorHandler. sendVerifyCode starts a 60-second countdown on the send
 * label once the server accepts, and onDestroyView cancels it. next does not need sendVerifyCode
 * to have run in this fragment; it only needs a non-empty code.
 */
package com.belrovo.showki.ui.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovo.showki.R;
import com.belrovo.showki.network.ApiRequests;

import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;
import unnamed.BaseFragment;
import unnamed.EventDispatcherHolder;
import unnamed.StepFragmentEvent;
import unnamed.ToastUtils;
import unnamed.ValidateUtils;
import unnamed.VerificationCodeParams;
import unnamed.VerifyCodeCheckParams;
import unnamed.VerifyCodeTimer;

/**
 * First step of resetting a password. It sends a code to the phone and checks the phone and code
 * on the server. On success it posts a StepFragmentEvent carrying both values.
 */
public class ForgetPwdOneFragment extends BaseFragment {
    @BindView(R.id.edit_cell_phone)
    AppCompatEditText editCellPhone;
    @BindView(R.id.edit_verify)
    AppCompatEditText editVerify;
    @BindView(R.id.text_send_verify_code)
    TextView textSendVerifyCode;
    /**
     * Null until the first successful send; onDestroyView cancels whichever timer was created
     * last.
     */
    private VerifyCodeTimer countDownTimer;

    public static ForgetPwdOneFragment newInstance() {
        return new ForgetPwdOneFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd_step_one;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_next)
    public void next() {
        final String phone = editCellPhone.getText().toString();
        // The checks run in order and stop at the first failure, so an empty field shows the empty
        // message and never reaches the format check.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(activity, getString(R.string.cell_phone_empty));
            return;
        }
        if (!ValidateUtils.isPhone(phone)) {
            ToastUtils.showToast(activity, getString(R.string.cell_phone_error));
            return;
        }
        final String code = editVerify.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(activity, getString(R.string.verify_code_empty));
            return;
        }
        // Without a network nothing is sent and no loading indicator is shown.
        if (hasNetwork()) {
            showLoading();
            // The delay keeps the loading indicator up for 800 ms after the response, and the
            // callback runs on the main thread so it can touch views.
            ApiRequests.getData(VerifyCodeCheckParams.buildVerifyCodeCheckParams(phone, code))
                    .delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object result) {
                            dismissLoading();
                            // The event carries 2 with the phone and code;
                            // ForgetPwdTwoFragment.newInstance takes these same two values.
                            EventDispatcherHolder.getInstance().post(
                                    new StepFragmentEvent(2, phone, code));
                        }
                    }, errorHandler);
        }
    }

    @OnClick(R.id.text_send_verify_code)
    public void sendVerifyCode() {
        final String phone = editCellPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(activity, getString(R.string.cell_phone_empty));
            return;
        }
        if (!ValidateUtils.isPhone(phone)) {
            ToastUtils.showToast(activity, getString(R.string.cell_phone_error));
            return;
        }
        if (hasNetwork()) {
            showLoadingWithMessage(getString(R.string.loading_verify_code));
            ApiRequests.getData(VerificationCodeParams.buildVerificationCodeParams(2, phone, null))
                    .delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            dismissLoading();
                            // The success message is formatted with the phone number the code was
                            // sent to.
                            ToastUtils.showToast(activity, String.format(
                                    getString(R.string.activity_register_verify_send_success), phone));
                            // A 60000 ms timer that ticks every 1000 ms, handed the send label so
                            // it can update it.
                            countDownTimer = new VerifyCodeTimer(60000L,
                                    1000L, textSendVerifyCode);
                            countDownTimer.start();
                        }
                    }, errorHandler);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if no code was ever sent successfully; cancelling stops the timer from updating the
        // label after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
