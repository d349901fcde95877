/*
 * Looks up the avatar image and the message text of a message row, stores them in the holder's
 * fields, and drops both references on unbind. A second unbind throws because the target is nulled
 * before the fields.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class LeaveWordAdapter$LeaveWordHolder_ViewBinding implements Unbinder {
    private LeaveWordAdapter.LeaveWordHolder target;

    public LeaveWordAdapter$LeaveWordHolder_ViewBinding(LeaveWordAdapter.LeaveWordHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view is not of the
        // requested type.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        LeaveWordAdapter.LeaveWordHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.imgAvatar = null;
        target.textMessage = null;
    }
}
