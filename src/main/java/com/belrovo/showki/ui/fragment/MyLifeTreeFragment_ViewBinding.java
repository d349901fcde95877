/*
 * Binds the fragment's annotated views and click handlers in ButterKnife's style. The constructor
 * looks up each required view in the source view, casts it into the target's field and attaches a
 * debouncing listener that forwards to onClick, applyFertilizer or watering. Each clickable view
 * is also kept in a field here, so unbind can detach its listener later. Views that only take
 * clicks, such as the three value rows, have no field on the target. unbind clears the target's
 * fields and can run only once.
 */
package com.belrovo.showki.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.CircleProgressView;
import com.belrovo.showki.ui.widget.WrapContentViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyLifeTreeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the "already cleared" marker.
   */
  private MyLifeTreeFragment target;

  /**
   * The view fields below exist only so unbind can remove the listeners.
   */
  private View viewTextButterfly;

  private View viewImgTree;

  private View viewImgAvatar;

  private View viewLifeValue;

  private View viewSunshineValue;

  private View viewWishValue;

  private View viewImgFriend;

  private View viewMentionWish;

  private View viewTextFriend;

  private View viewApplyFertilizer;

  private View viewWatering;

  /**
   * Each findRequired call throws if the id is not in source. The quoted description names the
   * field or method in that error.
   */
  public MyLifeTreeFragment_ViewBinding(final MyLifeTreeFragment target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.text_actionbar_right_title, "field 'textButterfly' and method 'onClick'");
    target.textButterfly = Utils.castView(view, R.id.text_actionbar_right_title, "field 'textButterfly'", TextView.class);
    viewTextButterfly = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run once
    // after a click, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tree, "field 'imgTree' and method 'onClick'");
    target.imgTree = Utils.castView(view, R.id.img_tree, "field 'imgTree'", ImageView.class);
    viewImgTree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    viewImgAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textLifeValue = Utils.findRequiredViewAsType(source, R.id.text_life_value, "field 'textLifeValue'", TextView.class);
    target.textSunshineValue = Utils.findRequiredViewAsType(source, R.id.text_sunshine_value, "field 'textSunshineValue'", TextView.class);
    target.textWishValue = Utils.findRequiredViewAsType(source, R.id.text_wish_value, "field 'textWishValue'", TextView.class);
    target.rvMessageBoard = Utils.findRequiredViewAsType(source, R.id.rv_message_board, "field 'rvMessageBoard'", RecyclerView.class);
    target.textTreeShow = Utils.findRequiredViewAsType(source, R.id.text_tree_show, "field 'textTreeShow'", TextView.class);
    target.tlDynamic = Utils.findRequiredViewAsType(source, R.id.tl_dynamic, "field 'tlDynamic'", SlidingTabLayout.class);
    target.vpDynamic = Utils.findRequiredViewAsType(source, R.id.vp_dynamic, "field 'vpDynamic'", WrapContentViewPager.class);
    target.rvPetRank = Utils.findRequiredViewAsType(source, R.id.rv_petRank, "field 'rvPetRank'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'circleProgressView'", CircleProgressView.class);
    // This row is bound only for its click; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rl_life_value, "method 'onClick'");
    viewLifeValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sunshine_value, "method 'onClick'");
    viewSunshineValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wish_value, "method 'onClick'");
    viewWishValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_friend, "method 'onClick'");
    viewImgFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mention_wish, "method 'onClick'");
    viewMentionWish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_friend, "method 'onClick'");
    viewTextFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fertilizer and watering forward to their own methods instead of the shared onClick switch.
    view = Utils.findRequiredView(source, R.id.img_apply_fertilizer, "method 'applyFertilizer'");
    viewApplyFertilizer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFertilizer();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_watering, "method 'watering'");
    viewWatering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watering();
      }
    });
  }

  @Override
  public void unbind() {
    MyLifeTreeFragment target = this.target;
    // A second unbind call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view hierarchy is gone.
    target.imgBack = null;
    target.prScrollView = null;
    target.textTitle = null;
    target.textButterfly = null;
    target.imgTree = null;
    target.imgAvatar = null;
    target.textLifeValue = null;
    target.textSunshineValue = null;
    target.textWishValue = null;
    target.rvMessageBoard = null;
    target.textTreeShow = null;
    target.tlDynamic = null;
    target.vpDynamic = null;
    target.rvPetRank = null;
    target.textEmpty = null;
    target.circleProgressView = null;

    // Listeners are removed because each one captures the target fragment.
    viewTextButterfly.setOnClickListener(null);
    viewTextButterfly = null;
    viewImgTree.setOnClickListener(null);
    viewImgTree = null;
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewLifeValue.setOnClickListener(null);
    viewLifeValue = null;
    viewSunshineValue.setOnClickListener(null);
    viewSunshineValue = null;
    viewWishValue.setOnClickListener(null);
    viewWishValue = null;
    viewImgFriend.setOnClickListener(null);
    viewImgFriend = null;
    viewMentionWish.setOnClickListener(null);
    viewMentionWish = null;
    viewTextFriend.setOnClickListener(null);
    viewTextFriend = null;
    viewApplyFertilizer.setOnClickListener(null);
    viewApplyFertilizer = null;
    viewWatering.setOnClickListener(null);
    viewWatering = null;
  }
}
