/*
 * Fills the four view fields of an add-friend row holder from its inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type.
 * ButterKnife's Utils throws an exception naming the field when an id is missing. unbind can run
 * once per binding.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class AddFriendAdapter$AddFriendHolder_ViewBinding implements Unbinder {
  private AddFriendAdapter.AddFriendHolder target;

  public AddFriendAdapter$AddFriendHolder_ViewBinding(AddFriendAdapter.AddFriendHolder target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textButterfly = Utils.findRequiredViewAsType(source, R.id.text_butterfly, "field 'textButterfly'", TextView.class);
    target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFriendAdapter.AddFriendHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields makes any second unbind hit the check above and throw.
    this.target = null;

    target.imgAvatar = null;
    target.textName = null;
    target.textButterfly = null;
    target.textAdd = null;
  }
}
