/*
 * Fills the activity's bound view fields from a source view in the constructor and clears them
 * again in unbind. The fields must not be used before construction, are null after unbind, and
 * unbind may run only once.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of GiveFriendsActivity and routes clicks on text_determine to giveFriend through
 * a DebouncingOnClickListener.
 */
public class GiveFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private GiveFriendsActivity target;

    /**
     * Kept so unbind can remove the click listener from text_determine.
     */
    private View determineView;

    /**
     * Each lookup throws IllegalStateException naming the field when the view is missing or has
     * another type, so a layout lacking any of these ids fails here rather than later.
     */
    public GiveFriendsActivity_ViewBinding(final GiveFriendsActivity target, View source) {
        this.target = target;

        View view;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textActionbarRightTitle = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
        target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
        target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
        target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
        // Looked up untyped so the same view can be cast for the field and also given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.text_determine, "field 'textDetermine' and method 'giveFriend'");
        target.textDetermine = Utils.castView(view, R.id.text_determine, "field 'textDetermine'", TextView.class);
        determineView = view;
        // The debouncing listener ignores further clicks until a runnable it posted has run, so a
        // quick double tap calls giveFriend once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.giveFriend();
            }
        });
    }

    @Override
    public void unbind() {
        GiveFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.textTitle = null;
        target.textActionbarRightTitle = null;
        target.prScrollView = null;
        target.rvFriends = null;
        target.textEmpty = null;
        target.textDetermine = null;

        determineView.setOnClickListener(null);
        determineView = null;
    }
}
