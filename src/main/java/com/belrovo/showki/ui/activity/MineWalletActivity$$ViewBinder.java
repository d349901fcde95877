package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrovo.showki.R;

/**
 * Butter Knife binder for MineWalletActivity. It fills the fields and routes clicks from four
 * views to onClick.
 */
public class MineWalletActivity$$ViewBinder<T extends MineWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new WalletUnbinder<>(target, finder, source);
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

    protected WalletUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
      target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
      imgBackView = view;
      // Butter Knife's debouncing listener ignores repeat clicks until the current one is handled,
      // so a double tap does not open two screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
      // The view variable is reused for each click target in turn.
      view = finder.findRequiredView(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle' and method 'onClick'");
      target.textActionbarRightTitle = (TextView) finder.castView(view, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'");
      actionRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.textSmallChange = finder.findRequiredViewAsType(source, R.id.text_small_change, "field 'textSmallChange'", TextView.class);
      target.textWishGold = finder.findRequiredViewAsType(source, R.id.text_wish_gold, "field 'textWishGold'", TextView.class);
      // Bound only for its click; the activity has no field for this view.
      rechargeView = view = finder.findRequiredView(source, R.id.text_recharge, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      withdrawView = view = finder.findRequiredView(source, R.id.text_withdraw, "method 'onClick'");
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

      this.target = null;
    }
  }
}
