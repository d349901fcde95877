/*
 * Connects PKRecordingActivity's view fields to the views in its layout and releases them again.
 * The constructor looks up each id in the given root view and stores it in the matching field.
 * unbind drops the activity reference and nulls every one of those fields, so both methods must
 * list the same fields as the activity's @BindView annotations.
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

public class PKRecordingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is what makes a repeated unbind
     * detectable.
     */
    private PKRecordingActivity activity;

    public PKRecordingActivity_ViewBinding(PKRecordingActivity pKRecordingActivity, View view) {
        this.activity = pKRecordingActivity;
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        pKRecordingActivity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        pKRecordingActivity.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
        pKRecordingActivity.textActionbarRightTitle = Utils.findRequiredViewAsType(view, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
        pKRecordingActivity.rvPkRank = Utils.findRequiredViewAsType(view, R.id.rv_pk_rank, "field 'rvPkRank'", RecyclerView.class);
        pKRecordingActivity.textEmpty = Utils.findRequiredViewAsType(view, R.id.text_empty, "field 'textEmpty'", TextView.class);
        pKRecordingActivity.prScrollView = Utils.findRequiredViewAsType(view, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    }

    @Override
    public void unbind() {
        PKRecordingActivity pKRecordingActivity = this.activity;
        // Unbinding twice raises IllegalStateException rather than passing silently.
        if (pKRecordingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Marks the binding as released before the view fields are cleared.
        this.activity = null;
        pKRecordingActivity.imgBack = null;
        pKRecordingActivity.textTitle = null;
        pKRecordingActivity.textActionbarRightTitle = null;
        pKRecordingActivity.rvPkRank = null;
        pKRecordingActivity.textEmpty = null;
        pKRecordingActivity.prScrollView = null;
    }
}
