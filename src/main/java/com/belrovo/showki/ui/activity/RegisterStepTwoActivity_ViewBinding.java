package com.belrovo.showki.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

/**
 * Binds eight fields and two click targets into the step-two activity.
 */
public class RegisterStepTwoActivity_ViewBinding implements Unbinder {
  private RegisterStepTwoActivity target;

  private View sendVerifyCodeView;

  private View nextView;

  public RegisterStepTwoActivity_ViewBinding(final RegisterStepTwoActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = ViewFinder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textVerifySendSuccess = ViewFinder.findRequiredViewAsType(source, R.id.text_verify_send_success, "field 'textVerifySendSuccess'", TextView.class);
    target.editVerify = ViewFinder.findRequiredViewAsType(source, R.id.edit_verify, "field 'editVerify'", AppCompatEditText.class);
    // text_send_verify_code is both a field and a click target, so it is looked up once and then
    // cast. The description names both uses.
    view = ViewFinder.findRequiredView(source, R.id.text_send_verify_code, "field 'textSendVerifyCode' and method 'sendVerifyCode'");
    target.textSendVerifyCode = ViewFinder.castView(view, R.id.text_send_verify_code, "field 'textSendVerifyCode'", TextView.class);
    // Kept only so unbind can detach the listener.
    sendVerifyCodeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerifyCode();
      }
    });
    target.editPassword = ViewFinder.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", AppCompatEditText.class);
    target.imgEye = ViewFinder.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
    target.textOptional = ViewFinder.findRequiredViewAsType(source, R.id.text_optional, "field 'textOptional'", TextView.class);
    target.editInvitationCode = ViewFinder.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'editInvitationCode'", AppCompatEditText.class);
    // btn_next has no field; its view is held here for unbind.
    view = ViewFinder.findRequiredView(source, R.id.btn_next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncedClickListener() {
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
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.imgBack = null;
    target.textVerifySendSuccess = null;
    target.editVerify = null;
    target.textSendVerifyCode = null;
    target.editPassword = null;
    target.imgEye = null;
    target.textOptional = null;
    target.editInvitationCode = null;

    // The click views live in this binding, not the activity, so their listeners are cleared here.
    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
