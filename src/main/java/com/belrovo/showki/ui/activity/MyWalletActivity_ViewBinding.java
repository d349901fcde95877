/*
 * Looks up each view MyWalletActivity needs in the given root view and stores it in the activity's
 * bound fields. It also attaches debouncing click listeners that forward to the activity's
 * onClick. The four clickable views are kept in this object as well, so unbind can detach their
 * listeners. unbind clears the activity's fields and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private MyWalletActivity target;

  private View viewImgBack;

  private View viewTextActionbarRightTitle;

  private View viewTextRecharge;

  private View viewTextWithdraw;

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that need this view, for the error
    // raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before passing
    // one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType finds the view and casts it to TextView in one step; it gets no
    // listener because onClick does not handle it.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle' and method 'onClick'");
    target.textActionbarRightTitle = Utils.castView(view, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
    viewTextActionbarRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textSmallChange = Utils.findRequiredViewAsType(source, R.id.text_small_change, "field 'textSmallChange'", TextView.class);
    target.textWishGold = Utils.findRequiredViewAsType(source, R.id.text_wish_gold, "field 'textWishGold'", TextView.class);
    // The recharge and withdraw views have no field in the activity, so only this object holds
    // them, for unbind.
    view = Utils.findRequiredView(source, R.id.text_recharge, "method 'onClick'");
    viewTextRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_withdraw, "method 'onClick'");
    viewTextWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the guard above.
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.textActionbarRightTitle = null;
    target.textSmallChange = null;
    target.textWishGold = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTextActionbarRightTitle.setOnClickListener(null);
    viewTextActionbarRightTitle = null;
    viewTextRecharge.setOnClickListener(null);
    viewTextRecharge = null;
    viewTextWithdraw.setOnClickListener(null);
    viewTextWithdraw = null;
  }
}
