/*
 * Binds the four @BindView fields of SetDataActivity from a root view and clears them again. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which checks the view's class
 * and names the field if the view is absent. unbind may be called only once per binding.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class SetDataActivity_ViewBinding implements Unbinder {
  private SetDataActivity target;

  public SetDataActivity_ViewBinding(SetDataActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textActionbarRightTitle = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
    target.editData = Utils.findRequiredViewAsType(source, R.id.edit_data, "field 'editData'", EditText.class);
  }

  @Override
  public void unbind() {
    SetDataActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.textActionbarRightTitle = null;
    target.editData = null;
  }
}
