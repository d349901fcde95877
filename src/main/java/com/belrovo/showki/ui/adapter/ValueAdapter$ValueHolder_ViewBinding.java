/*
 * Copies five views of one value row into the fields of a ValueAdapter.ValueHolder and later
 * clears them again. The lookup runs once, when the holder's constructor calls ButterKnife.bind.
 * unbind empties the same five fields and the target reference, so a second unbind call fails.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class ValueAdapter$ValueHolder_ViewBinding implements Unbinder {
  private ValueAdapter.ValueHolder target;

  public ValueAdapter$ValueHolder_ViewBinding(ValueAdapter.ValueHolder target, View source) {
    this.target = target;

    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.textMonthDay = Utils.findRequiredViewAsType(source, R.id.text_month_day, "field 'textMonthDay'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ValueAdapter.ValueHolder target = this.target;
    // Clearing target first makes unbind one-shot: any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgType = null;
    target.textMonthDay = null;
    target.textContent = null;
    target.textTime = null;
    target.textNumber = null;
  }
}
