/*
 * Fills the six view fields of a ReceiveLifeTreeAdapter row holder from its item view and later
 * clears them. The constructor looks up every view by id in one pass, and unbind reverses it. The
 * binding keeps its holder only between these two calls.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class ReceiveLifeTreeAdapter$ReceiveLifeTreeHolder_ViewBinding
        implements Unbinder {

    private ReceiveLifeTreeAdapter.ReceiveLifeTreeHolder target;

    public ReceiveLifeTreeAdapter$ReceiveLifeTreeHolder_ViewBinding(ReceiveLifeTreeAdapter.ReceiveLifeTreeHolder target,
                                                                    View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or names a view of another class, and
        // the quoted field name appears in that error. A failure partway leaves the earlier fields
        // already assigned.
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.imgPoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'imgPoster'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReceiveLifeTreeAdapter.ReceiveLifeTreeHolder target = this.target;
        // target is nulled before the fields are cleared, so a second unbind finds it null and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlParent = null;
        target.imgPoster = null;
        target.textName = null;
        target.textTitle = null;
        target.textNumber = null;
        target.imgSelect = null;
    }
}
