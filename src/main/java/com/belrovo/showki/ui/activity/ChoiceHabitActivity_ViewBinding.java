package com.belrovo.showki.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.belrovo.showki.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

/**
 * Binds the activity's views and wires the next button. unbind clears every reference and may run
 * only once.
 */
public class ChoiceHabitActivity_ViewBinding implements Unbinder {
  private ChoiceHabitActivity target;

  private View btnNextView;

  public ChoiceHabitActivity_ViewBinding(final ChoiceHabitActivity target, View source) {
    this.target = target;

    View view;
    target.textTitle = ViewFinder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.prHabit = ViewFinder.findRequiredViewAsType(source, R.id.pr_habit, "field 'prHabit'", PullToRefreshRecyclerView.class);
    target.imgClose = ViewFinder.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_next, "field 'btnCommit' and method 'next'");
    target.btnCommit = ViewFinder.castView(view, R.id.btn_next, "field 'btnCommit'", AppCompatButton.class);
    btnNextView = view;
    // Button clicks reach next() through a debounced listener rather than directly.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceHabitActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.prHabit = null;
    target.imgClose = null;
    target.btnCommit = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
