/*
 * Looks up the eight views of a SignSharePop by id in the given root, stores them in its fields,
 * and clears them again on unbind. If a view is missing from the layout or has another type,
 * findRequiredViewAsType fails in the constructor, and the message names the field.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class SignSharePop_ViewBinding implements Unbinder {
  private SignSharePop target;

  /**
   * The target fields must be non-private for these assignments, which this class can make because
   * it shares the popup's package. Each lookup is independent, so their order does not matter.
   */
  public SignSharePop_ViewBinding(SignSharePop target, View view) {
    this.target = target;
    target.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(view, R.id.text_content, "field 'textContent'", TextView.class);
    target.imgQQ = Utils.findRequiredViewAsType(view, R.id.img_qq, "field 'imgQQ'", ImageView.class);
    target.imgQZone = Utils.findRequiredViewAsType(view, R.id.img_qzone, "field 'imgQZone'", ImageView.class);
    target.imgWechat = Utils.findRequiredViewAsType(view, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    target.imgWechatCircle = Utils.findRequiredViewAsType(view, R.id.img_wechat_circle, "field 'imgWechatCircle'", ImageView.class);
    target.imgSina = Utils.findRequiredViewAsType(view, R.id.img_sina, "field 'imgSina'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(view, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled first, so a second unbind call throws. The popup's view fields are cleared
    // so it no longer holds the views.
    SignSharePop target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textTitle = null;
    target.textContent = null;
    target.imgQQ = null;
    target.imgQZone = null;
    target.imgWechat = null;
    target.imgWechatCircle = null;
    target.imgSina = null;
    target.imgClose = null;
  }
}
