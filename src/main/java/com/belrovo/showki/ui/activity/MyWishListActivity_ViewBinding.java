/*
 * Binds MyWishListActivity's four views from a root view into its fields, checking each for
 * presence and type, and clears them on unbind. No listeners are attached here, so unbind only
 * nulls fields; a second unbind throws IllegalStateException.
 */
package com.belrovo.showki.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class MyWishListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private MyWishListActivity target;

  public MyWishListActivity_ViewBinding(MyWishListActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llSee = Utils.findRequiredViewAsType(source, R.id.ll_see, "field 'llSee'", LinearLayout.class);
    target.tlWish = Utils.findRequiredViewAsType(source, R.id.tl_wish, "field 'tlWish'", SlidingTabLayout.class);
    target.vpWish = Utils.findRequiredViewAsType(source, R.id.vp_wish, "field 'vpWish'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyWishListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.imgBack = null;
    target.llSee = null;
    target.tlWish = null;
    target.vpWish = null;
  }
}
