/*
 * Connects DynamicActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type; unbind sets every field
 * back to null and may run only once.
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

public class DynamicActivity_ViewBinding implements Unbinder {

    private DynamicActivity target;

    public DynamicActivity_ViewBinding(DynamicActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type.
        target.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title,
                "field 'textTitle'", TextView.class);
        target.textActionbarRightTitle = Utils.findRequiredViewAsType(view,
                R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'",
                TextView.class);
        target.rvDynamic = Utils.findRequiredViewAsType(view, R.id.rv_dynamic,
                "field 'rvDynamic'", RecyclerView.class);
        target.textEmpty = Utils.findRequiredViewAsType(view, R.id.text_empty,
                "field 'textEmpty'", TextView.class);
        target.prScrollView = Utils.findRequiredViewAsType(view, R.id.pr_scrollView,
                "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    }

    @Override
    public void unbind() {
        DynamicActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgBack = null;
        target.textTitle = null;
        target.textActionbarRightTitle = null;
        target.rvDynamic = null;
        target.textEmpty = null;
        target.prScrollView = null;
    }
}
