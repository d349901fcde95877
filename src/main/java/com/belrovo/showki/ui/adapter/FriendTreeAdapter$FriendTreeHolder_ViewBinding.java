/*
 * Fills the five view fields of a friend-tree row holder from its inflated layout and clears them
 * again. Each id is looked up in source and cast to the field's type, with an exception naming the
 * field when a view is missing. FriendTreeAdapter also attaches its click handler to text_place by
 * id, so that view is both bound here and used there.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class FriendTreeAdapter$FriendTreeHolder_ViewBinding implements Unbinder {
  private FriendTreeAdapter.FriendTreeHolder target;

  public FriendTreeAdapter$FriendTreeHolder_ViewBinding(FriendTreeAdapter.FriendTreeHolder target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.imgTree = Utils.findRequiredViewAsType(source, R.id.img_tree, "field 'imgTree'", ImageView.class);
    target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendTreeAdapter.FriendTreeHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated unbind throws above.
    this.target = null;

    target.imgAvatar = null;
    target.textName = null;
    target.textNumber = null;
    target.imgTree = null;
    target.textPlace = null;
  }
}
