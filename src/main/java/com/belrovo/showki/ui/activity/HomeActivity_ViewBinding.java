/*
 * Connects HomeActivity to the views of its layout, routes their clicks to two handlers, and
 * undoes all of this on unbind. The constructor writes eight view references into the activity's
 * fields and sets a click listener on 24 views. The mine-tree layout and its ten image and text
 * children call onMineTreeClick. The friend-tree layout and its twelve children call
 * onFriendTreeClick. Each view that gets a listener is also kept in a private field, and unbind
 * uses those fields to remove the listeners again, so the expected order is construct once, then
 * unbind once.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.ZoomView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind call; a null here is how unbind detects
   * a second call.
   */
  private HomeActivity target;

  /**
   * Each view-prefixed field keeps one view that got a click listener, only so unbind can take
   * that listener off again; for the image and text buttons with no activity field, this is the
   * only reference the binding holds.
   */
  private View viewLlMineTree;

  private View viewLlFriendTree;

  private View viewImgMineHabit;

  private View viewImgMineLifeTree;

  private View viewImgMineProduct;

  private View viewImgMineInfo;

  private View viewImgMineFriend;

  private View viewTextMineHabit;

  private View viewTextMineLifeTree;

  private View viewTextMineProduct;

  private View viewTextMineInfo;

  private View viewTextMineFriend;

  private View viewTextOtherDetail;

  private View viewTextOtherWatering;

  private View viewTextOtherFertilization;

  private View viewTextOtherWish;

  private View viewTextOtherPutAway;

  private View viewTextOtherFriend;

  private View viewImgOtherDetail;

  private View viewImgOtherWatering;

  private View viewImgOtherFertilization;

  private View viewImgOtherWish;

  private View viewImgOtherPutAway;

  private View viewImgOtherFriend;

  /**
   * Looks up each view under source by id. The quoted text names the field or method the view is
   * bound to, for Utils to use when reporting it. Only target is written to, and the
   * listeners keep target through the final parameter.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up the id and casts to the given class, so a missing id or
    // a view of another type fails here during construction rather than later, when the field is
    // first used.
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
    target.textMineFriendNumber = Utils.findRequiredViewAsType(source, R.id.text_mine_friend_number, "field 'textMineFriendNumber'", TextView.class);
    // llMineTree is both a field and a click source, so it is looked up once with findRequiredView
    // and cast separately; the uncast view is the one that gets the listener and is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_mine_tree, "field 'llMineTree' and method 'onMineTreeClick'");
    target.llMineTree = Utils.castView(view, R.id.ll_mine_tree, "field 'llMineTree'", LinearLayout.class);
    viewLlMineTree = view;
    // Each listener is a DebouncingOnClickListener, and the activity's handler runs from doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is passed on unchanged, and because eleven different views call this
        // same method, v is what tells them apart inside the handler.
        target.onMineTreeClick(v);
      }
    });
    target.textOtherFriendNumber = Utils.findRequiredViewAsType(source, R.id.text_other_friend_number, "field 'textOtherFriendNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_friend_tree, "field 'llFriendTree' and method 'onFriendTreeClick'");
    target.llFriendTree = Utils.castView(view, R.id.ll_friend_tree, "field 'llFriendTree'", LinearLayout.class);
    viewLlFriendTree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    // These three views are fields only, with no listener, so unbind just nulls them and has no
    // kept view to clear for them.
    target.zoomView = Utils.findRequiredViewAsType(source, R.id.zoom_view, "field 'zoomView'", ZoomView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    // The ten img_mine and text_mine views below have no activity field, so their description
    // string names only the method; each one is wired to onMineTreeClick, just like llMineTree.
    view = Utils.findRequiredView(source, R.id.img_mine_habit, "method 'onMineTreeClick'");
    viewImgMineHabit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_life_tree, "method 'onMineTreeClick'");
    viewImgMineLifeTree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_product, "method 'onMineTreeClick'");
    viewImgMineProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_info, "method 'onMineTreeClick'");
    viewImgMineInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_friend, "method 'onMineTreeClick'");
    viewImgMineFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mine_habit, "method 'onMineTreeClick'");
    viewTextMineHabit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mine_life_tree, "method 'onMineTreeClick'");
    viewTextMineLifeTree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mine_product, "method 'onMineTreeClick'");
    viewTextMineProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mine_info, "method 'onMineTreeClick'");
    viewTextMineInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mine_friend, "method 'onMineTreeClick'");
    viewTextMineFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineTreeClick(v);
      }
    });
    // From here the six text_other views, and then the six img_other views, all go to
    // onFriendTreeClick, the same handler that llFriendTree uses.
    view = Utils.findRequiredView(source, R.id.text_other_detail, "method 'onFriendTreeClick'");
    viewTextOtherDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_other_watering, "method 'onFriendTreeClick'");
    viewTextOtherWatering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_other_fertilization, "method 'onFriendTreeClick'");
    viewTextOtherFertilization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_other_wish, "method 'onFriendTreeClick'");
    viewTextOtherWish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_other_put_away, "method 'onFriendTreeClick'");
    viewTextOtherPutAway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_other_friend, "method 'onFriendTreeClick'");
    viewTextOtherFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_other_detail, "method 'onFriendTreeClick'");
    viewImgOtherDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_other_watering, "method 'onFriendTreeClick'");
    viewImgOtherWatering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_other_fertilization, "method 'onFriendTreeClick'");
    viewImgOtherFertilization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_other_wish, "method 'onFriendTreeClick'");
    viewImgOtherWish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_other_put_away, "method 'onFriendTreeClick'");
    viewImgOtherPutAway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
    // A missing id throws from the constructor at the point of its lookup, so views after it get
    // no listener and no binding object is returned.
    view = Utils.findRequiredView(source, R.id.img_other_friend, "method 'onFriendTreeClick'");
    viewImgOtherFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendTreeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    final HomeActivity target = this.target;
    // A second call finds target already null and throws instead of touching fields that have
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flParent = null;
    target.textMineFriendNumber = null;
    target.llMineTree = null;
    target.textOtherFriendNumber = null;
    target.llFriendTree = null;
    target.zoomView = null;
    target.imgBackground = null;
    target.rlLocation = null;

    // setOnClickListener(null) detaches the listener, and the kept field is nulled right after so
    // the binding no longer references the view.
    viewLlMineTree.setOnClickListener(null);
    viewLlMineTree = null;
    viewLlFriendTree.setOnClickListener(null);
    viewLlFriendTree = null;
    viewImgMineHabit.setOnClickListener(null);
    viewImgMineHabit = null;
    viewImgMineLifeTree.setOnClickListener(null);
    viewImgMineLifeTree = null;
    viewImgMineProduct.setOnClickListener(null);
    viewImgMineProduct = null;
    viewImgMineInfo.setOnClickListener(null);
    viewImgMineInfo = null;
    viewImgMineFriend.setOnClickListener(null);
    viewImgMineFriend = null;
    viewTextMineHabit.setOnClickListener(null);
    viewTextMineHabit = null;
    viewTextMineLifeTree.setOnClickListener(null);
    viewTextMineLifeTree = null;
    viewTextMineProduct.setOnClickListener(null);
    viewTextMineProduct = null;
    viewTextMineInfo.setOnClickListener(null);
    viewTextMineInfo = null;
    viewTextMineFriend.setOnClickListener(null);
    viewTextMineFriend = null;
    viewTextOtherDetail.setOnClickListener(null);
    viewTextOtherDetail = null;
    viewTextOtherWatering.setOnClickListener(null);
    viewTextOtherWatering = null;
    viewTextOtherFertilization.setOnClickListener(null);
    viewTextOtherFertilization = null;
    viewTextOtherWish.setOnClickListener(null);
    viewTextOtherWish = null;
    viewTextOtherPutAway.setOnClickListener(null);
    viewTextOtherPutAway = null;
    viewTextOtherFriend.setOnClickListener(null);
    viewTextOtherFriend = null;
    // The img_other group is released last, in the same order it was bound, which completes all 24
    // listeners.
    viewImgOtherDetail.setOnClickListener(null);
    viewImgOtherDetail = null;
    viewImgOtherWatering.setOnClickListener(null);
    viewImgOtherWatering = null;
    viewImgOtherFertilization.setOnClickListener(null);
    viewImgOtherFertilization = null;
    viewImgOtherWish.setOnClickListener(null);
    viewImgOtherWish = null;
    viewImgOtherPutAway.setOnClickListener(null);
    viewImgOtherPutAway = null;
    viewImgOtherFriend.setOnClickListener(null);
    viewImgOtherFriend = null;
  }
}
