/*
 * Connects PetRankActivity's five view fields to its layout and releases them. The constructor
 * finds each id under the given root and assigns the matching field. unbind drops the activity and
 * nulls those fields, so both methods must match the activity's @BindView list.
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

public class PetRankActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity. Once it is null, a second unbind throws.
     */
    private PetRankActivity activity;

    public PetRankActivity_ViewBinding(PetRankActivity petRankActivity, View view) {
        this.activity = petRankActivity;
        // findRequiredViewAsType throws, naming the field, if the id is missing or of another
        // type.
        petRankActivity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        petRankActivity.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
        petRankActivity.rvPetRank = Utils.findRequiredViewAsType(view, R.id.rv_petRank, "field 'rvPetRank'", RecyclerView.class);
        petRankActivity.textEmpty = Utils.findRequiredViewAsType(view, R.id.text_empty, "field 'textEmpty'", TextView.class);
        petRankActivity.prScrollView = Utils.findRequiredViewAsType(view, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    }

    @Override
    public void unbind() {
        PetRankActivity petRankActivity = this.activity;
        if (petRankActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding is marked released before the fields are cleared.
        this.activity = null;
        petRankActivity.imgBack = null;
        petRankActivity.textTitle = null;
        petRankActivity.rvPetRank = null;
        petRankActivity.textEmpty = null;
        petRankActivity.prScrollView = null;
    }
}
