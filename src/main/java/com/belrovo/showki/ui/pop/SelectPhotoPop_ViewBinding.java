/*
 * Wires the photo chooser's three option views to its onClick method and undoes this on unbind.
 * Nothing is written into target's fields; the only state is target and the three view references.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectPhotoPop_ViewBinding implements Unbinder {
  private SelectPhotoPop target;

  private View takePhotoView;
  private View chooseAlbumView;
  private View cancelView;

  /**
   * Routes all three option views to target.onClick through DebouncingOnClickListener. The view
   * references are kept so that unbind can detach the listeners.
   */
  public SelectPhotoPop_ViewBinding(final SelectPhotoPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the bound method from the quoted text.
    // Each listener passes the clicked view on, so onClick can switch on its id.
    takePhotoView = view = Utils.findRequiredView(source, R.id.text_take_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    chooseAlbumView = view = Utils.findRequiredView(source, R.id.text_choose_from_album, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    cancelView = view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
  }

  @Override
  public void unbind() {
    // A second call throws; after the first, target is null and no option view keeps a listener
    // from this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    chooseAlbumView.setOnClickListener(null);
    chooseAlbumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
