/*
 * Looks up each of OutLinkActivity's six bound views in the inflated layout and assigns it to the
 * activity's field, then sets those fields back to null on unbind. findRequiredViewAsType throws
 * if an id is missing or the view has another type, so the layout must contain all six views with
 * these types.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.HorizontalProgressView;

import butterknife.internal.Utils;

public class OutLinkActivity_ViewBinding implements Unbinder {
  private OutLinkActivity target;

  public OutLinkActivity_ViewBinding(OutLinkActivity target, View source) {
    this.target = target;

    target.rlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rlActionBar'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", HorizontalProgressView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  /**
   * Only one unbind is allowed; a second call finds target null and throws. Afterwards the
   * activity's view fields are null, so code that runs later must null-check them, as
   * onProgressChanged and onDestroy do.
   */
  @Override
  public void unbind() {
    OutLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlActionBar = null;
    target.imgBack = null;
    target.textTitle = null;
    target.rlParent = null;
    target.progressView = null;
    target.webView = null;
  }
}
