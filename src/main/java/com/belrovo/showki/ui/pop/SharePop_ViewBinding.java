/*
 * Binds the five share option layouts of the share popup from the given view and nulls them on
 * unbind, which may be called only once.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class SharePop_ViewBinding implements Unbinder {
  private SharePop target;

  public SharePop_ViewBinding(SharePop target, View source) {
    this.target = target;

    // Every option must be a LinearLayout whose id is present, or the lookup throws naming the
    // field from the quoted text.
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'llQQ'", LinearLayout.class);
    target.llQZone = Utils.findRequiredViewAsType(source, R.id.ll_share_qzone, "field 'llQZone'", LinearLayout.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat, "field 'llWeChat'", LinearLayout.class);
    target.llWeChatCircle = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_circle, "field 'llWeChatCircle'", LinearLayout.class);
    target.llSina = Utils.findRequiredViewAsType(source, R.id.ll_share_sina, "field 'llSina'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be cleared first while the fields are still nulled through it.
    SharePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQQ = null;
    target.llQZone = null;
    target.llWeChat = null;
    target.llWeChatCircle = null;
    target.llSina = null;
  }
}
