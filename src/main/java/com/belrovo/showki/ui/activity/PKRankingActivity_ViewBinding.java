/*
 * Connects PKRankingActivity's view fields to the views in its layout, then releases them again.
 * The constructor looks up each id in the given root view and assigns it to the matching field,
 * and unbind sets the same fields back to null. Both methods must stay in step with the activity's
 * @BindView fields.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class PKRankingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    private PKRankingActivity activity;

    public PKRankingActivity_ViewBinding(PKRankingActivity pKRankingActivity, View view) {
        this.activity = pKRankingActivity;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so the layout and this list must match.
        pKRankingActivity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        pKRankingActivity.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
        pKRankingActivity.textActionbarRightTitle = Utils.findRequiredViewAsType(view, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
        pKRankingActivity.rvPkRank = Utils.findRequiredViewAsType(view, R.id.rv_pk_rank, "field 'rvPkRank'", RecyclerView.class);
        pKRankingActivity.textEmpty = Utils.findRequiredViewAsType(view, R.id.text_empty, "field 'textEmpty'", TextView.class);
        pKRankingActivity.prScrollView = Utils.findRequiredViewAsType(view, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    }

    @Override
    public void unbind() {
        PKRankingActivity pKRankingActivity = this.activity;
        // A second unbind throws instead of silently doing nothing.
        if (pKRankingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the activity reference first marks the binding as released before each field is
        // nulled.
        this.activity = null;
        pKRankingActivity.imgBack = null;
        pKRankingActivity.textTitle = null;
        pKRankingActivity.textActionbarRightTitle = null;
        pKRankingActivity.rvPkRank = null;
        pKRankingActivity.textEmpty = null;
        pKRankingActivity.prScrollView = null;
    }
}
