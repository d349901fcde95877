/*
 * Binds a RegisterStepTwoActivity to its inflated view. The constructor fills its eight view
 * fields from required ids and attaches debounced click listeners that call sendVerifyCode and
 * next. unbind may run only once: it nulls the target, clears every field and removes both
 * listeners, and a second call throws IllegalStateException.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterStepTwoActivity_ViewBinding implements Unbinder {
  private RegisterStepTwoActivity target;

  private View sendVerifyCodeView;

  private View nextView;

  public RegisterStepTwoActivity_ViewBinding(final RegisterStepTwoActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textVerifySendSuccess = Utils.findRequiredViewAsType(source, R.id.text_verify_send_success, "field 'textVerifySendSuccess'", TextView.class);
    target.editVerify = Utils.findRequiredViewAsType(source, R.id.edit_verify, "field 'editVerify'", AppCompatEditText.class);
    // The send-code view is both a field and a click target. It is found once as a plain View,
    // cast for the field, and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.text_send_verify_code, "field 'textSendVerifyCode' and method 'sendVerifyCode'");
    target.textSendVerifyCode = Utils.castView(view, R.id.text_send_verify_code, "field 'textSendVerifyCode'", TextView.class);
    sendVerifyCodeView = view;
    // DebouncingOnClickListener ignores a repeat click until it re-enables, so a quick double tap
    // does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerifyCode();
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", AppCompatEditText.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
    target.textOptional = Utils.findRequiredViewAsType(source, R.id.text_optional, "field 'textOptional'", TextView.class);
    target.editInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'editInvitationCode'", AppCompatEditText.class);
    // The next button gets a listener but no field, so its view is kept here only so that unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterStepTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind fails fast instead of touching
    // fields that are already null.
    this.target = null;

    target.imgBack = null;
    target.textVerifySendSuccess = null;
    target.editVerify = null;
    target.textSendVerifyCode = null;
    target.editPassword = null;
    target.imgEye = null;
    target.textOptional = null;
    target.editInvitationCode = null;

    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
