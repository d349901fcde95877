/*
 * Binds seven views of GoodsFragment, including its WebView, progress bar and root RelativeLayout,
 * straight into the fragment's fields, with no listeners. There is no inner binder: this class
 * keeps the fragment itself and clears it in unbind.
 */
package com.belrovo.showki.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.HorizontalProgressView;

import butterknife.internal.Utils;

/**
 * Binds GoodsFragment's views. unbind clears them so the fragment holds no view references after
 * its view is gone.
 */
public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as cleared.
   */
  private GoodsFragment target;

  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    // Each call throws if the id is absent from source or if the view is not the requested type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textAllGoods = Utils.findRequiredViewAsType(source, R.id.text_all_goods, "field 'textAllGoods'", TextView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", HorizontalProgressView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.imgBack = null;
    target.textAllGoods = null;
    target.imgAdd = null;
    target.textTitle = null;
    target.webView = null;
    target.progressView = null;
    target.rlParent = null;
  }
}
