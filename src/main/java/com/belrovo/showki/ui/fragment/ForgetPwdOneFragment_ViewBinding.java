/*
 * Resolves the two input fields and the send label from the inflated view, and keeps the two
 * clickable views so unbind can detach their listeners. The send label is looked up twice: once as
 * a required view for the listener, and once cast to TextView for the field. unbind nulls the
 * target before anything else, so a second call throws IllegalStateException; it clears the fields
 * first and then removes the listeners.
 */
package com.belrovo.showki.ui.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ForgetPwdOneFragment's fields. It routes clicks on the send-code label and the next button
 * through DebouncingOnClickListener.
 */
public class ForgetPwdOneFragment_ViewBinding implements Unbinder {
  private ForgetPwdOneFragment target;

  /**
   * Kept only so unbind can remove the click listener from the next button.
   */
  private View nextView;

  /**
   * Kept so unbind can remove the click listener from the send label.
   */
  private View sendVerifyCodeView;

  public ForgetPwdOneFragment_ViewBinding(final ForgetPwdOneFragment target, View source) {
    this.target = target;

    View view;
    target.editCellPhone = Utils.findRequiredViewAsType(source, R.id.edit_cell_phone, "field 'editCellPhone'", AppCompatEditText.class);
    target.editVerify = Utils.findRequiredViewAsType(source, R.id.edit_verify, "field 'editVerify'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.text_send_verify_code, "field 'textSendVerifyCode' and method 'sendVerifyCode'");
    target.textSendVerifyCode = Utils.findRequiredViewAsType(view, R.id.text_send_verify_code, "field 'textSendVerifyCode'", TextView.class);
    sendVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerifyCode();
      }
    });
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
    ForgetPwdOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCellPhone = null;
    target.editVerify = null;
    target.textSendVerifyCode = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, which each of them
    // captures as the final target parameter.
    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
