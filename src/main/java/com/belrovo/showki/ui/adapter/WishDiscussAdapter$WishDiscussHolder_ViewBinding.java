/*
 * Looks up the five views of a wish discussion row and assigns them to a
 * WishDiscussAdapter.WishDiscussHolder. unbind nulls those same fields and drops the target, so
 * the holder no longer references the views.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class WishDiscussAdapter$WishDiscussHolder_ViewBinding implements Unbinder {
  private WishDiscussAdapter.WishDiscussHolder target;

  public WishDiscussAdapter$WishDiscussHolder_ViewBinding(WishDiscussAdapter.WishDiscussHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type; the quoted
    // field name only goes into that message.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textWishGold = Utils.findRequiredViewAsType(source, R.id.text_wish_gold, "field 'textWishGold'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  public void unbind() {
    WishDiscussAdapter.WishDiscussHolder target = this.target;
    // A second unbind call throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.textName = null;
    target.textTime = null;
    target.textWishGold = null;
    target.textContent = null;
  }
}
