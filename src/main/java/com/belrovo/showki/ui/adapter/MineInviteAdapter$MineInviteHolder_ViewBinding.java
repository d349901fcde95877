/*
 * Binds the three column text views of an invite table row to the holder's fields: friend count,
 * level and efficiency. unbind nulls them all. The target is cleared before the fields, so unbind
 * can run only once and a second call throws.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class MineInviteAdapter$MineInviteHolder_ViewBinding implements Unbinder {
    private MineInviteAdapter.MineInviteHolder target;

    public MineInviteAdapter$MineInviteHolder_ViewBinding(MineInviteAdapter.MineInviteHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if its id is missing or the view is not a
        // TextView.
        target.textFriendNumber = Utils.findRequiredViewAsType(source, R.id.text_friend_number, "field 'textFriendNumber'", TextView.class);
        target.textLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLevel'", TextView.class);
        target.textEfficiency = Utils.findRequiredViewAsType(source, R.id.text_efficiency, "field 'textEfficiency'", TextView.class);
    }

    @Override
    public void unbind() {
        MineInviteAdapter.MineInviteHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.textFriendNumber = null;
        target.textLevel = null;
        target.textEfficiency = null;
    }
}
