/*
 * Assigns PKActivity's list, empty text and pull-to-refresh views from the layout. It also
 * attaches click listeners to the back, rank and recording buttons, and all three forward to
 * PKActivity.onClick, which switches on the view id. DebouncingOnClickListener drops a click that
 * follows too quickly after another, so a quick double tap does not open a screen twice.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PKActivity_ViewBinding implements Unbinder {
  private PKActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners. PKActivity itself
   * holds no reference to them.
   */
  private View viewImgBack;

  private View viewImgRank;

  private View viewImgRecording;

  /**
   * A missing id, or a view of the wrong type, throws during binding, so the layout must contain
   * all six ids.
   */
  public PKActivity_ViewBinding(final PKActivity target, View source) {
    this.target = target;

    View view;
    target.rvPk = Utils.findRequiredViewAsType(source, R.id.rv_pk, "field 'rvPk'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rank, "method 'onClick'");
    viewImgRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recording, "method 'onClick'");
    viewImgRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only one unbind is allowed; a second call throws. Removing the click listeners stops the
   * buttons from calling into the activity once the fields have been cleared.
   */
  @Override
  public void unbind() {
    PKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPk = null;
    target.textEmpty = null;
    target.prScrollView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgRank.setOnClickListener(null);
    viewImgRank = null;
    viewImgRecording.setOnClickListener(null);
    viewImgRecording = null;
  }
}
