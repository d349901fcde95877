/*
 * Finds the fragment's three views by id in the inflated layout and writes them into its fields,
 * then sets those fields to null on unbind.
 */
package com.belrovo.showki.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class TransactionDetailFragment_ViewBinding implements Unbinder {
    private TransactionDetailFragment target;

    public TransactionDetailFragment_ViewBinding(TransactionDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.rvTransactionDetail = Utils
                .findRequiredViewAsType(source, R.id.rv_transaction_detail, "field 'rvTransactionDetail'", RecyclerView.class);
        target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
        target.prScrollView =
                Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    }

    @Override
    public void unbind() {
        TransactionDetailFragment target = this.target;
        // A second unbind throws. The target is cleared before the fields, so the binding holds no
        // reference to the fragment afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTransactionDetail = null;
        target.textEmpty = null;
        target.prScrollView = null;
    }
}
