/*
 * Binds the popup's three option TextViews and its confirm TextView into fields and clears them on
 * unbind. It attaches no listeners; CupidPop sets those itself.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrovo.showki.R;

public class CupidPop_ViewBinding implements Unbinder {
  private CupidPop target;

  public CupidPop_ViewBinding(CupidPop target, View source) {
    this.target = target;

    // Fails at once if an id is absent from source or the view is not a TextView.
    target.textCupidOne = Utils.findRequiredViewAsType(source, R.id.text_cupid_one, "field 'textCupidOne'", TextView.class);
    target.textCupidFive = Utils.findRequiredViewAsType(source, R.id.text_cupid_five, "field 'textCupidFive'", TextView.class);
    target.textCupidTen = Utils.findRequiredViewAsType(source, R.id.text_cupid_ten, "field 'textCupidTen'", TextView.class);
    target.textConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'textConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CupidPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat call hits the check above.
    this.target = null;

    target.textCupidOne = null;
    target.textCupidFive = null;
    target.textCupidTen = null;
    target.textConfirm = null;
  }
}
