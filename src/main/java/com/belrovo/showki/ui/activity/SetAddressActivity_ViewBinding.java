package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import unnamed.ff;
import unnamed.fh;

/**
 * Binds the views of SetAddressActivity, its three location labels in level order, and the click
 * on text_determine.
 */
public class SetAddressActivity_ViewBinding implements Unbinder {
  private SetAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener again.
   */
  private View viewTextDetermine;

  public SetAddressActivity_ViewBinding(final SetAddressActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = fh.a(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = fh.a(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlProvince = fh.a(source, R.id.rl_province, "field 'rlProvince'", RelativeLayout.class);
    target.rlCity = fh.a(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.rlArea = fh.a(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    target.editDetail = fh.a(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
    // text_determine is both a bound field and the click target that calls determine().
    view = fh.a(source, R.id.text_determine, "field 'textDetermine' and method 'determine'");
    target.textDetermine = fh.b(view, R.id.text_determine, "field 'textDetermine'", TextView.class);
    viewTextDetermine = view;
    view.setOnClickListener(new ff() {
      @Override
      public void a(View clickedView) {
        target.determine();
      }
    });
    // The order must be province, city, area, because SetAddressActivity indexes this list with
    // its level values 0, 1 and 2.
    target.textLocations = fh.a(new TextView[]{
        fh.a(source, R.id.text_province, "field 'textLocations'", TextView.class),
        fh.a(source, R.id.text_city, "field 'textLocations'", TextView.class),
        fh.a(source, R.id.text_area, "field 'textLocations'", TextView.class)});
  }

  @Override
  public void unbind() {
    SetAddressActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.rlProvince = null;
    target.rlCity = null;
    target.rlArea = null;
    target.editDetail = null;
    target.textDetermine = null;
    // Nulls the fields so the activity no longer holds references to its views.
    target.textLocations = null;

    viewTextDetermine.setOnClickListener(null);
    viewTextDetermine = null;
  }
}
