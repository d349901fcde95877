/*
 * Fills the seven view fields of a PKRankAdapter.PKRankHolder from one ranking row and nulls them
 * on unbind. ButterKnife.bind in the holder's constructor reaches this class through its name,
 * which is the holder's binary name plus "_ViewBinding".
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class PKRankAdapter$PKRankHolder_ViewBinding implements Unbinder {
  private PKRankAdapter.PKRankHolder target;

  public PKRankAdapter$PKRankHolder_ViewBinding(PKRankAdapter.PKRankHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field. Both
    // img_rank and text_rank must exist in the layout even though a bound row shows only one of
    // them.
    target.imgRank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'imgRank'", ImageView.class);
    target.textRank = Utils.findRequiredViewAsType(source, R.id.text_rank, "field 'textRank'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textWinProbability = Utils.findRequiredViewAsType(source, R.id.text_win_probability, "field 'textWinProbability'", TextView.class);
    target.textWinNumber = Utils.findRequiredViewAsType(source, R.id.text_win_number, "field 'textWinNumber'", TextView.class);
    target.textFriend = Utils.findRequiredViewAsType(source, R.id.text_friend, "field 'textFriend'", TextView.class);
  }

  @Override
  public void unbind() {
    PKRankAdapter.PKRankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns a repeated unbind into the exception above instead of a
    // second pass.
    this.target = null;

    target.imgRank = null;
    target.textRank = null;
    target.imgAvatar = null;
    target.textUserName = null;
    target.textWinProbability = null;
    target.textWinNumber = null;
    target.textFriend = null;
  }
}
