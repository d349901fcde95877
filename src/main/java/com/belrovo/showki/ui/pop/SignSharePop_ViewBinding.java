package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class SignSharePop_ViewBinding implements Unbinder {
  private SignSharePop b;

  /**
   * Every field is required, so a missing id or wrong view type fails here rather than on first
   * use. Click listeners are not set here; the popup's initViews attaches them.
   */
  public SignSharePop_ViewBinding(SignSharePop b, View view) {
    this.b = b;
    b.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
    b.textContent = Utils.findRequiredViewAsType(view, R.id.text_content, "field 'textContent'", TextView.class);
    b.imgQQ = Utils.findRequiredViewAsType(view, R.id.img_qq, "field 'imgQQ'", ImageView.class);
    b.imgQZone = Utils.findRequiredViewAsType(view, R.id.img_qzone, "field 'imgQZone'", ImageView.class);
    b.imgWechat = Utils.findRequiredViewAsType(view, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    b.imgWechatCircle = Utils.findRequiredViewAsType(view, R.id.img_wechat_circle, "field 'imgWechatCircle'", ImageView.class);
    b.imgSina = Utils.findRequiredViewAsType(view, R.id.img_sina, "field 'imgSina'", ImageView.class);
    b.imgClose = Utils.findRequiredViewAsType(view, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    // this.b is nulled first, so a second unbind call throws. The popup's view fields are cleared
    // so it no longer holds the views.
    SignSharePop b = this.b;
    if (b == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.b = null;

    b.textTitle = null;
    b.textContent = null;
    b.imgQQ = null;
    b.imgQZone = null;
    b.imgWechat = null;
    b.imgWechatCircle = null;
    b.imgSina = null;
    b.imgClose = null;
  }
}
