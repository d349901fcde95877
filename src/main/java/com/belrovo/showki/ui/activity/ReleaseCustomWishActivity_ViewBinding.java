/*
 * Connects a ReleaseCustomWishActivity to its view tree. The constructor resolves eleven required
 * views into the activity's fields and makes the publish text a debounced click target that calls
 * releaseWish. unbind runs once, nulling every field and detaching the listener; a repeated call
 * throws IllegalStateException.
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

public class ReleaseCustomWishActivity_ViewBinding implements Unbinder {
  private ReleaseCustomWishActivity target;

  private View releaseWishView;

  public ReleaseCustomWishActivity_ViewBinding(final ReleaseCustomWishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout lacking
    // any of these views fails at bind time rather than later.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.editWishTitle = Utils.findRequiredViewAsType(source, R.id.edit_wish_title, "field 'editWishTitle'", EditText.class);
    target.textWishValue = Utils.findRequiredViewAsType(source, R.id.text_wish_value, "field 'textWishValue'", TextView.class);
    target.editWishGold = Utils.findRequiredViewAsType(source, R.id.edit_wish_gold, "field 'editWishGold'", EditText.class);
    target.ckFriendPay = Utils.findRequiredViewAsType(source, R.id.ck_friend_pay, "field 'ckFriendPay'", CheckImageView.class);
    target.ckStrangerPay = Utils.findRequiredViewAsType(source, R.id.ck_stranger_pay, "field 'ckStrangerPay'", CheckImageView.class);
    target.editWishMessage = Utils.findRequiredViewAsType(source, R.id.edit_wish_message, "field 'editWishMessage'", EditText.class);
    // The publish view is both a field and a click target. It is found once, cast for
    // textReleaseWish, and kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.text_release_wish, "field 'textReleaseWish' and method 'releaseWish'");
    target.textReleaseWish = Utils.castView(view, R.id.text_release_wish, "field 'textReleaseWish'", TextView.class);
    releaseWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseWish();
      }
    });
    // The photo view and the stranger box only get fields here; their click listeners are set in
    // the activity's initData.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.textCupid = Utils.findRequiredViewAsType(source, R.id.text_cupid, "field 'textCupid'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseCustomWishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching the listener drops its reference to target, so the view no longer calls into the
    // activity.
    releaseWishView.setOnClickListener(null);
    releaseWishView = null;
  }
}
