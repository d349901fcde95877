/*
 * Binds FeedBackActivity's back icon, title and input field, and sends clicks on the commit view
 * to commit. The commit view is kept in a field so unbind can detach its listener; unbind runs
 * once and nulls every binding.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedBackActivity_ViewBinding implements Unbinder {

    private FeedBackActivity target;

    private View commitView;

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View view) {
        this.target = target;
        target.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title,
                "field 'textTitle'", TextView.class);
        target.editContent = Utils.findRequiredViewAsType(view, R.id.edit_content,
                "field 'editContent'", EditText.class);
        commitView = Utils.findRequiredView(view, R.id.text_commit, "method 'commit'");
        // DebouncingOnClickListener drops taps that come right after one it has handled, so a
        // double tap doesn't send the feedback twice.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.commit();
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgBack = null;
        target.textTitle = null;
        target.editContent = null;

        // Removing the listener ends its hold on the activity through the captured target.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
