/*
 * Binds the popup's content and confirm TextViews into its fields and nulls both on unbind; a
 * second unbind throws.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovo.showki.R;

public class AchieveWishSuccessPop_ViewBinding implements Unbinder {
  private AchieveWishSuccessPop target;

  public AchieveWishSuccessPop_ViewBinding(AchieveWishSuccessPop target, View source) {
    this.target = target;

    // Throws at once if either id is missing from the popup's layout or is not a TextView.
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'textConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AchieveWishSuccessPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches any repeat call.
    this.target = null;

    target.textContent = null;
    target.textConfirm = null;
  }
}
