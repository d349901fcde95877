/*
 * Looks up the avatar and three texts of one new-friend row and stores them in a NewFriendHolder.
 * unbind clears the four fields and throws on any second call.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class NewFriendAdapter$NewFriendHolder_ViewBinding implements Unbinder {
    private NewFriendAdapter.NewFriendHolder target;

    public NewFriendAdapter$NewFriendHolder_ViewBinding(NewFriendAdapter.NewFriendHolder target, View source) {
        this.target = target;

        // A missing id or wrong view type throws IllegalStateException naming the field, so
        // item_new_friend must keep all four ids.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
        target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        NewFriendAdapter.NewFriendHolder target = this.target;
        // Once target is null, unbinding again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.textName = null;
        target.textContent = null;
        target.textAdd = null;
    }
}
