/*
 * Binds WithdrawActivity's ten annotated fields to views in its layout and wires the withdraw and
 * withdraw-all buttons to the activity's methods of those names. unbind clears the fields and both
 * listeners, and it throws if called a second time.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.CheckImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Held only so unbind can detach the button listeners, since the buttons are not fields of the
   * activity.
   */
  private View viewTextWithdrawAll;

  private View viewTextWithdraw;

  /**
   * A missing id or a wrong view type makes ButterKnife's required-view lookup throw
   * IllegalStateException here, naming the field or method from the description string.
   */
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View view) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textWishGold = Utils.findRequiredViewAsType(view, R.id.text_wish_gold, "field 'textWishGold'", TextView.class);
    target.editNumber = Utils.findRequiredViewAsType(view, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.textAlipay = Utils.findRequiredViewAsType(view, R.id.text_alipay, "field 'textAlipay'", TextView.class);
    target.ckAlipay = Utils.findRequiredViewAsType(view, R.id.ck_alipay, "field 'ckAlipay'", CheckImageView.class);
    target.textWechat = Utils.findRequiredViewAsType(view, R.id.text_wechat, "field 'textWechat'", TextView.class);
    target.ckWechatPay = Utils.findRequiredViewAsType(view, R.id.ck_wechat_pay, "field 'ckWechatPay'", CheckImageView.class);
    target.textAlipayUpdate = Utils.findRequiredViewAsType(view, R.id.text_alipay_update, "field 'textAlipayUpdate'", TextView.class);
    target.textWechatPayUpdate = Utils.findRequiredViewAsType(view, R.id.text_wechat_pay_update, "field 'textWechatPayUpdate'", TextView.class);
    viewTextWithdrawAll = Utils.findRequiredView(view, R.id.text_withdraw_all, "method 'withdrawAll'");
    // Debounced: taps that arrive before the listener re-enables itself on a later main-thread
    // message are dropped. A fast double tap therefore runs withdrawAll or withdraw only once.
    viewTextWithdrawAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdrawAll();
      }
    });
    viewTextWithdraw = Utils.findRequiredView(view, R.id.text_withdraw, "method 'withdraw'");
    viewTextWithdraw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdraw();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than clear the fields a second
    // time.
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.textWishGold = null;
    target.editNumber = null;
    target.textAlipay = null;
    target.ckAlipay = null;
    target.textWechat = null;
    target.ckWechatPay = null;
    target.textAlipayUpdate = null;
    target.textWechatPayUpdate = null;

    // Detaching the listeners drops the anonymous classes that captured target, so the buttons no
    // longer reach the activity.
    viewTextWithdrawAll.setOnClickListener(null);
    viewTextWithdrawAll = null;
    viewTextWithdraw.setOnClickListener(null);
    viewTextWithdraw = null;
  }
}
