/*
 * Looks up the eleven views of a wish list row by id and assigns them to the matching fields of a
 * WishListAdapter.WishListHolder. The holder's constructor triggers this through ButterKnife.bind,
 * after onCreateHolder has already configured several of the same views. unbind nulls every one of
 * those fields and drops the target.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class WishListAdapter$WishListHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses that null to reject a repeat
   * call.
   */
  private WishListAdapter.WishListHolder target;

  public WishListAdapter$WishListHolder_ViewBinding(WishListAdapter.WishListHolder target,
      View source) {
    this.target = target;

    // An id missing from the row view, or a view of another type, makes this constructor throw
    // with the quoted field name.
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.textConduct = Utils.findRequiredViewAsType(source, R.id.text_conduct, "field 'textConduct'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textGoodName = Utils.findRequiredViewAsType(source, R.id.text_good_name, "field 'textGoodName'", TextView.class);
    target.rlGood = Utils.findRequiredViewAsType(source, R.id.rl_good, "field 'rlGood'", RelativeLayout.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.textCollect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'textCollect'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    WishListAdapter.WishListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // conductingBackground and completeBackground are not bound views, so they are left as they
    // are.
    target.imgGood = null;
    target.textConduct = null;
    target.textTime = null;
    target.textGoodName = null;
    target.rlGood = null;
    target.textMoney = null;
    target.sbProgress = null;
    target.textCollect = null;
    target.textNumber = null;
    target.imgAvatar = null;
    target.textNickName = null;
  }
}
