/*
 * Wires a RegisterStepOneActivity to its inflated layout. The constructor finds three required
 * views by id and stores them in the activity's fields, and gives the next button a debounced
 * click listener that calls nextStep. unbind undoes this exactly once: it clears the fields and
 * the listener, and a second call throws because target is already null.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterStepOneActivity_ViewBinding implements Unbinder {
  private RegisterStepOneActivity target;

  private View nextStepView;

  public RegisterStepOneActivity_ViewBinding(final RegisterStepOneActivity target, View source) {
    this.target = target;

    View view;
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_cell_phone, "field 'editPhone'", AppCompatEditText.class);
    target.textAgreement = Utils.findRequiredViewAsType(source, R.id.text_agreement, "field 'textAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'nextStep'");
    // The button has no field in the activity, so its view is kept here so that unbind can detach
    // the listener from the same view.
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.editPhone = null;
    target.textAgreement = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
