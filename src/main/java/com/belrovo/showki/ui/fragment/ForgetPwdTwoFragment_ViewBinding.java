/*
 * Assigns the password field and the eye icon from the inflated view, and keeps the confirm button
 * so unbind can clear its listener. The eye icon gets no listener here; initData sets it. unbind
 * nulls the target first, so a second call throws IllegalStateException.
 */
package com.belrovo.showki.ui.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ForgetPwdTwoFragment's fields and sends clicks on the confirm button to determine through
 * DebouncingOnClickListener.
 */
public class ForgetPwdTwoFragment_ViewBinding implements Unbinder {
  private ForgetPwdTwoFragment target;

  /**
   * Kept only so unbind can detach the confirm button's listener.
   */
  private View determineView;

  public ForgetPwdTwoFragment_ViewBinding(final ForgetPwdTwoFragment target, View source) {
    this.target = target;

    View view;
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", AppCompatEditText.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_determine, "method 'determine'");
    determineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.determine();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword = null;
    target.imgEye = null;

    // Detaching the listener releases the captured fragment reference held by the anonymous class.
    determineView.setOnClickListener(null);
    determineView = null;
  }
}
