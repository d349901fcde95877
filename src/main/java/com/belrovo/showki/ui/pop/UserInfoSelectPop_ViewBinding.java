/*
 * Binds a UserInfoSelectPop's RecyclerView by id from the given root and nulls it on unbind; a
 * second unbind throws.
 */
package com.belrovo.showki.ui.pop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class UserInfoSelectPop_ViewBinding implements Unbinder {
  private UserInfoSelectPop target;

  public UserInfoSelectPop_ViewBinding(UserInfoSelectPop target, View source) {
    this.target = target;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserInfoSelectPop target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view field, so the null check rejects repeat calls.
    this.target = null;

    target.rvData = null;
  }
}
