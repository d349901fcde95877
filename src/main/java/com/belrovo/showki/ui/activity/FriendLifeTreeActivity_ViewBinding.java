/*
 * Connects FriendLifeTreeActivity to its layout. The constructor looks up each required view in
 * source and stores it in the activity's fields. It also gives five click targets a
 * DebouncingOnClickListener that calls the matching method on the activity. These five views are
 * kept so unbind can remove their listeners, clear the fields and drop the activity reference. A
 * second unbind throws.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.CircleProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendLifeTreeActivity_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private FriendLifeTreeActivity target;

  /**
   * Each view held here is the one whose click listener unbind must remove.
   */
  private View viewApplyFertilizer;

  private View viewWatering;

  private View viewLeaveWord;

  private View viewSunshine;

  private View viewWish;

  /**
   * findRequiredViewAsType throws when a view id is missing from source or has the wrong type, so
   * any layout change must keep every id and type listed here.
   */
  public FriendLifeTreeActivity_ViewBinding(final FriendLifeTreeActivity target, View source)
  {
    this.target = target;

    View view;
    // The quoted description is used only in the error message when the lookup fails.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textButterfly = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textButterfly'", TextView.class);
    target.imgTree = Utils.findRequiredViewAsType(source, R.id.img_tree, "field 'imgTree'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textLifeValue = Utils.findRequiredViewAsType(source, R.id.text_life_value, "field 'textLifeValue'", TextView.class);
    target.textSunshineValue = Utils.findRequiredViewAsType(source, R.id.text_sunshine_value, "field 'textSunshineValue'", TextView.class);
    target.textWishValue = Utils.findRequiredViewAsType(source, R.id.text_wish_value, "field 'textWishValue'", TextView.class);
    target.textTreeShow = Utils.findRequiredViewAsType(source, R.id.text_tree_show, "field 'textTreeShow'", TextView.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'circleProgressView'", CircleProgressView.class);
    // Click targets are looked up without a type cast, since only setOnClickListener is called on
    // them.
    view = Utils.findRequiredView(source, R.id.img_apply_fertilizer, "method 'applyFertilizer'");
    viewApplyFertilizer = view;
    // Each click goes through DebouncingOnClickListener.doClick to the matching @OnClick method on
    // target.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.applyFertilizer();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_watering, "method 'watering'");
    viewWatering = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.watering();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_leave_word, "method 'leaveWord'");
    viewLeaveWord = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.leaveWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sunshine, "method 'giveSunshine'");
    viewSunshine = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.giveSunshine();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wish, "method 'friendWish'");
    viewWish = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.friendWish();
      }
    });
  }

  /**
   * Clears the thirteen view fields and removes all five click listeners. The target is set to
   * null first, so a second call fails at the guard instead of calling methods on null views.
   */
  @Override
  public void unbind()
  {
    FriendLifeTreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.prScrollView = null;
    target.textTitle = null;
    target.textButterfly = null;
    target.imgTree = null;
    target.imgAvatar = null;
    target.textLifeValue = null;
    target.textSunshineValue = null;
    target.textWishValue = null;
    target.textTreeShow = null;
    target.rvDynamic = null;
    target.textEmpty = null;
    target.circleProgressView = null;

    viewApplyFertilizer.setOnClickListener(null);
    viewApplyFertilizer = null;
    viewWatering.setOnClickListener(null);
    viewWatering = null;
    viewLeaveWord.setOnClickListener(null);
    viewLeaveWord = null;
    viewSunshine.setOnClickListener(null);
    viewSunshine = null;
    viewWish.setOnClickListener(null);
    viewWish = null;
  }
}
