/*
 * Connects ChoiceHabitActivity's view fields to the layout and routes btn_next clicks to next();
 * the constructor performs the binding and unbind() undoes it once.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChoiceHabitActivity_ViewBinding implements Unbinder {
  private ChoiceHabitActivity target;

  private View btnNextView;

  public ChoiceHabitActivity_ViewBinding(final ChoiceHabitActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or has the wrong type, so the layout must
    // keep these ids.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.prHabit = Utils.findRequiredViewAsType(source, R.id.pr_habit, "field 'prHabit'", PullToRefreshRecyclerView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnCommit' and method 'next'");
    target.btnCommit = Utils.castView(view, R.id.btn_next, "field 'btnCommit'", AppCompatButton.class);
    // The button view is kept so unbind can remove its listener.
    btnNextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling next().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceHabitActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.prHabit = null;
    target.imgClose = null;
    target.btnCommit = null;

    // Removing the listener drops the button's reference back to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
