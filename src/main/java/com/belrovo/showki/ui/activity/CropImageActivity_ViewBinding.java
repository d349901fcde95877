/*
 * Binds CropImageActivity's five view fields from the layout by id and clears them again in
 * unbind(); no listeners are attached here.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import uk.co.senab.photoview.PhotoView;

import butterknife.internal.Utils;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws during binding, so these ids must stay in the layout.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    target.textCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'textCancel'", TextView.class);
    target.textComplete = Utils.findRequiredViewAsType(source, R.id.text_complete, "field 'textComplete'", TextView.class);
    // viewCrop is bound as a plain View, so no cast is done.
    target.viewCrop = Utils.findRequiredView(source, R.id.view_crop, "field 'viewCrop'");
    target.imgOriginal = Utils.findRequiredViewAsType(source, R.id.img_original, "field 'imgOriginal'", ImageView.class);
  }

  @Override
  public void unbind() {
    CropImageActivity target = this.target;
    // Throws on a second unbind because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.textCancel = null;
    target.textComplete = null;
    target.viewCrop = null;
    target.imgOriginal = null;
  }
}
