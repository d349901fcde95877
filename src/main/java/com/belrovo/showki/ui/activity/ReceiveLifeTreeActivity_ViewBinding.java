/*
 * Connects ReceiveLifeTreeActivity to its layout. The constructor looks up the back image and the
 * pull-to-refresh list into the activity's fields, and it sends btn_next clicks through a
 * debouncing listener to next(). unbind() clears those fields and detaches the listener, and a
 * second unbind() call throws.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReceiveLifeTreeActivity_ViewBinding implements Unbinder {
    private ReceiveLifeTreeActivity target;

    /**
     * Kept so unbind() can remove the click listener from the next button.
     */
    private View viewNext;

    public ReceiveLifeTreeActivity_ViewBinding(final ReceiveLifeTreeActivity target, View source) {
        this.target = target;

        View view;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.prLifeTree = Utils.findRequiredViewAsType(source, R.id.pr_life_tree, "field 'prLifeTree'", PullToRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveLifeTreeActivity target = this.target;
        // target is set to null on the first unbind, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.prLifeTree = null;

        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
