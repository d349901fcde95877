/*
 * Copies the six views of one PK list row into the matching fields of a PKAdapter.PKHolder and
 * nulls them again on unbind. ButterKnife.bind in the holder's constructor reaches this class
 * through its name, which is the holder's binary name plus "_ViewBinding", so renaming either
 * class breaks that lookup.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class PKAdapter$PKHolder_ViewBinding implements Unbinder {
  private PKAdapter.PKHolder target;

  public PKAdapter$PKHolder_ViewBinding(PKAdapter.PKHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the given type, and the
    // quoted field name appears in that error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'textValue'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.textFriend = Utils.findRequiredViewAsType(source, R.id.text_friend, "field 'textFriend'", TextView.class);
  }

  @Override
  public void unbind() {
    PKAdapter.PKHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes a second unbind fail on the check above
    // instead of running twice.
    this.target = null;

    target.imgAvatar = null;
    target.textUserName = null;
    target.imgResult = null;
    target.textValue = null;
    target.llResult = null;
    target.textFriend = null;
  }
}
