/*
 * Binds the layout's views into the fields of SelectButterflyActivity and routes clicks on
 * text_give to its gift method. The constructor looks each view up by id in the source view and
 * stops with an error if one is missing or has the wrong type. unbind reverses all of this and may
 * run only once.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectButterflyActivity_ViewBinding implements Unbinder {
  private SelectButterflyActivity target;

  /**
   * Kept so that unbind can detach the click listener from the give button.
   */
  private View viewTextGive;

  public SelectButterflyActivity_ViewBinding(final SelectButterflyActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textActionbarRightTitle = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
    target.rvButterfly = Utils.findRequiredViewAsType(source, R.id.rv_butterfly, "field 'rvButterfly'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.text_give, "method 'gift'");
    viewTextGive = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap calls gift only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gift();
      }
    });
  }

  @Override
  public void unbind() {
    SelectButterflyActivity target = this.target;
    // target is set to null below, so a second unbind call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.textActionbarRightTitle = null;
    target.rvButterfly = null;
    target.textEmpty = null;
    target.prScrollView = null;

    viewTextGive.setOnClickListener(null);
    viewTextGive = null;
  }
}
