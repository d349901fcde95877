/*
 * Assigns the four view fields of a SelectButterflyAdapter row holder from its item view by id,
 * and unbind sets them back to null. The binding keeps its holder only until unbind runs.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class SelectButterflyAdapter$SelectButterflyHolder_ViewBinding
        implements Unbinder {

    private SelectButterflyAdapter.SelectButterflyHolder target;

    public SelectButterflyAdapter$SelectButterflyHolder_ViewBinding(SelectButterflyAdapter.SelectButterflyHolder target,
                                                                    View source) {
        this.target = target;

        // Each call throws if the id is missing from source or the view is not of the requested
        // class. Fields looked up before a failure stay assigned.
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.rlHook = Utils.findRequiredViewAsType(source, R.id.rl_hook, "field 'rlHook'", RelativeLayout.class);
        target.imgButterfly = Utils.findRequiredViewAsType(source, R.id.img_butterfly, "field 'imgButterfly'", ImageView.class);
        target.textButterfly = Utils.findRequiredViewAsType(source, R.id.text_butterfly, "field 'textButterfly'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectButterflyAdapter.SelectButterflyHolder target = this.target;
        // target is cleared before the fields, so calling unbind twice throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlParent = null;
        target.rlHook = null;
        target.imgButterfly = null;
        target.textButterfly = null;
    }
}
