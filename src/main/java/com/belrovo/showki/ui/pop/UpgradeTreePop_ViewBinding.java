/*
 * Fills an UpgradeTreePop's close icon and four text views by id from the given root, and nulls
 * them on unbind. The popup reads these fields in its own constructor, so this binding has to run
 * before that code. A view missing from the layout makes the matching findRequiredViewAsType call
 * fail.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class UpgradeTreePop_ViewBinding implements Unbinder {
  private UpgradeTreePop target;

  /**
   * Each lookup passes the field name, so a failure message names the field that could not be
   * bound.
   */
  public UpgradeTreePop_ViewBinding(UpgradeTreePop target, View source) {
    this.target = target;
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'textTime'", TextView.class);
    target.textNeedSunshine = Utils.findRequiredViewAsType(source, R.id.text_need_sunshine, "field 'textNeedSunshine'", TextView.class);
    target.textHabit = Utils.findRequiredViewAsType(source, R.id.text_habit, "field 'textHabit'", TextView.class);
    target.textUpgrade = Utils.findRequiredViewAsType(source, R.id.text_upgrade, "field 'textUpgrade'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled first, so a second unbind call throws. The popup then drops its view
    // references.
    UpgradeTreePop target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgClose = null;
    target.textTime = null;
    target.textNeedSunshine = null;
    target.textHabit = null;
    target.textUpgrade = null;
  }
}
