/*
 * Looks up the eight view fields of a PetRankAdapter.PetRankHolder in one pet ranking row and
 * nulls them on unbind. ButterKnife.bind in the holder's constructor reaches this class through
 * the holder's binary name plus "_ViewBinding", so the two class names must stay in step.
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

public class PetRankAdapter$PetRankHolder_ViewBinding implements Unbinder {
  private PetRankAdapter.PetRankHolder target;

  public PetRankAdapter$PetRankHolder_ViewBinding(PetRankAdapter.PetRankHolder target,
      View source) {
    this.target = target;

    // Every id here is required: if the layout lacks one or the view has another type, the lookup
    // throws with the quoted field name. That includes ll_life_value even though the adapter never
    // reads that field.
    target.imgRank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'imgRank'", ImageView.class);
    target.textRank = Utils.findRequiredViewAsType(source, R.id.text_rank, "field 'textRank'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.textWishValue = Utils.findRequiredViewAsType(source, R.id.text_wish_value, "field 'textWishValue'", TextView.class);
    target.textLifeValue = Utils.findRequiredViewAsType(source, R.id.text_life_value, "field 'textLifeValue'", TextView.class);
    target.llLifeValue = Utils.findRequiredViewAsType(source, R.id.ll_life_value, "field 'llLifeValue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PetRankAdapter.PetRankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.imgRank = null;
    target.textRank = null;
    target.imgAvatar = null;
    target.textUserName = null;
    target.textNumber = null;
    target.textWishValue = null;
    target.textLifeValue = null;
    target.llLifeValue = null;
  }
}
