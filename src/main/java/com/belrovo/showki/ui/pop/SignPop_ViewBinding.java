/*
 * Binds a SignPop's progress text, seek bar, target-time and unit views from the given root by id.
 * Clicks on the determine view go to pop.sign() through ButterKnife's debouncing listener, which
 * drops rapid repeat clicks. unbind() undoes all of this and throws if it is called twice.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignPop_ViewBinding implements Unbinder {
  private SignPop pop;

  private View determineView;

  public SignPop_ViewBinding(final SignPop pop, View view) {
    this.pop = pop;
    pop.textProgress = Utils.findRequiredViewAsType(view, R.id.text_progress, "field 'textProgress'", TextView.class);
    pop.sbProgress = Utils.findRequiredViewAsType(view, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    pop.textTime = Utils.findRequiredViewAsType(view, R.id.text_target_time, "field 'textTime'", TextView.class);
    pop.textUnit = Utils.findRequiredViewAsType(view, R.id.text_unit, "field 'textUnit'", TextView.class);

    // The determine view is kept in a field, unlike the other views, so unbind can detach its
    // listener later.
    determineView = Utils.findRequiredView(view, R.id.text_determine, "method 'sign'");
    determineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        pop.sign();
      }
    });
  }

  @Override
  public void unbind() {
    SignPop pop = this.pop;
    if (pop == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes any later unbind call fail at the null check.
    this.pop = null;

    pop.textProgress = null;
    pop.sbProgress = null;
    pop.textTime = null;
    pop.textUnit = null;

    determineView.setOnClickListener(null);
    determineView = null;
  }
}
