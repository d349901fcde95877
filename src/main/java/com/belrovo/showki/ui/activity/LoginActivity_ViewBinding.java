/*
 * Binds LoginActivity's six view fields from the layout and wires four buttons to its login
 * handlers: password login, plus QQ, WeChat and Sina. unbind nulls those fields, removes the four
 * listeners, and may run only once.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind call throws when it finds this null.
   */
  private LoginActivity target;

  private View viewBtnLogin;

  private View viewImgQq;

  private View viewImgWechat;

  private View viewImgSina;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, so construction either
   * sets every field or fails partway through.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.editCellPhone = Utils.findRequiredViewAsType(source, R.id.edit_cell_phone, "field 'editCellPhone'", AppCompatEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", AppCompatEditText.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
    target.textForgetPassword = Utils.findRequiredViewAsType(source, R.id.text_forget_password, "field 'textForgetPassword'", AppCompatTextView.class);
    target.textRegister = Utils.findRequiredViewAsType(source, R.id.text_register, "field 'textRegister'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    viewBtnLogin = view;
    // Clicks pass through DebouncingOnClickListener. login() takes no view, while the other handlers
    // get the clicked one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'loginQQ'");
    viewImgQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginQQ(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'loginWeChat'");
    viewImgWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWeChat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sina, "method 'loginSina'");
    viewImgSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginSina(v);
      }
    });
  }

  @Override
  public void unbind() {
    final LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.editCellPhone = null;
    target.editPassword = null;
    target.imgEye = null;
    target.textForgetPassword = null;
    target.textRegister = null;

    // The listeners capture target, so removing them keeps the buttons from holding the activity
    // after unbind.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewImgQq.setOnClickListener(null);
    viewImgQq = null;
    viewImgWechat.setOnClickListener(null);
    viewImgWechat = null;
    viewImgSina.setOnClickListener(null);
    viewImgSina = null;
  }
}
