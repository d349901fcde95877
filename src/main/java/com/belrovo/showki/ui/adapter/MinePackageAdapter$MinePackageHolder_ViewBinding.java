/*
 * Looks up the six views of one package row and stores them in a MinePackageHolder, then clears
 * them again on unbind. The constructor fills each holder field from the row's root view by id.
 * unbind nulls the same fields and works only once.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class MinePackageAdapter$MinePackageHolder_ViewBinding implements Unbinder {
    private MinePackageAdapter.MinePackageHolder target;

    public MinePackageAdapter$MinePackageHolder_ViewBinding(MinePackageAdapter.MinePackageHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing from the
        // row layout or the view there has another type, so a layout change fails here when the
        // holder is created.
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.imgButterfly = Utils.findRequiredViewAsType(source, R.id.img_butterfly, "field 'imgButterfly'", ImageView.class);
        target.textButterfly = Utils.findRequiredViewAsType(source, R.id.text_butterfly, "field 'textButterfly'", TextView.class);
        target.textGet = Utils.findRequiredViewAsType(source, R.id.text_get, "field 'textGet'", TextView.class);
        target.textReleaseWish = Utils.findRequiredViewAsType(source, R.id.text_release_wish, "field 'textReleaseWish'", TextView.class);
        target.textGive = Utils.findRequiredViewAsType(source, R.id.text_give, "field 'textGive'", TextView.class);
    }

    @Override
    public void unbind() {
        MinePackageAdapter.MinePackageHolder target = this.target;
        // A second unbind finds target already null and stops here, before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the guard above.
        this.target = null;

        target.llTop = null;
        target.imgButterfly = null;
        target.textButterfly = null;
        target.textGet = null;
        target.textReleaseWish = null;
        target.textGive = null;
    }
}
