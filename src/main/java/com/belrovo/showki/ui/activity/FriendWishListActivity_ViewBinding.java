/*
 * Binds FriendWishListActivity's back arrow and title views from the given root view, and clears
 * both fields again in unbind, which throws if it is called a second time.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class FriendWishListActivity_ViewBinding implements Unbinder {
    private FriendWishListActivity target;

    public FriendWishListActivity_ViewBinding(FriendWishListActivity target, View view) {
        this.target = target;
        // Each view must exist with the given type; otherwise the description string names the
        // field in the error that is raised.
        target.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendWishListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgBack = null;
        target.textTitle = null;
    }
}
