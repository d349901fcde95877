/*
 * Binds MineFragment's seven display views and wires its five clickable rows to onClick, then
 * undoes both in unbind. The rows are looked up from one id array and kept in rows so unbind can
 * remove their listeners.
 */
package com.belrovo.showki.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

/**
 * Binds MineFragment's views and forwards the five rows' clicks to onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Same order as the ids array; filled in the constructor and nulled in unbind.
   */
  private View[] rows;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.textWallet = Utils.findRequiredViewAsType(source, R.id.text_wallet, "field 'textWallet'", TextView.class);
    target.textPackage = Utils.findRequiredViewAsType(source, R.id.text_package, "field 'textPackage'", TextView.class);
    target.textInvite = Utils.findRequiredViewAsType(source, R.id.text_invite, "field 'textInvite'", TextView.class);
    // Bound as a plain View, so there is no cast and no type check beyond the id lookup.
    target.viewUnread = Utils.findRequiredView(source, R.id.view_unread, "field 'viewUnread'");
    // These are the same five ids MineFragment lists in @OnClick; adding a row there also means
    // adding its id here.
    int[] ids = {R.id.rl_wallet, R.id.rl_package, R.id.rl_invite, R.id.rl_message, R.id.rl_setting};
    rows = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      rows[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      rows[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener captures the final constructor target, so clicks still reach the fragment
          // until unbind removes the listener.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.textName = null;
    target.imgGender = null;
    target.textWallet = null;
    target.textPackage = null;
    target.textInvite = null;
    target.viewUnread = null;
    for (View row : rows) {
      row.setOnClickListener(null);
    }
    rows = null;
  }
}
