/*
 * Butter Knife binding that fills the annotated view fields of TransactionDetailActivity from a
 * root view and clears them again. The constructor looks up each view by id and casts it to the
 * field's type. unbind nulls the same five fields and may be called only once.
 */
package com.belrovo.showki.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
    private TransactionDetailActivity target;

    public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when source has no
        // view with this id or the view is not of the expected type.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textActionbarRightTitle = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
        target.tlTransaction = Utils.findRequiredViewAsType(source, R.id.tl_transaction, "field 'tlTransaction'", SlidingTabLayout.class);
        target.vpTransaction = Utils.findRequiredViewAsType(source, R.id.vp_transaction, "field 'vpTransaction'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TransactionDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.textTitle = null;
        target.textActionbarRightTitle = null;
        target.tlTransaction = null;
        target.vpTransaction = null;
    }
}
