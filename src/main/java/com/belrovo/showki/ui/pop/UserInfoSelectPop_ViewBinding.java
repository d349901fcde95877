package com.belrovo.showki.ui.pop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class UserInfoSelectPop_ViewBinding implements Unbinder {
  private UserInfoSelectPop b;

  /**
   * Only rv_data is bound, and it must be a RecyclerView or construction fails. A second unbind
   * call throws.
   */
  public UserInfoSelectPop_ViewBinding(UserInfoSelectPop b, View view) {
    this.b = b;
    b.rvData = Utils.findRequiredViewAsType(view, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserInfoSelectPop b = this.b;
    if (b == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.b = null;

    b.rvData = null;
  }
}
