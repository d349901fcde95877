/*
 * Assigns the eight view fields of the match result popup from the given layout and nulls them on
 * unbind. Lookups run in the constructor, so a layout lacking any of these ids, or holding a view
 * of another type, fails before the popup can use it.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class PKPop_ViewBinding implements Unbinder {
  private PKPop target;

  public PKPop_ViewBinding(PKPop target, View source) {
    this.target = target;

    // Both avatar ids must resolve to RoundedImageView, since the popup loads images into these
    // fields and applies colour filters to them.
    target.imgMineAvatar = Utils.findRequiredViewAsType(source, R.id.img_mine_avatar, "field 'imgMineAvatar'", RoundedImageView.class);
    target.imgMineResult = Utils.findRequiredViewAsType(source, R.id.img_mine_result, "field 'imgMineResult'", ImageView.class);
    target.textMineName = Utils.findRequiredViewAsType(source, R.id.text_mine_name, "field 'textMineName'", TextView.class);
    target.textResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'textResult'", TextView.class);
    target.imgOtherAvatar = Utils.findRequiredViewAsType(source, R.id.img_other_avatar, "field 'imgOtherAvatar'", RoundedImageView.class);
    target.imgOtherResult = Utils.findRequiredViewAsType(source, R.id.img_other_result, "field 'imgOtherResult'", ImageView.class);
    target.textOtherName = Utils.findRequiredViewAsType(source, R.id.text_other_name, "field 'textOtherName'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    PKPop target = this.target;
    // target is cleared before the fields are nulled, and a repeat call throws because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMineAvatar = null;
    target.imgMineResult = null;
    target.textMineName = null;
    target.textResult = null;
    target.imgOtherAvatar = null;
    target.imgOtherResult = null;
    target.textOtherName = null;
    target.imgClose = null;
  }
}
