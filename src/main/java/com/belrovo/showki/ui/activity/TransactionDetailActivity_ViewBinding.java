package com.belrovo.showki.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.belrovo.showki.R;

import unnamed.ViewFinder;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
    private TransactionDetailActivity target;

    public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target, View source) {
        this.target = target;

        target.imgBack = ViewFinder.findViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = ViewFinder.findViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textActionbarRightTitle = ViewFinder.findViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
        target.tlTransaction = ViewFinder.findViewAsType(source, R.id.tl_transaction, "field 'tlTransaction'", SlidingTabLayout.class);
        target.vpTransaction = ViewFinder.findViewAsType(source, R.id.vp_transaction, "field 'vpTransaction'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TransactionDetailActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding no longer refers to the activity.
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.imgBack = null;
        target.textTitle = null;
        target.textActionbarRightTitle = null;
        target.tlTransaction = null;
        target.vpTransaction = null;
    }
}
