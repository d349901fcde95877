/*
 * Binds FriendsTreePop's three view fields by id from the source view and clears them on unbind.
 * Every lookup is required, so a missing id or a view of another type fails here at binding time
 * rather than leaving a null field.
 */
package com.belrovo.showki.ui.pop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovo.showki.R;

public class FriendsTreePop_ViewBinding implements Unbinder {
  private FriendsTreePop target;

  public FriendsTreePop_ViewBinding(FriendsTreePop target, View source) {
    this.target = target;

    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    target.rvFriendTree = Utils.findRequiredViewAsType(source, R.id.rv_friend_tree, "field 'rvFriendTree'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendsTreePop target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.textEmpty = null;
    target.rvFriendTree = null;
  }
}
