/*
 * Connects the bind-phone screen's fields to views in its layout and sends two views' clicks to
 * its handler methods. The constructor looks up each required view by id and assigns it to the
 * target, wiring the send-code text and bind button through DebouncingOnClickListener. unbind
 * reverses this: it clears every field on the target and removes both click listeners.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state marks the binding as already
   * cleared.
   */
  private BindPhoneActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View textSendVerifyCodeView;

  private View btnBindView;

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.textAuth = Utils.findRequiredViewAsType(source, R.id.text_auth, "field 'textAuth'", TextView.class);
    target.editCellPhone = Utils.findRequiredViewAsType(source, R.id.edit_cell_phone, "field 'editCellPhone'", AppCompatEditText.class);
    target.editVerify = Utils.findRequiredViewAsType(source, R.id.edit_verify, "field 'editVerify'", AppCompatEditText.class);
    // findRequiredView is used here instead of the typed lookup because the same view is also
    // needed as a plain View to attach the listener.
    view = Utils.findRequiredView(source, R.id.text_send_verify_code, "field 'textSendVerifyCode' and method 'sendVerifyCode'");
    target.textSendVerifyCode = Utils.castView(view, R.id.text_send_verify_code, "field 'textSendVerifyCode'", TextView.class);
    textSendVerifyCodeView = view;
    // Clicks reach sendVerifyCode only through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerifyCode();
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", AppCompatEditText.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
    target.textRegister = Utils.findRequiredViewAsType(source, R.id.text_register, "field 'textRegister'", AppCompatTextView.class);
    // Same pattern as the send-code view: look up, cast into the field, keep the view, then attach
    // a debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'bindPhone'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", AppCompatButton.class);
    btnBindView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap does not
    // start two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindPhone();
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call to unbind throws instead of clearing fields on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.textAuth = null;
    target.editCellPhone = null;
    target.editVerify = null;
    target.textSendVerifyCode = null;
    target.editPassword = null;
    target.imgEye = null;
    target.textRegister = null;
    target.btnBind = null;
    target.llPassword = null;

    // Removing the listeners drops the anonymous classes that still hold the activity through the
    // constructor's final target.
    textSendVerifyCodeView.setOnClickListener(null);
    textSendVerifyCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
