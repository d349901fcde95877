/*
 * Connects ButterflyActivity's annotated fields to the views in its inflated layout and sends
 * clicks on the feed and save views to its feed and save methods. The constructor finds each view
 * by id and type and keeps the two clickable views. unbind later uses them to remove the
 * listeners, nulls every bound field, and can succeed only once.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.HorizontalProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ButterflyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ButterflyActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View textSaveView;

  private View textFeedView;

  public ButterflyActivity_ViewBinding(final ButterflyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws at bind time, and the
    // quoted field name appears in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textActionbarRightTitle = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
    target.rlStateOne = Utils.findRequiredViewAsType(source, R.id.rl_state_one, "field 'rlStateOne'", RelativeLayout.class);
    target.hpStateOne = Utils.findRequiredViewAsType(source, R.id.hp_state_one, "field 'hpStateOne'", HorizontalProgressView.class);
    target.rlStateTwo = Utils.findRequiredViewAsType(source, R.id.rl_state_two, "field 'rlStateTwo'", RelativeLayout.class);
    target.hpStateTwo = Utils.findRequiredViewAsType(source, R.id.hp_state_two, "field 'hpStateTwo'", HorizontalProgressView.class);
    target.rlStateThree = Utils.findRequiredViewAsType(source, R.id.rl_state_three, "field 'rlStateThree'", RelativeLayout.class);
    target.hpStateThree = Utils.findRequiredViewAsType(source, R.id.hp_state_three, "field 'hpStateThree'", HorizontalProgressView.class);
    target.rlStateFour = Utils.findRequiredViewAsType(source, R.id.rl_state_four, "field 'rlStateFour'", RelativeLayout.class);
    target.textStateOne = Utils.findRequiredViewAsType(source, R.id.text_state_one, "field 'textStateOne'", TextView.class);
    target.textStateTwo = Utils.findRequiredViewAsType(source, R.id.text_state_two, "field 'textStateTwo'", TextView.class);
    target.textStateThree = Utils.findRequiredViewAsType(source, R.id.text_state_three, "field 'textStateThree'", TextView.class);
    target.textStateFour = Utils.findRequiredViewAsType(source, R.id.text_state_four, "field 'textStateFour'", TextView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
    target.hpValue = Utils.findRequiredViewAsType(source, R.id.hp_value, "field 'hpValue'", HorizontalProgressView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'textValue'", TextView.class);
    target.textMaxValue = Utils.findRequiredViewAsType(source, R.id.text_max_value, "field 'textMaxValue'", TextView.class);
    target.textSurplusLife = Utils.findRequiredViewAsType(source, R.id.text_surplus_life, "field 'textSurplusLife'", TextView.class);
    target.textSurplusWish = Utils.findRequiredViewAsType(source, R.id.text_surplus_wish, "field 'textSurplusWish'", TextView.class);
    target.textStateOneNumber = Utils.findRequiredViewAsType(source, R.id.text_state_one_number, "field 'textStateOneNumber'", TextView.class);
    target.textStateTwoNumber = Utils.findRequiredViewAsType(source, R.id.text_state_two_number, "field 'textStateTwoNumber'", TextView.class);
    target.textStateThreeNumber = Utils.findRequiredViewAsType(source, R.id.text_state_three_number, "field 'textStateThreeNumber'", TextView.class);
    target.textStateFourNumber = Utils.findRequiredViewAsType(source, R.id.text_state_four_number, "field 'textStateFourNumber'", TextView.class);
    // Looked up as a plain View first so that the same instance receives both the field binding
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.text_feed, "field 'textFeed' and method 'feed'");
    target.textFeed = Utils.findRequiredViewAsType(view, R.id.text_feed, "field 'textFeed'", TextView.class);
    textFeedView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one
    // double tap calls feed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.feed();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'save'");
    target.textSave = Utils.findRequiredViewAsType(view, R.id.text_save, "field 'textSave'", TextView.class);
    textSaveView = view;
    // Same pattern as the feed view, sending clicks to save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.save();
      }
    });
    target.imgValue = Utils.findRequiredViewAsType(source, R.id.img_value, "field 'imgValue'", ImageView.class);
  }

  @Override
  public void unbind() {
    ButterflyActivity target = this.target;
    // A second call throws. The target is copied to a local first because the field is cleared
    // before the view fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.textActionbarRightTitle = null;
    target.rlStateOne = null;
    target.hpStateOne = null;
    target.rlStateTwo = null;
    target.hpStateTwo = null;
    target.rlStateThree = null;
    target.hpStateThree = null;
    target.rlStateFour = null;
    target.textStateOne = null;
    target.textStateTwo = null;
    target.textStateThree = null;
    target.textStateFour = null;
    target.imgState = null;
    target.textState = null;
    target.hpValue = null;
    target.textValue = null;
    target.textMaxValue = null;
    target.textSurplusLife = null;
    target.textSurplusWish = null;
    target.textStateOneNumber = null;
    target.textStateTwoNumber = null;
    target.textStateThreeNumber = null;
    target.textStateFourNumber = null;
    target.textFeed = null;
    target.textSave = null;
    target.imgValue = null;

    // Removing the listeners stops the views from referring to the activity through them after
    // unbind.
    textFeedView.setOnClickListener(null);
    textFeedView = null;
    textSaveView.setOnClickListener(null);
    textSaveView = null;
  }
}
