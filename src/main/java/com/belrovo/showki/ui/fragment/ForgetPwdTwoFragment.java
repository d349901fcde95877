/*
 * Second step of a password reset: it receives the phone and code through newInstance, checks the
 * new password locally, and sends all three values in one update request. initViews reads the
 * arguments, and initData wires the eye icon that switches the password between visible and
 * masked. On success the hosting activity is finished, which closes the whole flow. With no
 * network, determine does nothing.
 */
package com.belrovo.showki.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovo.showki.R;
import com.belrovo.showki.network.ApiRequests;

import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;
import unnamed.BaseFragment;
import unnamed.UpdatePasswordParams;
import unnamed.ToastUtils;
import unnamed.ValidateUtils;

public class ForgetPwdTwoFragment extends BaseFragment {
    @BindView(R.id.edit_password)
    AppCompatEditText editPassword;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    /**
     * Set from the arguments in initViews; determine sends it unchanged with the new password.
     */
    private String phone;
    private String code;
    /**
     * Starts true, so the first eye click reveals the password; each click flips it and changes
     * the icon and input type together.
     */
    private boolean passwordHidden = true;

    /**
     * Both values go into the arguments, because initViews reads them only from there.
     */
    public static ForgetPwdTwoFragment newInstance(String phone, String code) {
        Bundle args = new Bundle();
        args.putString("key_phone", phone);
        args.putString("key_code", code);
        ForgetPwdTwoFragment fragment = new ForgetPwdTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd_step_two;
    }

    @Override
    protected void initViews() {
        phone = getArguments().getString("key_phone");
        code = getArguments().getString("key_code");
    }

    @Override
    protected void initData() {
        imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is read before setInputType, which can move the cursor; setSelection
                // then puts the cursor back at the end of the text.
                int index = editPassword.getText().toString().length();
                if (passwordHidden) {
                    imgEye.setImageResource(R.drawable.ic_eye_open);
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordHidden = false;
                } else {
                    imgEye.setImageResource(R.drawable.ic_eye_close);
                    // TYPE_TEXT_VARIATION_PASSWORD only masks when it is combined with
                    // TYPE_CLASS_TEXT, hence the OR.
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordHidden = true;
                }
                editPassword.setSelection(index);
            }
        });
    }

    @OnClick(R.id.btn_determine)
    public void determine() {
        final String newPassword = editPassword.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(activity, getString(R.string.password_empty));
            return;
        }
        // The rules apply in order: empty, fewer than 6 characters, then ValidateUtils. For
        // example, a 5-character entry is rejected for length before the pattern is checked.
        if (newPassword.length() < 6) {
            ToastUtils.showToast(activity, getString(R.string.password_length_error));
            return;
        }
        if (!ValidateUtils.isPassword(newPassword)) {
            ToastUtils.showToast(activity, getString(R.string.password_error));
            return;
        }
        // Without a network nothing is sent and the screen stays open.
        if (hasNetwork()) {
            showLoading();
            // Uses the same 800 ms main-thread delay and lifecycle binding as the first step;
            // errors go to errorHandler.
            ApiRequests.getData(UpdatePasswordParams.buildUpdatePasswordParams(phone, code, newPassword))
                    .delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object result) {
                            dismissLoading();
                            // Finishing the activity rather than popping a fragment ends the reset
                            // flow after success.
                            activity.finish();
                        }
                    }, errorHandler);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

}
