/*
 * Binds the views of MyWishValueActivity's layout to its annotated fields and clears them again on
 * unbind. The constructor looks up each id in the source view with Butter Knife's
 * Utils.findRequiredViewAsType, which throws if the view is missing or not of the stated type. It
 * keeps the activity as target so unbind can null the same fields later; a second unbind finds
 * target already null and throws IllegalStateException.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.HorizontalProgressView;

import butterknife.internal.Utils;

public class MyWishValueActivity_ViewBinding implements Unbinder {
  private MyWishValueActivity target;

  public MyWishValueActivity_ViewBinding(MyWishValueActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message when a lookup fails.
    target.prWishValue = Utils.findRequiredViewAsType(source, R.id.pr_wish_value, "field 'prWishValue'", PullToRefreshNestedScrollView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textActionBarRight = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionBarRight'", TextView.class);
    target.imgPet = Utils.findRequiredViewAsType(source, R.id.img_pet, "field 'imgPet'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.hpValue = Utils.findRequiredViewAsType(source, R.id.hp_value, "field 'hpValue'", HorizontalProgressView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWishValueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call stops at the check above
    // instead of clearing again.
    this.target = null;

    target.prWishValue = null;
    target.imgBack = null;
    target.textTitle = null;
    target.textActionBarRight = null;
    target.imgPet = null;
    target.imgAvatar = null;
    target.textName = null;
    target.hpValue = null;
    target.textNumber = null;
    target.rvDynamic = null;
    target.textEmpty = null;
  }
}
