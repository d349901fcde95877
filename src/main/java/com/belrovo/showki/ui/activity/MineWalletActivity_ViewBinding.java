/*
 * Binds MineWalletActivity's views and click handlers, then undoes both in unbind. The outer class
 * only builds a WalletUnbinder and forwards unbind to it. The inner binder sets five fields and
 * keeps the four clickable views in its own fields. It gives each of them a listener that calls
 * the activity's onClick with the tapped view, so one method serves all four. unbind nulls the
 * fields, removes those listeners and finally drops the target.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrovo.showki.R;

/**
 * Butter Knife binder for MineWalletActivity. It fills the fields and routes clicks from four
 * views to onClick.
 */
public class MineWalletActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  public MineWalletActivity_ViewBinding(MineWalletActivity target, View source) {
    // One binder per binding object; unbind goes only through it.
    unbinder = new WalletUnbinder<>(target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }

  protected static class WalletUnbinder<T extends MineWalletActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept so unbind can detach their listeners. Recharge and withdraw have no
     * field, so these are their only references.
     */
    private View imgBackView;
    private View actionRightView;
    private View rechargeView;
    private View withdrawView;

    protected WalletUnbinder(T target, View source) {
      this.target = target;

      View view;
      // Looked up as a plain View first, then cast, so the one object both fills the field and
      // gets the listener. The description names both the field and the method for the error
      // message.
      view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
      target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
      imgBackView = view;
      // Butter Knife's debouncing listener ignores repeat clicks until the current one is handled,
      // so a double tap does not open two screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // This target is the constructor parameter captured by the listener, not the field. It
          // keeps pointing at the activity after unbind nulls this.target, so removing the
          // listeners in unbind is what stops these calls.
          target.onClick(v);
        }
      });
      target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
      // The view variable is reused for each click target in turn.
      view = Utils.findRequiredView(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle' and method 'onClick'");
      target.textActionbarRightTitle = Utils.castView(view, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
      actionRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // These two views are display-only and get no listener.
      target.textSmallChange = Utils.findRequiredViewAsType(source, R.id.text_small_change, "field 'textSmallChange'", TextView.class);
      target.textWishGold = Utils.findRequiredViewAsType(source, R.id.text_wish_gold, "field 'textWishGold'", TextView.class);
      // Bound only for its click; the activity has no field for this view.
      rechargeView = view = Utils.findRequiredView(source, R.id.text_recharge, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Like recharge, this view is found only for the click and kept only in withdrawView.
      withdrawView = view = Utils.findRequiredView(source, R.id.text_withdraw, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only the five fields the activity owns are cleared here; recharge and withdraw were never
      // stored on it.
      target.imgBack = null;
      target.textTitle = null;
      target.textActionbarRightTitle = null;
      target.textSmallChange = null;
      target.textWishGold = null;

      // Listeners are cleared so the views no longer hold the activity after unbind.
      imgBackView.setOnClickListener(null);
      imgBackView = null;
      actionRightView.setOnClickListener(null);
      actionRightView = null;
      rechargeView.setOnClickListener(null);
      rechargeView = null;
      withdrawView.setOnClickListener(null);
      withdrawView = null;

      // Cleared only after the listeners are removed. A second unbind then throws at the null
      // check instead of calling setOnClickListener on the already nulled view fields.
      this.target = null;
    }
  }
}
