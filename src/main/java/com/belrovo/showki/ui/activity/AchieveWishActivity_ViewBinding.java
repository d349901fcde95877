/*
 * Binds the views of an AchieveWishActivity layout into that activity's fields, and routes clicks
 * on the text_achieve_wish view to achieveWish(). The constructor looks up each id in the source
 * view. ButterKnife's Utils helpers throw if a required view is missing or has another type, so a
 * layout lacking any of these ids fails at bind time rather than later. unbind() reverses the work
 * and may run only once per binding.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.CheckImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AchieveWishActivity_ViewBinding implements Unbinder {
  private AchieveWishActivity target;

  /**
   * Kept only so unbind() can detach the click listener; it is the single view here that has both
   * a field and a click handler.
   */
  private View achieveWishView;

  /**
   * source must contain all eighteen ids listed below, since every lookup is required. The
   * target's fields are assigned in place, so they are usable as soon as this constructor returns.
   */
  public AchieveWishActivity_ViewBinding(AchieveWishActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textActionbarRightTitle = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.textGoodName = Utils.findRequiredViewAsType(source, R.id.text_good_name, "field 'textGoodName'", TextView.class);
    target.textWishGold = Utils.findRequiredViewAsType(source, R.id.text_wish_gold, "field 'textWishGold'", TextView.class);
    target.editWishGold = Utils.findRequiredViewAsType(source, R.id.edit_wish_gold, "field 'editWishGold'", EditText.class);
    target.editWishMessage = Utils.findRequiredViewAsType(source, R.id.edit_wish_message, "field 'editWishMessage'", EditText.class);
    target.imgWallet = Utils.findRequiredViewAsType(source, R.id.img_wallet, "field 'imgWallet'", ImageView.class);
    target.textOverage = Utils.findRequiredViewAsType(source, R.id.text_overage, "field 'textOverage'", TextView.class);
    target.ckWallet = Utils.findRequiredViewAsType(source, R.id.ck_wallet, "field 'ckWallet'", CheckImageView.class);
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    target.ckAlipay = Utils.findRequiredViewAsType(source, R.id.ck_alipay, "field 'ckAlipay'", CheckImageView.class);
    target.imgWechatPay = Utils.findRequiredViewAsType(source, R.id.img_wechat_pay, "field 'imgWechatPay'", ImageView.class);
    target.ckWechatPay = Utils.findRequiredViewAsType(source, R.id.ck_wechat_pay, "field 'ckWechatPay'", CheckImageView.class);
    // This view serves both a field and a method, so it is found once as a plain View, cast for
    // the field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.text_achieve_wish, "field 'textAchieveWish' and method 'achieveWish'");
    target.textAchieveWish = Utils.castView(view, R.id.text_achieve_wish, "field 'textAchieveWish'", TextView.class);
    achieveWishView = view;
    // Clicks go through a DebouncingOnClickListener subclass to achieveWish().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.achieveWish();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind() call
    // hits the null check and throws instead of clearing twice.
    AchieveWishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.textActionbarRightTitle = null;
    target.imgAvatar = null;
    target.textName = null;
    target.imgGood = null;
    target.textGoodName = null;
    target.textWishGold = null;
    target.editWishGold = null;
    target.editWishMessage = null;
    target.imgWallet = null;
    target.textOverage = null;
    target.ckWallet = null;
    target.imgAlipay = null;
    target.ckAlipay = null;
    target.imgWechatPay = null;
    target.ckWechatPay = null;
    target.textAchieveWish = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds the activity after unbinding.
    achieveWishView.setOnClickListener(null);
    achieveWishView = null;
  }
}
