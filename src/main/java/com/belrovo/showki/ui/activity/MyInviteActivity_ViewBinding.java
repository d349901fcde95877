/*
 * Binds MyInviteActivity's view fields to the views of an inflated layout, and clears them again
 * later. The constructor looks up each id in source and stores the cast view in the matching field
 * of target. unbind nulls the same fields and forgets the target, so it can run only once.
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

public class MyInviteActivity_ViewBinding implements Unbinder {
    private MyInviteActivity target;

    /**
     * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, and
     * puts the quoted field name in the message. So either all ten fields are set or the
     * constructor fails part way, with the earlier fields already assigned.
     */
    public MyInviteActivity_ViewBinding(MyInviteActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
        target.textInviteCode = Utils.findRequiredViewAsType(source, R.id.text_invite_code, "field 'textInviteCode'", TextView.class);
        target.textInviteLevel = Utils.findRequiredViewAsType(source, R.id.text_invite_level, "field 'textInviteLevel'", TextView.class);
        target.textInviteFriend = Utils.findRequiredViewAsType(source, R.id.text_invite_friend, "field 'textInviteFriend'", TextView.class);
        target.textInviteEfficiency = Utils.findRequiredViewAsType(source, R.id.text_invite_efficiency, "field 'textInviteEfficiency'", TextView.class);
        target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
        target.textMineFriends = Utils.findRequiredViewAsType(source, R.id.text_mine_friend, "field 'textMineFriends'", TextView.class);
        target.textShare = Utils.findRequiredViewAsType(source, R.id.text_invite_share, "field 'textShare'", TextView.class);
    }

    @Override
    public void unbind() {
        MyInviteActivity target = this.target;
        // A second unbind throws here, because the first call set target to null before clearing
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.textTitle = null;
        target.rvInvite = null;
        target.textInviteCode = null;
        target.textInviteLevel = null;
        target.textInviteFriend = null;
        target.textInviteEfficiency = null;
        target.prScrollView = null;
        target.textMineFriends = null;
        target.textShare = null;
    }
}
