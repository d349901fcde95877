/*
 * Sets the three view fields of a UserInfoSelectAdapter row holder from its item view by id and
 * clears them again on unbind.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class UserInfoSelectAdapter$UserInfoSelectHolder_ViewBinding
        implements Unbinder {

    private UserInfoSelectAdapter.UserInfoSelectHolder target;

    public UserInfoSelectAdapter$UserInfoSelectHolder_ViewBinding(UserInfoSelectAdapter.UserInfoSelectHolder target,
                                                                  View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another class, and a failure
        // leaves the earlier fields assigned.
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.textData = Utils.findRequiredViewAsType(source, R.id.text_data, "field 'textData'", TextView.class);
        target.imgHook = Utils.findRequiredViewAsType(source, R.id.img_hook, "field 'imgHook'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserInfoSelectAdapter.UserInfoSelectHolder target = this.target;
        if (target == null) {
            // target is cleared before the fields, so a second unbind hits this check and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlParent = null;
        target.textData = null;
        target.imgHook = null;
    }
}
