/*
 * Fills the three view fields of a give-friends row holder, including its CheckImageView, from the
 * inflated layout and clears them again. Each lookup casts to the field's type and fails with an
 * exception naming the field when the view is missing. A second unbind throws, because the first
 * one nulls target.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.CheckImageView;

import butterknife.internal.Utils;

public class GiveFriendsAdapter$GiveFriendsHolder_ViewBinding implements Unbinder {
  private GiveFriendsAdapter.GiveFriendsHolder target;

  public GiveFriendsAdapter$GiveFriendsHolder_ViewBinding(GiveFriendsAdapter.GiveFriendsHolder target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", CheckImageView.class);
  }

  @Override
  public void unbind() {
    GiveFriendsAdapter.GiveFriendsHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgAvatar = null;
    target.textName = null;
    target.imgCheck = null;
  }
}
