/*
 * Looks up the six views of one friend row, an avatar and five texts, and stores them in a
 * MyFriendsHolder. The constructor fills each field by id from the row's root view, and unbind
 * nulls them all. A guard makes a second unbind throw instead of running twice.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class MyFriendsAdapter$MyFriendsHolder_ViewBinding implements Unbinder {
    private MyFriendsAdapter.MyFriendsHolder target;

    public MyFriendsAdapter$MyFriendsHolder_ViewBinding(MyFriendsAdapter.MyFriendsHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class throws IllegalStateException, and the message
        // names the field from the description string. A broken layout therefore shows up as soon
        // as a holder is built.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        target.textLifeValue = Utils.findRequiredViewAsType(source, R.id.text_life_value, "field 'textLifeValue'", TextView.class);
        target.textSunshineValue = Utils.findRequiredViewAsType(source, R.id.text_sunshine_value, "field 'textSunshineValue'", TextView.class);
        target.textWishValue = Utils.findRequiredViewAsType(source, R.id.text_wish_value, "field 'textWishValue'", TextView.class);
    }

    @Override
    public void unbind() {
        MyFriendsAdapter.MyFriendsHolder target = this.target;
        // After the first unbind, target is null, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, which leaves this binding holding no reference to
        // the holder.
        this.target = null;

        target.imgAvatar = null;
        target.textName = null;
        target.textNumber = null;
        target.textLifeValue = null;
        target.textSunshineValue = null;
        target.textWishValue = null;
    }
}
