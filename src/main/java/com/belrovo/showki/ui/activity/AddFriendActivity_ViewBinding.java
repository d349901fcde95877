/*
 * Binds AddFriendActivity's views into its fields and sends clicks on five views to
 * target.onClick(View): back, QR code row, scan row, refresh image and refresh text. Only img_back
 * is both a field and a click source. The other four click views are held only in this binder, so
 * unbind() can detach their listeners. unbind() clears the fields and listeners, and may run only
 * once.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * Each of these View fields exists only so unbind() can remove the listener set on it.
   */
  private View imgBackView;

  private View qrCodeView;

  private View scanView;

  private View refreshImageView;

  private View refreshTextView;

  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // img_back is both a field and a click target, so it is looked up as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Each listener is a ButterKnife DebouncingOnClickListener, which ignores further clicks until
    // its posted re-enable has run, so a burst of taps gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textActionbarRightTitle = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.prRecommendFriend = Utils.findRequiredViewAsType(source, R.id.pr_recommend_friend, "field 'prRecommendFriend'", PullToRefreshRecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    // The QR code row has no field in the activity; the binder keeps it only to attach and later
    // remove the click listener.
    view = Utils.findRequiredView(source, R.id.rl_qr_code, "method 'onClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_refresh, "method 'onClick'");
    refreshImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_refresh, "method 'onClick'");
    refreshTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind() throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.textActionbarRightTitle = null;
    target.editSearch = null;
    target.prRecommendFriend = null;
    target.textEmpty = null;

    // Detaching every listener drops the anonymous classes' references to the activity. Without
    // this, the views would keep the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    refreshImageView.setOnClickListener(null);
    refreshImageView = null;
    refreshTextView.setOnClickListener(null);
    refreshTextView = null;
  }
}
