package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.CheckImageView;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

/**
 * Binds eleven fields. Only text_release_wish gets a click listener here; imgBack, imgPhoto and
 * ckStrangerPay get theirs in the activity's initData.
 */
public class ReleaseCustomWishActivity_ViewBinding implements Unbinder {
  private ReleaseCustomWishActivity target;

  private View releaseWishView;

  public ReleaseCustomWishActivity_ViewBinding(final ReleaseCustomWishActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = ViewFinder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = ViewFinder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.editWishTitle = ViewFinder.findRequiredViewAsType(source, R.id.edit_wish_title, "field 'editWishTitle'", EditText.class);
    target.textWishValue = ViewFinder.findRequiredViewAsType(source, R.id.text_wish_value, "field 'textWishValue'", TextView.class);
    target.editWishGold = ViewFinder.findRequiredViewAsType(source, R.id.edit_wish_gold, "field 'editWishGold'", EditText.class);
    target.ckFriendPay = ViewFinder.findRequiredViewAsType(source, R.id.ck_friend_pay, "field 'ckFriendPay'", CheckImageView.class);
    target.ckStrangerPay = ViewFinder.findRequiredViewAsType(source, R.id.ck_stranger_pay, "field 'ckStrangerPay'", CheckImageView.class);
    target.editWishMessage = ViewFinder.findRequiredViewAsType(source, R.id.edit_wish_message, "field 'editWishMessage'", EditText.class);
    // The same view serves as field and click target, so it is found once and then cast.
    view = ViewFinder.findRequiredView(source, R.id.text_release_wish, "field 'textReleaseWish' and method 'releaseWish'");
    target.textReleaseWish = ViewFinder.castView(view, R.id.text_release_wish, "field 'textReleaseWish'", TextView.class);
    // Held so unbind can detach the listener after the activity's fields are nulled.
    releaseWishView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseWish();
      }
    });
    target.imgPhoto = ViewFinder.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.textCupid = ViewFinder.findRequiredViewAsType(source, R.id.text_cupid, "field 'textCupid'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseCustomWishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.editWishTitle = null;
    target.textWishValue = null;
    target.editWishGold = null;
    target.ckFriendPay = null;
    target.ckStrangerPay = null;
    target.editWishMessage = null;
    target.textReleaseWish = null;
    target.imgPhoto = null;
    target.textCupid = null;

    releaseWishView.setOnClickListener(null);
    releaseWishView = null;
  }
}
