package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class UpgradeTreePop_ViewBinding implements Unbinder {
  private UpgradeTreePop b;

  public UpgradeTreePop_ViewBinding(UpgradeTreePop b, View view) {
    this.b = b;
    b.imgClose = Utils.findRequiredViewAsType(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // textTime is bound to text_duration. Every id here is required, or construction fails.
    b.textTime = Utils.findRequiredViewAsType(view, R.id.text_duration, "field 'textTime'", TextView.class);
    b.textNeedSunshine = Utils.findRequiredViewAsType(view, R.id.text_need_sunshine, "field 'textNeedSunshine'", TextView.class);
    b.textHabit = Utils.findRequiredViewAsType(view, R.id.text_habit, "field 'textHabit'", TextView.class);
    b.textUpgrade = Utils.findRequiredViewAsType(view, R.id.text_upgrade, "field 'textUpgrade'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.b is nulled first, so a second unbind call throws. The popup then drops its view
    // references.
    UpgradeTreePop b = this.b;
    if (b == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.b = null;

    b.imgClose = null;
    b.textTime = null;
    b.textNeedSunshine = null;
    b.textHabit = null;
    b.textUpgrade = null;
  }
}
