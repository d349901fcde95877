/*
 * Connects the tipping popup's view fields to the views in a given layout and later clears them.
 * The constructor looks up each id in source and assigns the view to the matching field of target;
 * unbind drops those references and may run only once.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class GiveShinePop_ViewBinding implements Unbinder {
  private GiveShinePop target;

  public GiveShinePop_ViewBinding(GiveShinePop target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imgShineOne = Utils.findRequiredViewAsType(source, R.id.img_shine_one, "field 'imgShineOne'", ImageView.class);
    target.imgShineThree = Utils.findRequiredViewAsType(source, R.id.img_shine_three, "field 'imgShineThree'", ImageView.class);
    target.imgShineFive = Utils.findRequiredViewAsType(source, R.id.img_shine_five, "field 'imgShineFive'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.textGiveShine = Utils.findRequiredViewAsType(source, R.id.text_give_shine, "field 'textGiveShine'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiveShinePop target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.imgShineOne = null;
    target.imgShineThree = null;
    target.imgShineFive = null;
    target.llSelect = null;
    target.textGiveShine = null;
    target.imgClose = null;
  }
}
