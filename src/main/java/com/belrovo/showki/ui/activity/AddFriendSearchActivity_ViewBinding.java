/*
 * Binds AddFriendSearchActivity's five views into its fields and clears them on unbind(). No click
 * listeners are attached here; the activity wires the back button and the search editor itself in
 * initData.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class AddFriendSearchActivity_ViewBinding implements Unbinder {
  private AddFriendSearchActivity target;

  public AddFriendSearchActivity_ViewBinding(AddFriendSearchActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so calling unbind() a second time throws instead of
    // clearing twice.
    AddFriendSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textTitle = null;
    target.editSearch = null;
    target.rvResult = null;
    target.textEmpty = null;
  }
}
