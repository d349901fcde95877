/*
 * Binds the layout's views into the fields of SetAddressActivity and routes clicks on
 * text_determine to its determine method. The three location labels are collected into
 * textLocations in province, city, area order, which the activity indexes with its level constants
 * 0 to 2. Each lookup stops with an error if the view is missing or has the wrong type. unbind
 * clears every field and the click listener, and may run only once.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetAddressActivity_ViewBinding implements Unbinder {
  private SetAddressActivity target;

  /**
   * Kept so that unbind can detach the click listener from the confirm button.
   */
  private View viewTextDetermine;

  public SetAddressActivity_ViewBinding(final SetAddressActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlProvince = Utils.findRequiredViewAsType(source, R.id.rl_province, "field 'rlProvince'", RelativeLayout.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    target.editDetail = Utils.findRequiredViewAsType(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_determine, "field 'textDetermine' and method 'determine'");
    // The same view is both stored as a field and given the click handler, so castView checks its
    // type separately.
    target.textDetermine = Utils.castView(view, R.id.text_determine, "field 'textDetermine'", TextView.class);
    viewTextDetermine = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap posts the address only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.determine();
      }
    });
    // The order of this array sets the list index of each label, so it must match the province,
    // city and area level constants.
    target.textLocations = Utils.listOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.text_province, "field 'textLocations'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textLocations'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textLocations'", TextView.class)});
  }

  @Override
  public void unbind() {
    SetAddressActivity target = this.target;
    // target is set to null below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.rlProvince = null;
    target.rlCity = null;
    target.rlArea = null;
    target.editDetail = null;
    target.textDetermine = null;
    target.textLocations = null;

    viewTextDetermine.setOnClickListener(null);
    viewTextDetermine = null;
  }
}
