package com.belrovo.showki.ui.pop;

import android.view.View;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class SelectPhotoPop_ViewBinding implements Unbinder {
  private SelectPhotoPop target;

  private View takePhotoView;
  private View chooseAlbumView;
  private View cancelView;

  /**
   * Routes all three option views to target.onClick through DebouncedClickListener. The view
   * references are kept so that unbind can detach the listeners.
   */
  public SelectPhotoPop_ViewBinding(final SelectPhotoPop target, View source) {
    this.target = target;

    View view;
    takePhotoView = view = ViewFinder.findRequiredView(source, R.id.text_take_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }

    });
    chooseAlbumView = view = ViewFinder.findRequiredView(source, R.id.text_choose_from_album, "method 'onClick'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }

    });
    cancelView = view = ViewFinder.findRequiredView(source, R.id.text_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }

    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. Each view's listener is removed before
    // its reference is dropped.
    target = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    chooseAlbumView.setOnClickListener(null);
    chooseAlbumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
