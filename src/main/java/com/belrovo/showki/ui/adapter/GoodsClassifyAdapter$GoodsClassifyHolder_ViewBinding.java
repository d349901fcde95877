/*
 * Fills the classify-name TextView of a goods-classify row holder from its inflated layout,
 * failing with an exception naming the field when the view is missing. unbind clears it and works
 * once; a second call throws because target is already null.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class GoodsClassifyAdapter$GoodsClassifyHolder_ViewBinding implements Unbinder {
  private GoodsClassifyAdapter.GoodsClassifyHolder target;

  public GoodsClassifyAdapter$GoodsClassifyHolder_ViewBinding(GoodsClassifyAdapter.GoodsClassifyHolder target,
      View source) {
    this.target = target;

    target.textClassifyName = Utils.findRequiredViewAsType(source, R.id.text_classify_name, "field 'textClassifyName'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsClassifyAdapter.GoodsClassifyHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textClassifyName = null;
  }
}
