/*
 * Binds the tag header holder's single text field to its view in the row, and nulls it on unbind.
 * A second unbind throws because the target reference is cleared first.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class HabitListAdapter$HabitListTagHolder_ViewBinding implements Unbinder {
    private HabitListAdapter.HabitListTagHolder target;

    public HabitListAdapter$HabitListTagHolder_ViewBinding(HabitListAdapter.HabitListTagHolder target, View source) {
        this.target = target;

        target.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'textTag'", TextView.class);
    }

    @Override
    public void unbind() {
        HabitListAdapter.HabitListTagHolder target = this.target;
        // A null target means unbind already ran.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.textTag = null;
    }
}
