package com.belrovo.showki.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.HorizontalProgressView;

import unnamed.ViewFinder;

public class OutLinkActivity_ViewBinding implements Unbinder {
  private OutLinkActivity target;

  public OutLinkActivity_ViewBinding(OutLinkActivity target, View source) {
    this.target = target;

    target.rlActionBar = ViewFinder.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rlActionBar'", RelativeLayout.class);
    target.imgBack = ViewFinder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = ViewFinder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlParent = ViewFinder.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.progressView = ViewFinder.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", HorizontalProgressView.class);
    target.webView = ViewFinder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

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
