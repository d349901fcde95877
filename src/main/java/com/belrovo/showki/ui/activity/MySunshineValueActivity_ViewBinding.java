/*
 * Connects MySunshineValueActivity's bound view fields, the progress view and the habit link among
 * them, to views found in a given view tree, and clears them again on unbind. It is made with the
 * inflated root, and unbind is called once when those views are no longer used. Field names and
 * ids here must match the activity's BindView declarations.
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
import com.belrovo.showki.ui.widget.HorizontalProgressView;

import butterknife.internal.Utils;

public class MySunshineValueActivity_ViewBinding implements Unbinder {
  private MySunshineValueActivity target;

  public MySunshineValueActivity_ViewBinding(MySunshineValueActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name goes into that error message, so a layout without one of these ids fails when
    // binding rather than later.
    target.prShineValue = Utils.findRequiredViewAsType(source, R.id.pr_shine_value, "field 'prShineValue'", PullToRefreshNestedScrollView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textActionBarRight = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionBarRight'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.hpValue = Utils.findRequiredViewAsType(source, R.id.hp_value, "field 'hpValue'", HorizontalProgressView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.textHabit = Utils.findRequiredViewAsType(source, R.id.text_habit, "field 'textHabit'", TextView.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MySunshineValueActivity target = this.target;
    // target is nulled before the fields, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so code that runs after
    // unbind sees null fields.
    target.prShineValue = null;
    target.imgBack = null;
    target.textTitle = null;
    target.textActionBarRight = null;
    target.imgAvatar = null;
    target.textName = null;
    target.hpValue = null;
    target.textNumber = null;
    target.textHabit = null;
    target.rvDynamic = null;
    target.textEmpty = null;
  }
}
