/*
 * Binds the close image of the description popup from the given layout and clears that field again
 * on unbind, which throws if called twice.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class HabitDescriptionPop_ViewBinding implements Unbinder {
  private HabitDescriptionPop target;

  public HabitDescriptionPop_ViewBinding(HabitDescriptionPop target, View source) {
    this.target = target;

    // Throws if img_close is absent or is not an ImageView.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    HabitDescriptionPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
  }
}
