/*
 * Finds the wish list fragment's scroll view, list and empty text by id and writes them into its
 * fields, then sets them back to null on unbind.
 */
package com.belrovo.showki.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class WishListFragment_ViewBinding implements Unbinder {
    private WishListFragment target;

    public WishListFragment_ViewBinding(WishListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view
        // has another type.
        target.prScrollView =
                Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
        target.rvWish = Utils.findRequiredViewAsType(source, R.id.rv_wish_list, "field 'rvWish'", RecyclerView.class);
        target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        WishListFragment target = this.target;
        // Unbinding twice throws, because the first call clears the target before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prScrollView = null;
        target.rvWish = null;
        target.textEmpty = null;
    }
}
