/*
 * Fills the six view fields of a dynamic-feed row holder from its inflated layout and clears them
 * again. Each id is looked up in source and cast to its field's type, failing with an exception
 * that names the field when a view is missing. unbind nulls the target reference before the
 * fields, so one binding can be unbound only once.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class DynamicAdapter$DynamicHolder_ViewBinding implements Unbinder {
  private DynamicAdapter.DynamicHolder target;

  /**
   * imgType is a plain ImageView while imgAvatar is a RoundedImageView; the class passed to each
   * lookup must match its field.
   */
  public DynamicAdapter$DynamicHolder_ViewBinding(DynamicAdapter.DynamicHolder target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textLeaveWord = Utils.findRequiredViewAsType(source, R.id.text_leave_word, "field 'textLeaveWord'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicAdapter.DynamicHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgAvatar = null;
    target.textUserName = null;
    target.textTime = null;
    target.imgType = null;
    target.textContent = null;
    target.textLeaveWord = null;
  }
}
