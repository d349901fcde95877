/*
 * Binds MyFriendsActivity's eight view fields from its layout and clears them in unbind. Each
 * lookup throws if the id is missing or the view is not of the named type, so the layout ids and
 * field types must stay in step. textAddFriend is the action bar's right-hand title view, which
 * the activity relabels and makes clickable.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class MyFriendsActivity_ViewBinding implements Unbinder {
    private MyFriendsActivity target;

    public MyFriendsActivity_ViewBinding(MyFriendsActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textAddFriend = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textAddFriend'", TextView.class);
        target.textNewFriend = Utils.findRequiredViewAsType(source, R.id.text_new_friend, "field 'textNewFriend'", TextView.class);
        target.rlNewFriend = Utils.findRequiredViewAsType(source, R.id.rl_new_friend, "field 'rlNewFriend'", RelativeLayout.class);
        target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
        target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_my_friend, "field 'rvFriends'", RecyclerView.class);
        target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is taken and nulled before the fields are cleared, so a second unbind throws
        // instead of running again.
        MyFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.textTitle = null;
        target.textAddFriend = null;
        target.textNewFriend = null;
        target.rlNewFriend = null;
        target.prScrollView = null;
        target.rvFriends = null;
        target.textEmpty = null;
    }
}
