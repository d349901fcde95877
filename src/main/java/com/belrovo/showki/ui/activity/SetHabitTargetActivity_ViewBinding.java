/*
 * Binds SetHabitTargetActivity's views from a root view and wires its confirm button, then clears
 * everything again in unbind. The constructor first sets the single fields. It then finds text_ok
 * only to attach a debouncing listener that calls commit, and builds the five view lists with
 * Utils.listOf. The ids in each list are given in a fixed order, which sets the index the activity
 * uses for each stage. Every lookup uses the required-view helpers, which fail with a message
 * naming the field or method when an id is absent. unbind nulls every field and list and detaches
 * the click listener. It must be called at most once, because a second call throws.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetHabitTargetActivity_ViewBinding implements Unbinder {
  private SetHabitTargetActivity target;

  /**
   * Kept only so unbind can remove the click listener from text_ok.
   */
  private View okView;

  public SetHabitTargetActivity_ViewBinding(final SetHabitTargetActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textActionbarRightTitle = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    // text_ok has no matching field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.text_ok, "method 'commit'");
    okView = view;
    // The debouncing listener drops rapid repeated clicks, so one burst of taps leads to at most
    // one commit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commit();
      }
    });
    // Position in each array becomes the stage index used by initStateViews, commit and
    // onKeyboardHide, so reordering these ids would swap stages.
    target.viewStates = Utils.listOf(new View[]{
        Utils.findRequiredView(source, R.id.view_state_one, "field 'viewStates'"),
        Utils.findRequiredView(source, R.id.view_state_two, "field 'viewStates'"),
        Utils.findRequiredView(source, R.id.view_state_three, "field 'viewStates'"),
        Utils.findRequiredView(source, R.id.view_state_four, "field 'viewStates'")});
    target.llStates = Utils.listOf(new LinearLayout[]{
        Utils.findRequiredViewAsType(source, R.id.ll_state_one, "field 'llStates'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_state_two, "field 'llStates'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_state_three, "field 'llStates'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_state_four, "field 'llStates'", LinearLayout.class)});
    target.editStates = Utils.listOf(new EditText[]{
        Utils.findRequiredViewAsType(source, R.id.edit_state_one, "field 'editStates'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.edit_state_two, "field 'editStates'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.edit_state_three, "field 'editStates'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.edit_state_four, "field 'editStates'", EditText.class)});
    target.textStates = Utils.listOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.text_state_one, "field 'textStates'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_state_two, "field 'textStates'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_state_three, "field 'textStates'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_state_four, "field 'textStates'", TextView.class)});
    // Eight unit labels in a fixed order; the activity sets them all to the same text, so their
    // order does not change what is shown.
    target.textUnits = Utils.listOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.text_unit_one, "field 'textUnits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_unit_two, "field 'textUnits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_unit_three, "field 'textUnits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_unit_four, "field 'textUnits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_unit_five, "field 'textUnits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_unit_six, "field 'textUnits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_unit_seven, "field 'textUnits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_unit_eight, "field 'textUnits'", TextView.class)});
    target.textSorts = Utils.listOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.text_sort_one, "field 'textSorts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_sort_two, "field 'textSorts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_sort_three, "field 'textSorts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_sort_four, "field 'textSorts'", TextView.class)});
  }

  @Override
  public void unbind() {
    SetHabitTargetActivity target = this.target;
    // Nulling target makes a second unbind throw instead of clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.textActionbarRightTitle = null;
    target.textName = null;
    target.viewStates = null;
    target.llStates = null;
    target.editStates = null;
    target.textStates = null;
    target.textUnits = null;
    target.textSorts = null;

    // Removing the listener drops its reference to the activity before the view reference is
    // released.
    okView.setOnClickListener(null);
    okView = null;
  }
}
